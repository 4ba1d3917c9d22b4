/*
 * Builds the home screen. initView binds the click handlers and adapters to lists the fragment
 * owns. It then starts the carousel, operating-slot, featured-goods and recommendation requests,
 * and adds the coupon and default-car requests when a uid is saved. Each success callback clears
 * its backing list, refills it from the response and notifies the matching adapter.
 * Pull-to-refresh replays the same requests. City, car and location events arrive over EventBus
 * between registration in initView and onDestroy, and each one triggers that refresh through
 * autoRefresh. City, province and area are inherited fields: the requests read them, and the city
 * picker and event handlers write them.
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

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.DataObjectBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.bean.ResultDataListBean;
import com.dorrivik.cyzj.bean.ResultStringBean;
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
import com.dorrivik.cyzj.ui.fragment.bx.BxListFra;
import com.dorrivik.cyzj.ui.fragment.goods.FirstClassifyGoodsFra;
import com.dorrivik.cyzj.ui.fragment.goods.RecommendGoodsListFra;
import com.dorrivik.cyzj.ui.fragment.goods.adapter.HomeGoodsAdapter;
import com.dorrivik.cyzj.ui.fragment.goods.adapter.HomeRecommendAdapter;
import com.dorrivik.cyzj.ui.fragment.main.adapter.HomeClassifyAdapter;
import com.dorrivik.cyzj.ui.fragment.message.SystemMessageFra;
import com.dorrivik.cyzj.ui.fragment.search.HomeSearchFra;
import com.dorrivik.cyzj.ui.fragment.shop.ServiceShopListFra;
import com.dorrivik.cyzj.ui.fragment.system.ChooseCarFra;
import com.dorrivik.cyzj.ui.fragment.system.ChooseCarPinPaiFra;
import com.dorrivik.cyzj.ui.fragment.system.ChoosePinPaiFra;
import com.dorrivik.cyzj.ui.fragment.system.ScanFra;
import com.dorrivik.cyzj.ui.fragment.user.DljyFra;
import com.dorrivik.cyzj.ui.fragment.user.UserCarFra;
import com.dorrivik.cyzj.utils.AppUtils;
import com.dorrivik.cyzj.utils.ListUtil;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.dorrivik.cyzj.utils.SharePrefUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.dorrivik.cyzj.view.CouponDialog;
import com.dorrivik.cyzj.view.HintDialog;
import com.dorrivik.cyzj.view.MyScrollView;
import com.dorrivik.cyzj.view.wheel.ProvinceBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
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
 * 首页
 */
public class HomeFra extends CachableFrg implements View.OnClickListener{

    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llCar)
    LinearLayout llCar;
    @BindView(R.id.ivBrandLogo)
    RoundedImageView ivBrandLogo;
    @BindView(R.id.tvBrandName)
    TextView tvBrandName;
    @BindView(R.id.tvCarInfo)
    TextView tvCarInfo;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.llMiddle)
    LinearLayout llMiddle;
    @BindView(R.id.ivMiddle1)
    RoundedImageView ivMiddle1;
    @BindView(R.id.ivMiddle2)
    RoundedImageView ivMiddle2;
    @BindView(R.id.rvJp)
    RecyclerView rvJp;
    @BindView(R.id.rvRecommend)
    RecyclerView rvRecommend;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.ivTop)
    ImageView ivTop;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    /**
     * Unread-message dot, shown by getNotRead when the server reports a count other than empty or
     * "0".
     */
    @BindView(R.id.isNew)
    View isNew;
    @BindView(R.id.tvScan)
    TextView tvScan;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    /**
     * Shown in place of llCar when the server has no default car; selectDefaultCar always sets the
     * two views to opposite visibility.
     */
    @BindView(R.id.llNoCar)
    LinearLayout llNoCar;
    @BindView(R.id.tvChangeCar)
    TextView tvChangeCar;
    @BindView(R.id.ivAddCar)
    ImageView ivAddCar;
    /**
     * The adapters hold these same list instances, so callbacks must clear and refill them in
     * place rather than reassign them, and then notify the adapter.
     */
    HomeClassifyAdapter menu1Adapter;
    List<DataListBean> menu1List;//1级分类列表
    HomeClassifyAdapter menu2Adapter;
    List<DataListBean> menu2List;//2级分类列表
    /**
     * Filled from middlePage; onClick reads indexes 0 and 1 of this list for the two middle
     * images.
     */
    List<DataListBean> middleList;//中间的两个运营位
    List<DataListBean> jPList;//精品推荐列表
    HomeGoodsAdapter goodsAdapter;
    List<DataListBean> recmmendList;
    HomeRecommendAdapter recommendAdapter;
    /**
     * Reused across refreshes: it is cleared and refilled before being handed to the banner again.
     */
    List<DataListBean> bannerList = new ArrayList<>();//首页轮播图列表
    /**
     * Written by selectDefaultCar only when the response carries data, and read only inside that
     * callback.
     */
    DataObjectBean userCarBean;//用户车辆信息

    /**
     * Province tree parsed from the raw province resource at the end of initView; getCity searches
     * it to turn a picked city name into the stored naming.
     */
    private List<ProvinceBean> cityList = new ArrayList<>();

    @Override
    protected int rootLayout() {
        return R.layout.fra_home;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so the three onEvent subscribers only
        // receive events between those two calls.
        EventBus.getDefault().register(this);
        // city is the inherited field, shown before any request so the header matches the value
        // the list requests send.
        tvCity.setText(city);
        tvCity.setOnClickListener(this);
        tvScan.setOnClickListener(this);
        tvMessage.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        ivAddCar.setOnClickListener(this);
        tvChangeCar.setOnClickListener(this);
        ivMiddle1.setOnClickListener(this);
        ivMiddle2.setOnClickListener(this);
        ivTop.setOnClickListener(this);
        llCar.setOnClickListener(this);
        llNoCar.setOnClickListener(this);
        // Banner taps route by jumpType. "2" opens a web page built from WebUrlStart plus "4/" and
        // the item id. "4" opens goods detail with dataId and productType. "3" opens the shop with
        // dataId as storeId. "1" and any other value do nothing.
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {

                DataListBean bean = (DataListBean) model;
                Bundle bundle = new Bundle();

                switch (bean.jumpType) {

                    //跳转到webFragment
                    case "2":
                        bundle.putString("url", Url.WebUrlStart + "4/" + bean.id);
                        ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                        break;
                    //跳转到商品
                    case "4":
                        bundle.putString("id", bean.dataId);
                        bundle.putString("type", bean.productType);
                        ActivitySwitcher.start(getActivity(), GoodsDetailAct.class, bundle);
                        break;
                    //跳转到店铺
                    case "3":
                        bundle.putString("storeId", bean.dataId);
                        ActivitySwitcher.start(getActivity(), ShopDetailAct.class, bundle);
                        break;

                    //首页
                    case "1":
                        break;
                }

            }
        });

        // Each RecyclerView needs its own layout manager instance, because a manager can be
        // attached to only one view; three horizontal ones serve the two category rows and the
        // recommendation row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getContext());
        layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);

        rv1.setLayoutManager(layoutManager);
        rv2.setLayoutManager(layoutManager2);
        rvRecommend.setLayoutManager(layoutManager3);
        // Two-column grid for the featured goods.
        GridLayoutManager layoutManager1 = new GridLayoutManager(getContext(), 2);
        rvJp.setLayoutManager(layoutManager1);
        //一级分类
        menu1List = new ArrayList<>();
        //二级分类
        menu2List = new ArrayList<>();
        middleList = new ArrayList<>();
        // The adapters get the list references created just above, which are the same objects the
        // request callbacks later fill.
        menu1Adapter = new HomeClassifyAdapter(getContext(), menu1List);
        menu2Adapter = new HomeClassifyAdapter(getContext(), menu2List);
        rv1.setAdapter(menu1Adapter);
        rv2.setAdapter(menu2Adapter);

        jPList = new ArrayList<>();
        goodsAdapter = new HomeGoodsAdapter(getContext(), jPList);
        rvJp.setAdapter(goodsAdapter);

        // Featured item taps pass the item's id and type, while banner goods pass dataId and
        // productType instead.
        goodsAdapter.setOnItemClickListener(new HomeGoodsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", jPList.get(position).id);
                bundle.putString("type", jPList.get(position).type);
                ActivitySwitcher.start(getActivity(), GoodsDetailAct.class, bundle);
            }
        });

        recmmendList = new ArrayList<>();
        recommendAdapter = new HomeRecommendAdapter(getContext(), recmmendList);
        rvRecommend.setAdapter(recommendAdapter);

        recommendAdapter.setOnItemClickListener(new HomeRecommendAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", recmmendList.get(position).id);
                bundle.putString("type", recmmendList.get(position).type);
                ActivitySwitcher.start(getActivity(), GoodsDetailAct.class, bundle);
            }
        });

        // Past a vertical offset t of 100 the top bar takes the main background colour; at 100 or
        // less it is transparent. Past 300 the back-to-top button appears. Example: t = 200 gives
        // a coloured bar with the button still hidden.
        scrollView.setOnScrollChanged(new MyScrollView.OnScrollChanged() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                if(t>100){
                    llTop.setBackgroundColor(getContext().getResources().getColor(R.color.color_bg_main));
                }else{
                    llTop.setBackground(null);
                }

                if(t>300){
                    ivTop.setVisibility(View.VISIBLE);
                }else{
                    ivTop.setVisibility(View.GONE);
                }
            }
        });

        //一级分类点击回调
        menu1Adapter.setOnItemClickListener(new HomeClassifyAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("parentId", menu1List.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), FirstClassifyGoodsFra.class, bundle);
            }
        });

        //二级分类点击回调
        menu2Adapter.setOnItemClickListener(new HomeClassifyAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                //保险
                if (menu2List.get(position).id.equals("6791906348624908288")) {
                    ActivitySwitcher.startFragment(getActivity(), BxListFra.class);
                }
                else if (menu2List.get(position).id.equals("6791905378243317760")) {
                    ActivitySwitcher.startFragment(getActivity(), DljyFra.class);
                }
                //快速找车
                else if (menu2List.get(position).id.equals("6791906348624908289")) {
                    ActivitySwitcher.startFragment(getActivity(), ChooseCarFra.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("parentId", menu2List.get(position).id);
                    ActivitySwitcher.startFragment(getActivity(), ServiceShopListFra.class, bundle);
                }
            }
        });

        // Refresh replays all loaders and the default car but not the coupon query, so the coupon
        // dialog can only come from initView. finishRefresh is called from the carousel,
        // operating-slot and recommendation callbacks, so whichever returns first ends the
        // spinner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                queryCarousel();
                selectOperatingType();
                getList();
                getRecommendList();
                selectDefaultCar();
            }
        });

        // Initial load. The car and coupon queries need a saved uid, so a logged-out user gets
        // only the public sections.
        queryCarousel();
        selectOperatingType();
        getList();
        getRecommendList();

        if (!StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
            selectSysCoupon();
            selectDefaultCar();
        }
        // The notice dialog is shown every time the view is built; no flag records that it was
        // already seen.
        new HintDialog(getContext(), "提醒", "线下下单平台不承担任何责任。为保证您的权益，请勿线下下单！", "我知道了").show();
        // Parsed synchronously on the main thread from the raw resource; getJsons returns null if
        // reading fails.
        cityList = new Gson().fromJson(getJsons(getContext()), new TypeToken<List<ProvinceBean>>() {
        }.getType());
    }

    /**
     * 查询轮播图
     */
    private void queryCarousel() {

        Map<String, String> params = new HashMap<>();
        params.put("type", "home_carouse");
        mOkHttpHelper.get(getContext(), Url.selectCarousel, params, new SpotsCallBack<ResultDataListBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultDataListBean bean) {
                // Ends the pull-to-refresh spinner even when data is null; onError does nothing
                // here, so the spinner then depends on the other callbacks.
                refreshLayout.finishRefresh();
                if (bean.data != null) {
                    bannerList.clear();
                    bannerList.addAll(bean.data);
                    // No tips list is passed. Items are drawn through bannerAdapter, which loads
                    // each DataListBean's images into its item view.
                    banner.setData( bannerList, null);
                    banner.setAdapter(bannerAdapter);
                }
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {

            }
        });

    }

    /**
     * 查询默认车型
     */
    private void selectDefaultCar() {
        // This guard also covers the refresh listener, which calls this method whether or not a
        // user is logged in.
        if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        OkHttpHelper.getInstance().get(getContext(), Url.selectDefaultCar, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                if (bean.data != null) {
                    //车型不为空
                    userCarBean = bean.data;
                    // A data object without an id counts as no car, the same as null data.
                    if (userCarBean.id != null) {
                        llCar.setVisibility(View.VISIBLE);
                        llNoCar.setVisibility(View.GONE);
                        PicassoUtil.setImag(getContext(), userCarBean.brandLogo, ivBrandLogo);
                        // The first line joins brand type and model with " - ". The second joins
                        // year, displacement and model type with spaces, e.g. "A - B" over "Y D
                        // T".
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

            @Override
            public void onError(Response response, int errCode, Exception e) {

            }
        });
    }

    /**
     * 渲染运营位
     */
    private void selectOperatingType() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpHelper.getInstance().get(getContext(), Url.selectOperatingType, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Ends refresh on success only; onError leaves the spinner to the other requests.
                refreshLayout.finishRefresh();
                // All three lists are cleared before the refill, so a section missing from the
                // response ends up empty.
                menu1List.clear();
                menu2List.clear();
                middleList.clear();
                if (bean.data.salesTypePage != null) {
                    menu1List.addAll(bean.data.salesTypePage);
                }
                if (bean.data.serverTypePage != null) {
                    menu2List.addAll(bean.data.serverTypePage);
                }

                if (!ListUtil.isEmpty(bean.data.middlePage)) {
                    middleList.addAll(bean.data.middlePage);
                    llMiddle.setVisibility(View.VISIBLE);
                    // Two or more entries fill both images; extra entries stay in middleList but
                    // are not shown. Exactly one entry hides the second image with INVISIBLE, so
                    // it keeps its place in the row.
                    if (bean.data.middlePage.size() >= 2) {
                        ivMiddle1.setVisibility(View.VISIBLE);
                        ivMiddle2.setVisibility(View.VISIBLE);
                        PicassoUtil.setImag(getContext(), bean.data.middlePage.get(0).images, ivMiddle1);
                        PicassoUtil.setImag(getContext(), bean.data.middlePage.get(1).images, ivMiddle2);
                    } else if (bean.data.middlePage.size() == 1) {
                        PicassoUtil.setImag(getContext(), bean.data.middlePage.get(0).images, ivMiddle1);
                        ivMiddle1.setVisibility(View.VISIBLE);
                        ivMiddle2.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // With no middle entries the whole block is hidden, so neither middle image
                    // can be tapped.
                    llMiddle.setVisibility(View.GONE);
                }
                // middleList has no adapter; only the two category rows need notifying.
                menu1Adapter.notifyDataSetChanged();
                menu2Adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {

            }
        });
    }


    /**
     * 精品推荐
     */
    private void getList() {
        Map map = new HashMap();
        // Sends the current city and a size of 20. This uses a plain BaseCallback with no progress
        // dialog and never calls finishRefresh.
        map.put("city", "" + city);
        map.put("size", "20");
        mOkHttpHelper.get(getContext(), Url.selectRecommend, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {

                // The list is emptied and the grid notified before the payload is checked, so a
                // response without data clears the section instead of keeping stale items.
                jPList.clear();
                goodsAdapter.notifyDataSetChanged();
                if (bean.data.selectedRecommendationResponsePageEntity.data != null) {
                    jPList.clear();
                    jPList.addAll(bean.data.selectedRecommendationResponsePageEntity.data);
                    goodsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int errCode, Exception e) {

            }
        });
    }

    /**
     * 为你推荐
     */
    private void getRecommendList() {
        Map map = new HashMap();
        map.put("city", "" + city);
        map.put("size", "20");
        mOkHttpHelper.get(getContext(), Url.selectRecommendForYou, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Both failure paths also end refresh, so a network error still stops the spinner.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                refreshLayout.finishRefresh();
                // Same clear-then-refill pattern as getList: missing data leaves the
                // recommendation row empty.
                recmmendList.clear();
                recommendAdapter.notifyDataSetChanged();
                if (bean.data.recommendListPage.data != null) {
                    recmmendList.clear();
                    recmmendList.addAll(bean.data.recommendListPage.data);
                    recommendAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int errCode, Exception e) {

                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Shared by every carousel load. The casts require each model to be a DataListBean and each
     * item view to be an ImageView.
     */
    private BGABanner.Adapter bannerAdapter = new BGABanner.Adapter() {

        @Override
        public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
            PicassoUtil.setImag(getContext(), ((DataListBean)model).images, (ImageView)view);
        }
    };

    /**
     * Called only from initView for a logged-in user. Any non-null list opens the coupon dialog,
     * including an empty one.
     */
    private void selectSysCoupon() {
        HashMap<String, String> params = new HashMap<>();
        mOkHttpHelper.get(getContext(), Url.selectSysCoupon, params, new SpotsCallBack<ResultDataListBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultDataListBean bean) {

                if (bean.data != null) {
                    new CouponDialog(getContext(), bean.data).show();
                }
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {

            }
        });
    }

    /*
     * 是否有未读消息
     * */
    private void getNotRead() {
        HashMap<String, String> params = new HashMap<>();
        mOkHttpHelper.get(getContext(), Url.getNotRead, params, new BaseCallback<ResultStringBean>() {
            @Override
            public void onSuccess(Response response, ResultStringBean bean) {
                // The count arrives as a string: null, empty or "0" hides the dot, and anything
                // else, such as "3", shows it.
                if (!StringUtil.isEmpty(bean.data) && !bean.data.equals("0")) {
                    isNew.setVisibility(View.VISIBLE);
                } else {
                    isNew.setVisibility(View.GONE);
                }

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int errCode, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onBeforeRequest(Request request) {

            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();

        // Runs on each resume so the dot reflects messages read on other screens. It checks the
        // inherited userId, while the other methods check the saved uid preference.
        if (!StringUtil.isEmpty(userId)) {
            getNotRead();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tvCity:
                // The hot-city list is rebuilt on every tap; each entry takes a name, a province
                // and a code string.
                List<HotCity> hotCities = new ArrayList<>();
                hotCities.add(new HotCity("北京", "北京", "101010100"));
                hotCities.add(new HotCity("上海", "上海", "101020100"));
                hotCities.add(new HotCity("广州", "广东", "101280101"));
                hotCities.add(new HotCity("深圳", "广东", "101280601"));
                hotCities.add(new HotCity("杭州", "浙江", "101210101"));
                // The located city comes from the saved loccity and locprovince values, with fixed
                // fallbacks when they are unset.
                CityPicker.from(getActivity())
                        .enableAnimation(true)
                        .setLocatedCity(new LocatedCity(SharePrefUtil.getString(getContext(), "loccity", "郑州"), SharePrefUtil.getString(getContext(), "locprovince", "河南"), "101210101"))  //APP自身已定位的城市
                        .setHotCities(hotCities)	//指定热门城市
                        .setOnPickListener(new OnPickListener() {
                            @Override
                            public void onPick(int position, City data) {
                                // Province names get 省 appended unless they already end in 省 or 市:
                                // 广东 becomes 广东省, and 北京市 stays unchanged.
                                if (data.getProvince().endsWith("省") || data.getProvince().endsWith("市")) {
                                    province = data.getProvince();
                                } else {
                                    province = data.getProvince() + "省";
                                }
                                // getCity maps the picker name onto the resource naming and may
                                // set area as a side effect.
                                city = getCity(data.getName());
                                SharePrefUtil.saveString(getContext(), "province", province);
                                SharePrefUtil.saveString(getContext(), "city", city);
                                // Saving first means the replayed requests read the new city. The
                                // posted event is also delivered to this fragment's own
                                // ChangeCityEvent handler, which updates tvCity and calls
                                // autoRefresh again.
                                refreshLayout.autoRefresh();
                                EventBus.getDefault().post(new ChangeCityEvent(province, city));
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onLocate() {
                            }
                        }).show();

                break;

            case R.id.tvScan:
                ActivitySwitcher.startFragment(getActivity(), ScanFra.class);
                break;

            case R.id.tvSearch:
                ActivitySwitcher.startFragment(getActivity(), HomeSearchFra.class);
                break;

            case R.id.tvMessage:
                ActivitySwitcher.startFragment(getActivity(), SystemMessageFra.class);
                break;

            case R.id.tvMore:
                ActivitySwitcher.startFragment(getActivity(), RecommendGoodsListFra.class);
                break;

            case R.id.tvChangeCar:
            case R.id.llCar:
                // Both car entries open their screen only when AppUtils.isLogin returns true.
                if (AppUtils.isLogin(getContext())) {
                    ActivitySwitcher.startFragment(getActivity(), UserCarFra.class);
                }
                break;

            case R.id.ivAddCar:
            case R.id.llNoCar:
                if (AppUtils.isLogin(getContext())) {
                    ActivitySwitcher.startFragment(getActivity(), ChoosePinPaiFra.class);
                }
                break;

            case R.id.ivTop:
                // Jumps straight to the top without smooth scrolling; the scroll listener then
                // hides this button again.
                scrollView.scrollTo(0,0);
                break;

            case R.id.ivMiddle1:
                // These images are only visible when middleList has enough entries; see
                // selectOperatingType.
                startMiddle(middleList.get(0));
                break;

            case R.id.ivMiddle2:
                startMiddle(middleList.get(1));
                break;
        }
    }

    /**
     * Scans provinces, then their cities. A city whose name contains the given name is returned at
     * once. Otherwise the first district containing it returns that city and stores the district
     * in area. Example: name "X" against a city "X City" returns "X City" without touching area.
     * No match returns "". Matching uses contains, so the first hit in file order wins.
     */
    private String getCity(String name) {
        String value = "";
        for (int i = 0; i < cityList.size(); i++) {
            for (int j = 0; j < cityList.get(i).cityList.size(); j++) {
                if (cityList.get(i).cityList.get(j).city.contains(name)) {
                    return cityList.get(i).cityList.get(j).city;
                }
                for (int k = 0; k < cityList.get(i).cityList.get(j).districtList.size(); k++) {
                    if (cityList.get(i).cityList.get(j).districtList.get(k).district.contains(name)) {
                        value = cityList.get(i).cityList.get(j).city;
                        area = cityList.get(i).cityList.get(j).districtList.get(k).district;
                        return value;
                    }
                }
            }
        }
        return value;
    }

    /**
     * Returns the whole province resource as text. If opening or reading throws, the exception is
     * printed and swallowed, and null is returned.
     */
    public static String getJsons(Context context) {
        String resultStr = null;
        try {
            resultStr = readTextFromSDcard(context.getResources().openRawResource
                    (R.raw.province));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultStr;
    }

    /**
     * Reads line by line with the platform default charset and appends a newline after each line,
     * including the last. The finally block closes the buffered reader, which also closes the
     * stream.
     */
    private static String readTextFromSDcard(InputStream is) throws Exception {
        InputStreamReader reader = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(reader);
        try {
            String line = "";
            StringBuffer buffer = new StringBuffer("");
            while ((line = bufferedReader.readLine()) != null) {
                buffer.append(line);
                buffer.append("\n");
            }
            return buffer.toString();
        } finally {
            bufferedReader.close();
        }
    }

    /**
     * 中间运营位跳转
     */
    private void startMiddle(DataListBean bean) {
        // Uses the same fixed ids as the service row, except that quick car finding opens
        // ChooseCarPinPaiFra here. Other entries route by type: "1" goes to category goods, "2"
        // goes to the service shop list, and any other type does nothing.
        if (bean.id.equals("6791906348624908288")) {
            //保险
            ActivitySwitcher.startFragment(getActivity(), BxListFra.class);
        } else if (bean.id.equals("6791905378243317760")) {
            ActivitySwitcher.startFragment(getActivity(), DljyFra.class);
        } else if (bean.id.equals("6791906348624908289")) {
            //快速找车
            ActivitySwitcher.startFragment(getActivity(), ChooseCarPinPaiFra.class);
        } else {
            if (bean.type.equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putString("parentId", bean.id);
                ActivitySwitcher.startFragment(getActivity(), FirstClassifyGoodsFra.class, bundle);
            } else if (bean.type.equals("2")) {
                Bundle bundle = new Bundle();
                bundle.putString("parentId", bean.id);
                ActivitySwitcher.startFragment(getActivity(), ServiceShopListFra.class, bundle);
            }
        }
    }

    //车辆切换事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeCarEvent event) {
        // A car change refreshes every section, which also re-queries the default car.
        refreshLayout.autoRefresh();
    }

    //城市切换事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeCityEvent event) {

        // The fields are updated before autoRefresh so the replayed requests use the new city.
        province = event.getProvince();
        city = event.getCity();
        tvCity.setText(city);
        refreshLayout.autoRefresh();
    }

    //通用事件，定位事件时读取保存的位置，然后重新加载首页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NormalEvent event) {
        // Only the "location" event reloads the position from preferences, using defaults for
        // missing keys. Any NormalEvent still rewrites tvCity and refreshes.
        if(event.getEvent().equals("location")){
            province = SharePrefUtil.getString(getContext(), "province", "北京市");
            city = SharePrefUtil.getString(getContext(), "city", "北京市");
            area = SharePrefUtil.getString(getContext(), "district", "");
            lat = SharePrefUtil.getString(getContext(), "lat", "39.91095");
            lng = SharePrefUtil.getString(getContext(), "lng", "116.403981");
        }
        tvCity.setText(city);
        refreshLayout.autoRefresh();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so the fragment stays subscribed through that call.
        EventBus.getDefault().unregister(this);
    }
}
