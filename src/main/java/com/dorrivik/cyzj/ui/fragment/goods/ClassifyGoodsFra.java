/*
 * Shows one category of goods or services in a two-column grid, with pull-to-refresh and paged
 * load-more, plus a card for the user's default car. The arguments "type", "parentId" and "name"
 * decide the title and which list endpoint is called: type "1" uses getList, and any other type
 * uses getServiceList. The sort popup, the filter popup and the tvZd toggle change fields that
 * later requests read, then call autoRefresh, which resets paging to page 1. EventBus is
 * registered in initView and unregistered in onDestroyView, so a ChangeCarEvent reloads both the
 * list and the car card while the view exists.
 */
package com.dorrivik.cyzj.ui.fragment.goods;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.DataObjectBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.event.ChangeCarEvent;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.popup.PxPopup;
import com.dorrivik.cyzj.popup.SxPopup;
import com.dorrivik.cyzj.ui.activity.GoodsDetailAct;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.goods.adapter.HomeGoodsAdapter;
import com.dorrivik.cyzj.ui.fragment.system.ChoosePinPaiFra;
import com.dorrivik.cyzj.ui.fragment.user.UserCarFra;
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

/**
 * Description: <分类商品>
 */
public class ClassifyGoodsFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvChangeCar)
    TextView tvChangeCar;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * Handle returned by ButterKnife.bind in onCreateView; its unbind() sets every bound view
     * field back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    HomeGoodsAdapter adapter;
    /**
     * The same list instance is passed to the adapter and then cleared or appended in place, so
     * notifyDataSetChanged shows the changes; item clicks index into it by position.
     */
    List<DataListBean> listBeans;
    @BindView(R.id.tvZd)
    TextView tvZd;
    @BindView(R.id.tvPx)
    TextView tvPx;
    @BindView(R.id.tvSx)
    TextView tvSx;

    /**
     * Both popups are built on their first tap and reused afterwards, so later taps show the same
     * instances with their earlier selections.
     */
    PxPopup pxPopup;
    SxPopup sxPopup;

    /**
     * Page numbers start at 1; onRefresh resets this to 1 and onLoadMore raises it only while it
     * is below totalPage.
     */
    private int page = 1;//页数
    /**
     * Starts at 1, so load-more stops at once until the first response has set the real page
     * count.
     */
    private int totalPage = 1; //总页数
    /**
     * Sent unchanged to both endpoints; only the three sort items in onClick change it.
     */
    private String orderType = "1"; // 1 推荐排序 2 好评优先 3 销量最高
    /**
     * Flipped by tvZd; while true, getList adds selectType "1" to the request. The service request
     * never reads it.
     */
    private boolean isZd = false;

    /**
     * Comes from the arguments and is also handed to SxPopup when it is created.
     */
    private String parentId;//类别
    private String type;//1 商品 2 服务
    private String name;

    /**
     * These four are set only by the SxPopup confirm callback; getList leaves out any that are
     * null or empty, and service requests never send them.
     */
    private String beginPrice;//最低价
    private String endPrice;//最高价
    private List<String> characteristicsList;
    private List<String> attributeValueList;

    @BindView(R.id.ivAddCar)
    ImageView ivAddCar;

    @BindView(R.id.llCar)
    LinearLayout llCar;
    @BindView(R.id.llNoCar)
    LinearLayout llNoCar;
    @BindView(R.id.ivBrandLogo)
    ImageView ivBrandLogo;
    @BindView(R.id.tvBrandName)
    TextView tvBrandName;
    @BindView(R.id.tvCarInfo)
    TextView tvCarInfo;
    /**
     * The last default car the server returned; selectDefaultCar replaces it only when data is
     * non-null.
     */
    DataObjectBean userCarBean;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_goods_classify, container, false);
        // Binding has to happen before initView, which reads the bound views straight away.
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    private void initView() {
        EventBus.getDefault().register(this);
        // The arguments bundle must be present; type is later used in a switch and in equals
        // calls.
        type = getArguments().getString("type");
        parentId = getArguments().getString("parentId");
        name = getArguments().getString("name");
        act.titleTv.setText(name);

        // Services have no tvZd or filter options in their request, so both controls are hidden
        // for type "2".
        switch (type) {
            case "2":
                tvZd.setVisibility(View.GONE);
                tvSx.setVisibility(View.GONE);
                break;
        }

        tvZd.setOnClickListener(this);
        tvPx.setOnClickListener(this);
        tvSx.setOnClickListener(this);
        ivAddCar.setOnClickListener(this);
        tvChangeCar.setOnClickListener(this);

        listBeans = new ArrayList<>();
        adapter = new HomeGoodsAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: a total of 25 gives totalPage 3, so on page 3 load-more sets the
                // no-more flag and returns without sending a request.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // The page is raised before the request so that onSuccess, which sees page above
                // 1, appends the new items instead of clearing the list.
                page = page + 1;
                if (type.equals("1")){
                    getList();
                }else {
                    getServiceList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes onSuccess clear the old items. setNoMoreData(false)
                // turns load-more back on after an earlier end of list.
                page = 1;
                if (type.equals("1")){
                    getList();
                }else {
                    getServiceList();
                }
                refreshLayout.setNoMoreData(false);
            }
        });
        adapter.setOnItemClickListener(new HomeGoodsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int pos) {
                Bundle bundle = new Bundle();
                // The tapped item's id and type go to the detail screen; service items carry type
                // "2" because getServiceList sets it on each one.
                bundle.putString("id", listBeans.get(pos).id);
                bundle.putString("type", listBeans.get(pos).type);
                ActivitySwitcher.start(act, GoodsDetailAct.class, bundle);
            }
        });
        recyclerView.setAdapter(adapter);
        // Calls onRefresh, which sends the first request; the sort, filter and car-change paths
        // reload the list the same way.
        refreshLayout.autoRefresh();
        
        // The default car is fetched only when a non-empty uid is stored in shared preferences.
        if (!StringUtil.isEmpty(SharePrefUtil.getString(mContext, "uid", ""))) {
            selectDefaultCar();
        }
    }

    @Override
    public String getTitleName() {
        return "汽车配件";
    }

    /**
     * Builds the goods request from the current paging, sort and filter fields; city is inherited.
     */
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("city", city);
        map.put("page", page + "");
        map.put("parentId", parentId);
        if (isZd) {
            map.put("selectType", "1");
        }
        map.put("orderType", orderType);
        // Lists and prices are added only when non-empty, so an unset filter is left out of the
        // body entirely.
        if (!ListUtil.isEmpty(attributeValueList)) {
            map.put("attributeValueList", attributeValueList);
        }
        if (!ListUtil.isEmpty(characteristicsList)) {
            map.put("characteristicsList", characteristicsList);
        }
        if (!StringUtil.isEmpty(beginPrice)) {
            map.put("beginPrice", beginPrice);
        }
        if (!StringUtil.isEmpty(endPrice)) {
            map.put("endPrice", endPrice);
        }

        mOkHttpHelper.post_json(getContext(), Url.selectRecommendProductForSecond, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            // On failure or error the spinners stop and the list stays as it was.
            @Override
            public void onFailure(Request request, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // Rounds up with a page size of 10. A total of "23" gives 23 % 10 = 3, so 2 + 1 =
                // 3 pages; "20" gives 2; "0" gives 0.
                if (Integer.parseInt(resultBean.data.total) % 10 == 0) {
                    totalPage = Integer.parseInt(resultBean.data.total) / 10;
                } else {
                    totalPage = Integer.parseInt(resultBean.data.total) / 10 + 1;
                }

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 means a refresh, so the old items are removed before the new page is
                // appended.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.data.data != null) {
                    listBeans.addAll(resultBean.data.data);
                }
                // The empty view is chosen after merging, so it appears only when the whole list
                // is empty, not just when one page came back empty.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    llNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Loads services with the user's longitude and latitude and a fixed size of 10, which matches
     * the page size used for totalPage; sort is the only option sent.
     */
    private void getServiceList() {
        Map<String, Object> map = new HashMap<>();
        map.put("city", city);
        map.put("page", page + "");
        map.put("parentId", parentId);
        map.put("orderType", orderType);
        map.put("longitude", lng);
        map.put("latitude", lat);
        map.put("size", 10);
        mOkHttpHelper.post_json(getContext(), Url.selectServeProductList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                if (Integer.parseInt(resultBean.data.total) % 10 == 0) {
                    totalPage = Integer.parseInt(resultBean.data.total) / 10;
                } else {
                    totalPage = Integer.parseInt(resultBean.data.total) / 10 + 1;
                }

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.data.data != null) {

                    // Each service item is stamped with type "2" before merging, so an item click
                    // opens its detail as a service.
                    for (int i = 0; i < resultBean.data.data.size(); i++) {
                        resultBean.data.data.get(i).type = "2";
                    }
                    listBeans.addAll(resultBean.data.data);
                }
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    llNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Chooses one of three outcomes. With no data, or with data whose id is null, the no-car panel
     * is shown. Otherwise the car card is filled with the logo, brand and model, and year,
     * displacement and model type.
     */
    private void selectDefaultCar() {
        HashMap<String, String> map = new HashMap<>();
        OkHttpHelper.getInstance().get(getContext(), Url.selectDefaultCar, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                if (resultBean.data != null) {
                    userCarBean = resultBean.data;
                    if (userCarBean.id != null) {
                        llCar.setVisibility(View.VISIBLE);
                        llNoCar.setVisibility(View.GONE);
                        PicassoUtil.setImag(getContext(), userCarBean.brandLogo, ivBrandLogo);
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

            // On error nothing is changed, so whichever panel was showing before stays visible.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Shared by the fragment's own views and by PxPopup's items, since this::onClick is passed to
     * PxPopup. That is why popup item ids such as tvHp, tvTj and tvXl appear here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each sort item sets orderType, closes the popup, labels tvPx and reloads from page
            // 1.
            case R.id.tvHp:
                orderType = "2";
                pxPopup.dismiss();
                tvPx.setText("好评优先");
                refreshLayout.autoRefresh();
                break;
            case R.id.tvPx:
                if (pxPopup == null) {
                    pxPopup = new PxPopup(mContext, this::onClick, act);
                }
                PopupWindowCompat.showAsDropDown(pxPopup, tvPx, 0, 0, Gravity.START);
                break;
            case R.id.tvSx:
                if (sxPopup == null) {
                    sxPopup = new SxPopup(mContext, parentId, new SxPopup.OnConfrimListener() {
                        @Override
                        public void OnConfirmClickListener(List<String> attributeValueList, List<String> characteristicsList, String beginPrice, String endPrice) {
                            ClassifyGoodsFra.this.beginPrice = beginPrice;
                            ClassifyGoodsFra.this.endPrice = endPrice;
                            ClassifyGoodsFra.this.characteristicsList = characteristicsList;
                            ClassifyGoodsFra.this.attributeValueList = attributeValueList;
                            refreshLayout.autoRefresh();
                        }
                    }, act);
                }
                PopupWindowCompat.showAsDropDown(sxPopup, tvSx, 0, 0, Gravity.START);
                break;
            case R.id.tvTj:
                orderType = "1";
                pxPopup.dismiss();
                tvPx.setText("推荐排序");
                refreshLayout.autoRefresh();
                break;
            case R.id.tvXl:
                orderType = "3";
                pxPopup.dismiss();
                tvPx.setText("销量最高");
                refreshLayout.autoRefresh();
                break;
            case R.id.tvZd:
                // The text colour shows the toggle state: main_color when on, colorContent when
                // off. The list then reloads with or without selectType.
                isZd = !isZd;
                if (isZd) {
                    tvZd.setTextColor(mContext.getResources().getColor(R.color.main_color));
                } else {
                    tvZd.setTextColor(mContext.getResources().getColor(R.color.colorContent));
                }
                refreshLayout.autoRefresh();
                break;
            case R.id.ivAddCar:
                ActivitySwitcher.startFragment(getActivity(), ChoosePinPaiFra.class);
                break;
            case R.id.tvChangeCar:
                ActivitySwitcher.startFragment(getActivity(), UserCarFra.class);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered here, to match the register call in initView, so events stop once the view
        // is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread because it touches views. A car change reloads both the product
     * list and the default car card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeCarEvent event) {
        refreshLayout.autoRefresh();
        selectDefaultCar();
    }
}
