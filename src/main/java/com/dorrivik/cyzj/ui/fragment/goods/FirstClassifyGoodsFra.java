/*
 * Shows a category landing screen: a banner carousel, a horizontal row of child categories and a
 * two-column paged grid of recommended goods, all keyed by the parentId argument, plus the
 * signed-in user's default car. initView binds the listeners, then starts up to four independent
 * requests: carousel, default car, child categories and the first goods page. Their callbacks fill
 * shared lists and notify the adapters. Paging state lives in page and totalPage, which the
 * refresh and load-more listener and getList's callbacks move together. A ChangeCarEvent from
 * EventBus reloads the goods and the car panel, and the subscription lasts as long as the view.
 */
package com.dorrivik.cyzj.ui.fragment.goods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.DataObjectBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.bean.ResultDataListBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.event.ChangeCarEvent;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.activity.GoodsDetailAct;
import com.dorrivik.cyzj.ui.activity.ShopDetailAct;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.WebFra;
import com.dorrivik.cyzj.ui.fragment.goods.adapter.HomeGoodsAdapter;
import com.dorrivik.cyzj.ui.fragment.main.adapter.HomeClassifyAdapter;
import com.dorrivik.cyzj.ui.fragment.search.HomeSearchFra;
import com.dorrivik.cyzj.ui.fragment.system.ChoosePinPaiFra;
import com.dorrivik.cyzj.ui.fragment.user.UserCarFra;
import com.dorrivik.cyzj.utils.AppUtils;
import com.dorrivik.cyzj.utils.ListUtil;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.dorrivik.cyzj.utils.SharePrefUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 *
 * 二三级分类加推荐商品
 *
 */

public class FirstClassifyGoodsFra extends TitleFragment implements View.OnClickListener {
    /**
     * Holds the view binding made in onCreateView.
     */
    Unbinder unbinder;
    @BindView(R.id.rvClassify)
    RecyclerView rvClassify;
    @BindView(R.id.banner)
    BGABanner banner;
    /**
     * Banner models, appended to by selectCarousel; initView calls that once per view, so the list
     * starts empty when it is filled.
     */
    List<DataListBean> bannerList = new ArrayList<>();
    /**
     * Child categories shown in rvClassify; the adapter and the click listener both read the list
     * assigned just before the adapter is built in initView.
     */
    List<DataListBean> classifys;
    HomeClassifyAdapter classifyAdapter;
    /**
     * Category id taken from the fragment arguments; it keys the carousel, child-category and
     * recommendation requests.
     */
    private String parentId;
    /**
     * Backing list of the goods grid; it is cleared on page 1 and appended to on later pages.
     */
    private List<DataListBean> listBeans;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    HomeGoodsAdapter goodsAdapter;
    /**
     * 1-based page to request next; onLoadMore raises it before calling getList, and the failure
     * callbacks lower it again so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * Page count derived from the server total in getList; it starts at 1, so a load-more before
     * any response finds page >= totalPage and stops.
     */
    private int totalPage = 1;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.llCar)
    LinearLayout llCar;
    @BindView(R.id.tvChangeCar)
    TextView tvChangeCar;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tvSearch)
    TextView search;



    @BindView(R.id.ivBrandLogo)
    ImageView ivBrandLogo;
    @BindView(R.id.tvBrandName)
    TextView tvBrandName;
    @BindView(R.id.tvCarInfo)
    TextView tvCarInfo;

    @BindView(R.id.ivAddCar)
    ImageView ivAddCar;
    @BindView(R.id.llNoCar)
    LinearLayout llNoCar;
    /**
     * Default car from the last selectDefaultCar response; null until one arrives.
     */
    DataObjectBean userCarBean;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_first_classify_goods, container, false);
        // Binding must happen before initView, which dereferences the bound views straight away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Balances the register call in initView; EventBus rejects a second registration of the
        // same subscriber, so a recreated view needs this.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public String getTitleName() {
        return "";
    }

    private void initView() {
        EventBus.getDefault().register(this);
        // Precondition: the fragment must be started with an arguments Bundle, otherwise
        // getArguments() is null and this throws; a missing key gives a null parentId that is sent
        // as-is.
        parentId = getArguments().getString("parentId");
        classifys = new ArrayList<>();
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        search.setOnClickListener(this);
        ivAddCar.setOnClickListener(this);
        tvChangeCar.setOnClickListener(this);

        act.hindNaviBar();
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner bgaBanner, View view, @Nullable Object model, int position) {
                DataListBean bean = (DataListBean) model;
                Bundle bundle = new Bundle();
                // jumpType picks the target: "2" opens a web page built from the banner id, "3" a
                // shop and "4" a product, both using dataId; "1" and any other value do nothing.
                switch (bean.jumpType) {
                    case "1":
                        break;
                    case "2"://网页详情
                        // For a banner id of 15 the url is Url.WebUrlStart followed by "4/15".
                        bundle.putString("url", Url.WebUrlStart + "4/" + bean.id);
                        ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                        break;
                    case "3"://店铺详情
                        bundle.putString("storeId", bean.dataId);
                        ActivitySwitcher.start(getActivity(), ShopDetailAct.class, bundle);
                        break;
                    case "4"://商品详情
                        bundle.putString("id", bean.dataId);
                        bundle.putString("type", bean.productType);
                        ActivitySwitcher.start(getActivity(), GoodsDetailAct.class, bundle);
                        break;
                }

            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvClassify.setLayoutManager(manager);
        classifys = new ArrayList<>();
        classifyAdapter = new HomeClassifyAdapter(getContext(), classifys);
        rvClassify.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickListener(new HomeClassifyAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // Opens the goods list for the tapped child category, passing its id as the next
                // parentId and its operatingName under the key name; type is fixed at "1".
                bundle.putString("parentId", classifys.get(position).id);
                bundle.putString("name", classifys.get(position).operatingName);
                bundle.putString("type", "1");
                ActivitySwitcher.startFragment(act, ClassifyGoodsFra.class, bundle);

            }
        });

        //下拉刷新，上拉加载
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Stops paging once the last known page is loaded; with totalPage 3 and page 3, no
                // request is made and load-more is marked finished.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    // Raised before the request; getList's failure paths undo this if it fails.
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes getList clear the old items; the flag is reset
                // because an earlier last page turned load-more off.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });
        listBeans = new ArrayList<>();

        goodsAdapter = new HomeGoodsAdapter(mContext, listBeans);
        // Two-column grid over listBeans; a tap passes the item's id and type to the detail
        // screen.
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        xRecyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new HomeGoodsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", listBeans.get(position).id);
                bundle.putString("type", listBeans.get(position).type);
                ActivitySwitcher.start(act, GoodsDetailAct.class, bundle);
            }
        });

        // The four requests run independently; none waits for another's result.
        selectCarousel();
        // The default car is only requested when a uid is stored; otherwise neither car panel's
        // visibility is changed here.
        if (!StringUtil.isEmpty(SharePrefUtil.getString(mContext, "uid", ""))) {
                selectDefaultCar();
        }
        twoClassifyList(parentId);
        getList();
    }

    /***
     * 默认车型
     */
    private void selectDefaultCar() {
        HashMap<String, String> param = new HashMap<>();
        OkHttpHelper.getInstance().get(getContext(), Url.selectDefaultCar, param, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean result) {
                // The car panel shows only when data and its id are both present; any other
                // success shows the add-car panel instead.
                if (result.data != null) {
                    userCarBean = result.data;
                    if (userCarBean.id != null) {
                        llCar.setVisibility(View.VISIBLE);
                        llNoCar.setVisibility(View.GONE);
                        PicassoUtil.setImag(getContext(), userCarBean.brandLogo, ivBrandLogo);
                        // A brandTypeName of "A" and modelName of "B" display as "A - B".
                        tvBrandName.setText(userCarBean.brandTypeName + " - " + userCarBean.modelName);
                        tvCarInfo.setText(userCarBean.yearsName + " " + userCarBean.displacementName + " " + userCarBean.cardModelTypeName);
                    } else {
                        llCar.setVisibility(View.GONE);
                        llNoCar.setVisibility(View.VISIBLE);
                    }
                } else {
                    llNoCar.setVisibility(View.VISIBLE);
                    llCar.setVisibility(View.GONE);
                }
            }

            // Errors leave both panels as they were.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /***
     * 请求推荐商品
     */
    private void getList() {

        Map<String, String> map1 = new HashMap<>();
        // Query is the top category, current page, city and a fixed page size of 10, which the
        // totalPage calculation below depends on.
        map1.put("oneOperationTypeId", parentId);
        map1.put("page", page + "");
        map1.put("city", city + "");
        map1.put("size", "10");

        mOkHttpHelper.get(getContext(), Url.selectRecommend, map1, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment made by onLoadMore so the same page is retried; page 1 is
                // never lowered.
                if (page > 1) {
                    page--;
                }
                // Both finish calls are made because the request may have come from either gesture
                // or from initView.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Ceiling of total / 10: a total of 25 gives 25 / 10 + 1 = 3 pages, 30 gives
                // exactly 3, and 0 gives 0, so the next load-more stops at once.
                if (Integer.parseInt(result.data.selectedRecommendationResponsePageEntity.total) % 10 == 0) {
                    totalPage = Integer.parseInt(result.data.selectedRecommendationResponsePageEntity.total) / 10;
                } else {
                    totalPage = Integer.parseInt(result.data.selectedRecommendationResponsePageEntity.total) / 10 + 1;
                }
                // Page 1 replaces the list; this covers the first load, pull-to-refresh and the
                // refresh started by ChangeCarEvent.
                if (page == 1) {
                    listBeans.clear();
                    goodsAdapter.notifyDataSetChanged();
                }
                // A null data list adds nothing, so on page 1 the list stays empty and the no-data
                // view shows.
                if (result.data.selectedRecommendationResponsePageEntity.data != null) {
                    listBeans.addAll(result.data.selectedRecommendationResponsePageEntity.data);
                }

                // The empty view follows the accumulated list, not just this page.
                if (listBeans.size() == 0) {
                    xRecyclerView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                    xRecyclerView.setVisibility(View.VISIBLE);
                }

                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Same rollback as onFailure, for a response that came back as an error.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }


    /***
     * 分类轮播
     */
    private void selectCarousel() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "type_carouse");
        map.put("typeId", parentId);
        mOkHttpHelper.get(getContext(), Url.selectCarousel, map, new SpotsCallBack<ResultDataListBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultDataListBean resultDataList) {
                // An empty or missing list hides the banner entirely.
                if (!ListUtil.isEmpty(resultDataList.data)) {
                    banner.setVisibility(View.VISIBLE);
                    bannerList.addAll(resultDataList.data);
                    // Models go in with null as the second argument; bannerAdapter then loads each
                    // item's image into its view.
                    banner.setData(bannerList, null);
                    banner.setAdapter(bannerAdapter);
                } else {
                    banner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Fills each banner page by loading the model's images string into the page view, which it
     * casts to ImageView.
     */
    private BGABanner.Adapter bannerAdapter = new BGABanner.Adapter() {
        @Override
        public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
            PicassoUtil.setImag(getContext(), ((DataListBean) model).images, (ImageView) itemView);
        }
    };

    //二级分类数据
    private void twoClassifyList(String id) {

        // Results are appended, not replaced, so calling this again without clearing classifys
        // would duplicate rows.
        Map<String, String> map = new HashMap<>();
        map.put("parentId", id);
        mOkHttpHelper.get(getContext(), Url.selectClassification, map, new SpotsCallBack<ResultDataListBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultDataListBean resultDataList) {
                if (resultDataList.data != null) {
                    classifys.addAll(resultDataList.data);
                    classifyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });


    }

    @Override
    public void onClick(View v) {
        // Both search views open the same search screen; the car actions go ahead only when
        // AppUtils.isLogin returns true.
        switch (v.getId()) {
            case R.id.tvSearch:
            case R.id.tv_search:
                ActivitySwitcher.startFragment(act, HomeSearchFra.class);
                break;
            case R.id.iv_back:
                act.finishSelf();
                break;
            case R.id.tvChangeCar:
                if (AppUtils.isLogin(getContext()))
                    ActivitySwitcher.startFragment(getActivity(), UserCarFra.class);
                break;
            case R.id.ivAddCar:
                if (AppUtils.isLogin(getContext()))
                    ActivitySwitcher.startFragment(getActivity(), ChoosePinPaiFra.class);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeCarEvent event) {
        // autoRefresh runs the onRefresh listener, which reloads goods from page 1; the car panel
        // is then fetched again.
        refreshLayout.autoRefresh();
        selectDefaultCar();
    }
}
