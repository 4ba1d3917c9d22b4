/*
 * Home screen showing a banner carousel, a two-row horizontal grid of service categories, the
 * user's default car and a paged list of nearby stores. Loading is driven by the pull-to-refresh
 * layout: initView ends by triggering a refresh, and onRefresh resets page to 1 and reloads
 * stores, banner and car, while onLoadMore advances page until totalPage is reached. The inherited
 * city, province, lat and lng fields are shared state: getList reads them, and the city picker and
 * the EventBus handlers rewrite them, each then triggering a refresh. The fragment registers with
 * EventBus in initView and unregisters in onDestroy.
 */
package com.dorrivik.cyzj.ui.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.DataObjectBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.bean.ResultDataListBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.event.ChangeCarEvent;
import com.dorrivik.cyzj.event.ChangeCityEvent;
import com.dorrivik.cyzj.event.NormalEvent;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.activity.GoodsDetailAct;
import com.dorrivik.cyzj.ui.activity.ShopDetailAct;
import com.dorrivik.cyzj.ui.fragment.CachableFrg;
import com.dorrivik.cyzj.ui.fragment.WebFra;
import com.dorrivik.cyzj.ui.fragment.main.adapter.HomeClassifyAdapter;
import com.dorrivik.cyzj.ui.fragment.search.HomeSearchFra;
import com.dorrivik.cyzj.ui.fragment.shop.ClassifyShopsFra;
import com.dorrivik.cyzj.ui.fragment.shop.adapter.SearchShopAdapter;
import com.dorrivik.cyzj.ui.fragment.system.ChoosePinPaiFra;
import com.dorrivik.cyzj.ui.fragment.user.UserCarFra;
import com.dorrivik.cyzj.utils.AppUtils;
import com.dorrivik.cyzj.utils.ListUtil;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.dorrivik.cyzj.utils.SharePrefUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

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
 * Clicks on the four header views all go through onClick, which this class implements.
 */
public class HomeShopFra extends CachableFrg implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rvClassify)
    RecyclerView rvClassify;
    @BindView(R.id.rvShop)
    RecyclerView rvShop;
    @BindView(R.id.banner)
    BGABanner banner;
    Context mContext;

    @BindView(R.id.tvChangeCar)
    TextView tvChangeCar;
    @BindView(R.id.llCar)
    LinearLayout llCar;
    @BindView(R.id.ivBrandLogo)
    RoundedImageView ivBrandLogo;
    @BindView(R.id.tvBrandName)
    TextView tvBrandName;
    @BindView(R.id.tvCarInfo)
    TextView tvCarInfo;
    @BindView(R.id.ivAddCar)
    ImageView ivAddCar;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.llNoCar)
    LinearLayout llNoCar;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * Current store page, counted from 1; onLoadMore raises it, and a failed request lowers it
     * again so the same page is asked for next time.
     */
    private int page = 1;
    /**
     * Page count taken from the server's total in getList at ten stores per page; it starts at 1,
     * so a load-more before any response reports no more data.
     */
    private int totalPage = 1;
    HomeClassifyAdapter classifyAdapter;
    /**
     * Backing list of shopAdapter; getList clears it for page 1 and appends later pages to it.
     */
    private List<DataListBean> listBeans;
    /**
     * Last default car returned by selectDefaultCar; null until one arrives.
     */
    DataObjectBean userCarBean;
    /**
     * Backing list of classifyAdapter, filled by getClssify; item clicks index into it by adapter
     * position.
     */
    List<DataListBean> classifys;
    SearchShopAdapter shopAdapter;

    @Override
    protected int rootLayout() {
        return R.layout.fra_home_shop;
    }

    /**
     * Reused across refreshes: selectCarousel clears and refills it before handing it to the
     * banner.
     */
    List<DataListBean> bannerList = new ArrayList<>();//轮播图
    /**
     * Binds each banner item by treating the model as a DataListBean and loading its images URL
     * into the item view, which must be an ImageView for the cast to succeed.
     */
    private BGABanner.Adapter bannerAdapter = new BGABanner.Adapter() {
        @Override
        public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
            PicassoUtil.setImag(getContext(), ((DataListBean) model).images, ((ImageView) view));
        }
    };

    /**
     * Wires views and adapters, then calls refreshLayout.autoRefresh so the first store, banner
     * and car load runs through onRefresh; the category list and default car are also requested
     * directly.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mContext = getContext();
        tvCity.setText(city);
        tvChangeCar.setOnClickListener(this::onClick);
        ivAddCar.setOnClickListener(this::onClick);
        tvCity.setOnClickListener(this::onClick);
        tvSearch.setOnClickListener(this::onClick);

        // Banner clicks dispatch on jumpType: 1 and any unlisted value do nothing, 2 opens a web
        // page built from WebUrlStart + "4/" + id, 3 opens the shop with dataId as storeId, and 4
        // opens goods detail with dataId and productType.
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
                DataListBean bean = (DataListBean) model;
                Bundle bundle = new Bundle();
                switch (bean.jumpType) {
                    case "1":
                        break;
                    case "2":
                        bundle.putString("url", Url.WebUrlStart + "4/" + bean.id);
                        ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                        break;
                    case "3":
                        bundle.putString("storeId", bean.dataId);
                        ActivitySwitcher.start(getActivity(), ShopDetailAct.class, bundle);
                        break;
                    case "4":
                        bundle.putString("id", bean.dataId);
                        bundle.putString("type", bean.productType);
                        ActivitySwitcher.start(getActivity(), GoodsDetailAct.class, bundle);
                        break;
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Two rows scrolling horizontally, so categories fill each two-item column before moving
        // to the next one.
        rvClassify.setLayoutManager(new GridLayoutManager(mContext, 2, LinearLayoutManager.HORIZONTAL, false));
        classifys = new ArrayList<>();
        classifyAdapter = new HomeClassifyAdapter(getContext(), classifys);
        rvClassify.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickListener(new HomeClassifyAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int postition) {
                Bundle bundle = new Bundle();
                bundle.putString("id", classifys.get(postition).id);
                bundle.putString("name", classifys.get(postition).functionName);
                ActivitySwitcher.startFragment(getActivity(), ClassifyShopsFra.class, bundle);
            }
        });
        listBeans = new ArrayList<>();
        shopAdapter = new SearchShopAdapter(getContext(), listBeans);
        rvShop.setLayoutManager(new LinearLayoutManager(getContext()));
        rvShop.setAdapter(shopAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3, pulls at pages 1 and 2 fetch pages 2 and 3; at page 3
                // the layout is told there is no more data and no request is sent.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets paging and refetches every server-backed part except the category list;
                // setNoMoreData(false) re-enables load-more after an earlier end of list.
                page = 1;
                getList();
                selectCarousel();
                selectDefaultCar();
                refreshLayout.setNoMoreData(false);//恢复上拉状态
            }
        });
        shopAdapter.setOnItemClickListener(new SearchShopAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int postition) {
                Bundle bundle = new Bundle();
                bundle.putString("storeId", listBeans.get(postition).id);
                ActivitySwitcher.start(getActivity(), ShopDetailAct.class, bundle);
            }
        });
        // Fires onRefresh through the layout, which performs the first store, banner and car
        // requests.
        refreshLayout.autoRefresh();
        getClssify();
        selectDefaultCar();
    }

    /**
     * 轮播图
     */
    private void selectCarousel() {
        // Requests the banner items; a null data field leaves the current banner as it is, and
        // errors are ignored.
        HashMap map = new HashMap();
        map.put("type", "store_carouse");//轮播图类型
        mOkHttpHelper.get(getContext(), Url.selectCarousel, map, new SpotsCallBack<ResultDataListBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultDataListBean resultBean) {
                if (resultBean.data != null) {
                    bannerList.clear();
                    bannerList.addAll(resultBean.data);
                    // The data is set before the adapter; null is passed for the tip texts.
                    banner.setData(bannerList, null);
                    banner.setAdapter(bannerAdapter);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


    private void selectDefaultCar() {
        // No stored uid means no logged-in user, so the car card is left as it is and no request
        // is sent.
        if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        OkHttpHelper.getInstance().get(mContext, Url.selectDefaultCar, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                if (result.data != null) {
                    userCarBean = result.data;
                    // A car counts as present only when the returned object has an id; otherwise
                    // the add-car layout replaces the car card.
                    if (userCarBean.id != null) {
                        llCar.setVisibility(View.VISIBLE);
                        llNoCar.setVisibility(View.GONE);
                        PicassoUtil.setImag(mContext, userCarBean.brandLogo, ivBrandLogo);
                        // Brand and model go on the first line; year, displacement and model type
                        // go on the second.
                        tvBrandName.setText(userCarBean.brandTypeName + " - " + userCarBean.modelName);
                        tvCarInfo.setText(userCarBean.yearsName + " " + userCarBean.displacementName + " " + userCarBean.cardModelTypeName);
                    } else {
                        llCar.setVisibility(View.GONE);
                        llNoCar.setVisibility(View.VISIBLE);
                    }
                } else {
                    llCar.setVisibility(View.GONE);
                    llNoCar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

        });
    }

    /**
     * Fetches one page of stores for the current page value, with orderBy 1, the inherited lng/lat
     * and the city when one is set. The failure, error and success paths each finish both refresh
     * and load-more so the spinners stop.
     */
    private void getList() {
        Map map = new HashMap();
        // An empty city is left out of the query rather than sent blank.
        if (!StringUtil.isEmpty(city)) {
            map.put("city", city);
        }
        map.put("orderBy", "1");
        map.put("longitude", lng);
        map.put("latitude", lat);
        map.put("page", page + "");
        mOkHttpHelper.get(getContext(), Url.selectLatelyStore, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Rolls back the increment from onLoadMore so the next pull asks for the same
                // page; page 1 is never lowered.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean infoBean) {
                // totalPage is a ceiling division by ten: a total of 23 gives 23 / 10 + 1 = 3, and
                // a total of 20 gives 20 / 10 = 2. An empty total keeps the previous totalPage.
                if (!StringUtil.isEmpty(infoBean.data.total)) {
                    if (Integer.parseInt(infoBean.data.total) % 10 == 0) {
                        totalPage = Integer.parseInt(infoBean.data.total) / 10;
                    } else {
                        totalPage = Integer.parseInt(infoBean.data.total) / 10 + 1;
                    }
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list, so a refresh does not append to old results.
                if (page == 1) {
                    listBeans.clear();
                    shopAdapter.notifyDataSetChanged();
                }
                if (infoBean.data.data != null) {
                    listBeans.addAll(infoBean.data.data);
                }
                // The empty view depends on the whole accumulated list, not only on this page.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                shopAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Same rollback as onFailure, for responses that arrive but report an error.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Loads the category list. It is called only from initView and appends without clearing, so
     * the list is filled once; an empty or failed response leaves it empty.
     */
    private void getClssify() {
        HashMap<String, String> params = new HashMap<>();
        mOkHttpHelper.get(getContext(), Url.selectFuntionServe, params, new BaseCallback<ResultDataListBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultDataListBean infoBean) {
                if (!ListUtil.isEmpty(infoBean.data)) {
                    classifys.addAll(infoBean.data);
                    classifyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    /**
     * The car actions run only when AppUtils.isLogin passes; the city label opens the city picker
     * and the search label opens the search screen.
     */
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tvChangeCar://更换车辆
                if (AppUtils.isLogin(getContext())) {
                    ActivitySwitcher.startFragment(getActivity(), UserCarFra.class);
                }
                break;
            case R.id.ivAddCar:
                if (AppUtils.isLogin(getContext())) {
                    ActivitySwitcher.startFragment(getActivity(), ChoosePinPaiFra.class);
                }
                break;
            case R.id.tvCity:
                // Fixed list of hot cities offered at the top of the picker.
                List<HotCity> hotCities = new ArrayList<>();
                hotCities.add(new HotCity("北京", "北京", "101010100"));
                hotCities.add(new HotCity("上海", "上海", "101020100"));
                hotCities.add(new HotCity("广州", "广东", "101280101"));
                hotCities.add(new HotCity("深圳", "广东", "101280601"));
                hotCities.add(new HotCity("杭州", "浙江", "101210101"));

                // The located city comes from the loccity and locprovince preferences, with
                // defaults when none are stored.
                CityPicker.from(getActivity())
                        .enableAnimation(true)
                        .setLocatedCity(new LocatedCity(SharePrefUtil.getString(getContext(), "loccity", "郑州"),
                                SharePrefUtil.getString(getContext(), "locprovince", "河南"), "101210101"))
                        .setHotCities(hotCities)
                        .setOnPickListener(new OnPickListener() {
                            @Override
                            public void onPick(int position, City data) {
                                // Names are normalised to end with a suffix: a province ending in
                                // 省 or 市 is kept, otherwise 省 is appended; a city such as 杭州
                                // becomes 杭州市, while 杭州市 is kept.
                                if (data.getProvince().endsWith("省") || data.getProvince().endsWith("市")) {
                                    province = data.getProvince();
                                } else {
                                    province = data.getProvince() + "省";
                                }
                                if (data.getName().endsWith("市")) {
                                    city = data.getName();
                                } else {
                                    city = data.getName() + "市";
                                }
                                tvCity.setText(city);
                                // Saved under the province and city keys, the same keys that
                                // onEvent(NormalEvent) reads after a location update.
                                SharePrefUtil.saveString(getContext(), "province", province);
                                SharePrefUtil.saveString(getContext(), "city", city);
                                // autoRefresh reloads the store list for the new city; the posted
                                // ChangeCityEvent also reaches this fragment's own subscriber,
                                // which sets the same values and refreshes again.
                                refreshLayout.autoRefresh();
                                EventBus.getDefault().post(new ChangeCityEvent(province, city));
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onLocate() {
                            }
                        })
                        .show();
                break;
            case R.id.tvSearch://搜索
                ActivitySwitcher.startFragment(getActivity(), HomeSearchFra.class);
                break;
        }
    }

    /**
     * A changed car reloads the page and the default car card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeCarEvent event) {
        refreshLayout.autoRefresh();
        selectDefaultCar();
    }

    /**
     * Takes the city and province chosen on another screen and reloads the stores for them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeCityEvent event) {
        province = event.getProvince();
        city = event.getCity();
        tvCity.setText(city);
        refreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NormalEvent event) {
        // Only a location event reloads the position from preferences, with fallback coordinates
        // and city when a key is missing; any NormalEvent still updates the city label and
        // refreshes.
        if (event.getEvent().equals("location")) {

            province = SharePrefUtil.getString(getContext(), "province", "北京市");
            city = SharePrefUtil.getString(getContext(), "city", "北京市");
            area = SharePrefUtil.getString(getContext(), "district", "");
            lat = SharePrefUtil.getString(getContext(), "lat", "39.91095");
            lng = SharePrefUtil.getString(getContext(), "lng", "116.403981");
        }
        tvCity.setText(city);
        refreshLayout.autoRefresh();
    }

    /**
     * Unregisters from EventBus to match the register call in initView; without it the bus would
     * keep a reference to this fragment and keep delivering events to it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
