/*
 * Shows one store's detail screen: onCreate binds views and styles the status bar, then initView
 * registers with EventBus, reads saved coordinates and starts requests for the store detail, the
 * banner images and, when a uid is saved, the user's default car. Each request fills its views
 * from its own callback. Three tab fragments share one Bundle holding storeId and are paged under
 * the tab layout. Every click goes through one onClick switch, and most actions require login.
 * shopBean stays null until the store detail arrives, so collecting and navigation check it first,
 * and a ChangeCarEvent reloads the default car.
 */
package com.dorrivik.cyzj.ui.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.amap.api.maps.model.LatLng;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.cyzj.bean.DataObjectBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.bean.StringDataListResultBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.event.ChangeCarEvent;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.rong.RongUtil;
import com.dorrivik.cyzj.ui.fragment.order.ConfirmDspOrderFra;
import com.dorrivik.cyzj.ui.fragment.shop.ShopEvaluateFra;
import com.dorrivik.cyzj.ui.fragment.shop.ShopGoodsFra;
import com.dorrivik.cyzj.ui.fragment.shop.ShopSearchFra;
import com.dorrivik.cyzj.ui.fragment.shop.ShopSearviceFra;
import com.dorrivik.cyzj.ui.fragment.system.ChoosePinPaiFra;
import com.dorrivik.cyzj.ui.fragment.user.UserCarFra;
import com.dorrivik.cyzj.utils.AppUtils;
import com.dorrivik.cyzj.utils.DistanceUtil;
import com.dorrivik.cyzj.utils.MapNavigationUtil;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.dorrivik.cyzj.utils.SharePrefUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.dorrivik.cyzj.utils.ToastUtil;
import com.dorrivik.cyzj.view.BottomMenuFra;
import com.dorrivik.cyzj.view.SearchToolbar;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Routes clicks from its own views and from the toolbar to onClick; mImmersionBar is not declared
 * here, so it comes from BaseFragAct.
 */
public class ShopDetailAct extends BaseFragAct implements View.OnClickListener {
    Context mContext;

    @BindView(R.id.activity_main)
    CoordinatorLayout activityMain;
    @BindView(R.id.llCar)
    LinearLayout llCar;
    @BindView(R.id.ivBrandLogo)
    ImageView ivBrandLogo;
    @BindView(R.id.tvBrandName)
    TextView tvBrandName;
    @BindView(R.id.tvChangeCar)
    TextView tvChangeCar;
    @BindView(R.id.tvCarInfo)
    TextView tvCarInfo;
    @BindView(R.id.llNoCar)
    LinearLayout llNoCar;
    @BindView(R.id.ivAddCar)
    ImageView ivAddCar;
    @BindView(R.id.toolbar)
    SearchToolbar toolbar;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvFocusOnQuantityNum)
    TextView tvFocusOnQuantityNum;
    @BindView(R.id.star)
    MaterialRatingBar star;
    @BindView(R.id.tvScopes)
    TextView tvScopes;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;
    @BindView(R.id.llCollect)
    LinearLayout llCollect;
    @BindView(R.id.ivCollect)
    ImageView ivCollect;
    @BindView(R.id.tvZxkf)
    TextView tvZxkf;
    @BindView(R.id.tvSpbj)
    TextView tvSpbj;
    @BindView(R.id.tvGsbj)
    TextView tvGsbj;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    DataObjectBean userCarBean;//默认车辆信息
    /**
     * Null until getstoreDetail returns data; userCollection later changes its isCollection and
     * focusOnQuantityNum in place, so the local copy stays in step with the screen.
     */
    DataObjectBean shopBean;
    /**
     * Taken from the "storeId" intent extra; it is sent with every request and passed to each tab
     * fragment and each order or search screen opened from here.
     */
    private String storeId;

    /**
     * Receives the image URLs from selectStoreCarousel through addAll, which appends, so a second
     * load would repeat the images.
     */
    List<String> bannerList = new ArrayList<>();
    @BindView(R.id.banner)
    BGABanner banner;
    /**
     * Order must match the titles array in initView, because the adapter pairs them by index.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Kept as strings because they are sent unchanged as query parameters for the distance
     * calculation.
     */
    private String lat, lng;
    @BindView(R.id.tvDh)
    TextView tvDh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_shop_detail);
        ButterKnife.bind(this);
        mContext = this;

        // Status-bar styling must run after setContentView so it applies to the laid-out window.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.statusBarDarkFont(false, 0.2f);
        mImmersionBar.init();

        initView();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no ChangeCarEvent reaches a destroyed activity; it
        // pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        // Registers here because onEvent must receive car changes made on the car screens opened
        // from this page.
        EventBus.getDefault().register(this);
        // Falls back to fixed coordinates when no location has been saved, so the distance request
        // always has both values.
        lat = SharePrefUtil.getString(mContext, "lat", "39.91095");
        lng = SharePrefUtil.getString(mContext, "lng", "116.403981");

        storeId = getIntent().getStringExtra("storeId");
        // The request starts before the listeners are set, but its callback runs later, so the
        // order does not matter.
        getstoreDetail();

        toolbar.setClickListener(this);
        llCollect.setOnClickListener(this);
        tvChangeCar.setOnClickListener(this);
        ivAddCar.setOnClickListener(this);
        tvZxkf.setOnClickListener(this);
        tvDh.setOnClickListener(this);
        tvSpbj.setOnClickListener(this);
        tvGsbj.setOnClickListener(this);

        String[] titles = {"商品分类", "服务分类", "评价"};
        // One Bundle is shared by all three fragments, so all of them receive the same storeId.
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        ShopGoodsFra shopGoodsFra = new ShopGoodsFra();
        shopGoodsFra.setArguments(bundle);
        ShopSearviceFra shopSearviceFra = new ShopSearviceFra();
        shopSearviceFra.setArguments(bundle);
        ShopEvaluateFra shopEvaluateFra = new ShopEvaluateFra();
        shopEvaluateFra.setArguments(bundle);

        fragments.add(shopGoodsFra);
        fragments.add(shopSearviceFra);
        fragments.add(shopEvaluateFra);
        MFragmentStatePagerAdapter adapter = new MFragmentStatePagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);

        // Only a saved uid triggers the car lookup; guests keep the layout's initial visibility
        // for llCar and llNoCar.
        if (!StringUtil.isEmpty(SharePrefUtil.getString(mContext, "uid", null))) {
            selectDefaultCar();
        }

        selectStoreCarousel();
    }

    private void getstoreDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("storeId", storeId);
        map.put("longitude", lng);
        map.put("latitude", lat);
        OkHttpHelper.getInstance().get(mContext, Url.getstoreDetail, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                if (bean.data != null) {
                    shopBean = bean.data;
                    tvStoreName.setText(shopBean.storeName);
                    tvScopes.setText(shopBean.scopes);
                    // The score text drives the star bar directly, so "4.5" shows four and a half
                    // stars; scopes must be a numeric string.
                    star.setRating(Float.parseFloat(shopBean.scopes));
                    tvFocusOnQuantityNum.setText("粉丝" + shopBean.focusOnQuantityNum);
                    tvDistance.setText("距离您：" + DistanceUtil.formatDistance(shopBean.distance));
                    // Builds the address by joining province, city, area and street with no
                    // separators.
                    tvAddress.setText(shopBean.province + shopBean.city + shopBean.area + shopBean.address);
                    tvOrderCount.setText("总订单" + shopBean.orderCount + "单");
                    tvTime.setText("营业时间 " + shopBean.businessHours);

                    // Sets the collect icon from the server's state, and userCollection then flips
                    // it locally.
                    if (shopBean.isCollection) {
                        ivCollect.setImageResource(R.mipmap.ic_collect_red);
                    } else {
                        ivCollect.setImageResource(R.mipmap.ic_uncollect);
                    }
                    // Checks for null first, and only the exact string "1" shows the button; any
                    // other value hides it.
                    if (shopBean.isOpneXssp != null && shopBean.isOpneXssp.equals("1")) {
                        tvSpbj.setVisibility(View.VISIBLE);
                    } else {
                        tvSpbj.setVisibility(View.GONE);
                    }
                    if (shopBean.isOpnefwsp != null && shopBean.isOpnefwsp.equals("1")) {
                        tvGsbj.setVisibility(View.VISIBLE);
                    } else {
                        tvGsbj.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    //商户轮播图
    private void selectStoreCarousel() {
        Map<String, String> map = new HashMap<>();
        map.put("storeId", storeId);
        OkHttpHelper.getInstance().get(mContext, Url.selectStoreCarousel, map, new SpotsCallBack<StringDataListResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, StringDataListResultBean bean) {
                if (bean.data != null) {
                    bannerList.addAll(bean.data);
                    // Passing null tips means the banner has no captions, and the adapter then
                    // loads each URL through fillBannerItem.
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
        // No parameters are sent; the default car is chosen on the server side.
        HashMap<String, String> map = new HashMap<>();
        OkHttpHelper.getInstance().get(mContext, Url.selectDefaultCar, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                if (bean.data != null) {
                    userCarBean = bean.data;
                    // A result whose id is null counts as having no default car, just like a null
                    // data object.
                    if (userCarBean.id != null) {
                        llCar.setVisibility(View.VISIBLE);
                        llNoCar.setVisibility(View.GONE);
                        PicassoUtil.setImag(mContext, userCarBean.brandLogo, ivBrandLogo);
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

    //收藏门店
    private void userCollection() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        map.put("storeId", storeId);
        OkHttpHelper.getInstance().post_json(mContext, Url.userCollection, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Each success flips the local state instead of reloading, so the same call works
                // for both collecting and removing. For example, a count of "12" that was not
                // collected becomes collected and shows 13.
                shopBean.isCollection = !shopBean.isCollection;
                // focusOnQuantityNum must be a numeric string, because the count is parsed,
                // adjusted by one and written back as a string.
                int num = Integer.parseInt(shopBean.focusOnQuantityNum);
                if (shopBean.isCollection) {
                    num = num + 1;
                    ivCollect.setImageResource(R.mipmap.ic_collect_red);
                } else {
                    num = num - 1;
                    ivCollect.setImageResource(R.mipmap.ic_uncollect);
                }
                shopBean.focusOnQuantityNum = num + "";
                tvFocusOnQuantityNum.setText("粉丝" + num);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // A fresh Bundle is made for each click, and only the search and order cases fill it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // ivBack and tvSearch belong to the SearchToolbar, which received this listener
            // through setClickListener.
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSearch://商户内搜索
                bundle.putString("storeId", storeId);
                ActivitySwitcher.startFragment(this, ShopSearchFra.class, bundle);
                break;
            case R.id.llCollect:
                // shopBean is needed because the success handler reads and changes it, so a tap
                // before the detail loads does nothing.
                if (shopBean != null && AppUtils.isLogin(mContext)) {
                    userCollection();
                }
                break;
            case R.id.tvChangeCar:
                if (AppUtils.isLogin(mContext)) {
                    ActivitySwitcher.startFragment(this, UserCarFra.class);
                }
                break;
            case R.id.ivAddCar:
                if (AppUtils.isLogin(mContext)) {
                    ActivitySwitcher.startFragment(this, ChoosePinPaiFra.class);
                }
                break;
            case R.id.tvZxkf://在线客服
                if (AppUtils.isLogin(mContext)) {
                    startIM(storeId);
                }
                break;
            case R.id.tvDh:
                // The toast and early return happen when the store is not loaded or either coordinate is null.
                if (shopBean == null || shopBean.longitude == null || shopBean.latitude == null) {
                    ToastUtil.show("暂无具体地址");
                    return;
                }
                // The callback matches the tapped label by its text, so these strings and the
                // switch cases below must stay identical.
                List<String> items = new ArrayList<>();
                items.add("高德地图");
                items.add("百度地图");
                new BottomMenuFra().setItems(items).setOnItemClick(new BottomMenuFra.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        switch (items.get(position)) {
                            case "高德地图":
                                // Gaode receives the store's coordinates unchanged, as the strings
                                // stored in shopBean.
                                new MapNavigationUtil(mContext).goToGaodeMap(shopBean.latitude, shopBean.longitude, tvStoreName.getText().toString());
                                break;
                            case "百度地图":
                                // Both coordinates must parse as doubles; Baidu gets them only
                                // after GCJ2BD converts them, and that conversion runs twice on
                                // the same input, once for each value.
                                LatLng latLng = new LatLng(Double.parseDouble(shopBean.latitude), Double.parseDouble(shopBean.longitude));
                                new MapNavigationUtil(mContext).goToBaiduMap(MapNavigationUtil.GCJ2BD(latLng).latitude + "", MapNavigationUtil.GCJ2BD(latLng).longitude + "", tvStoreName.getText().toString());
                                break;
                        }
                    }
                }).show(getSupportFragmentManager(), "Menu");
                break;
            //服务商品报价
            case R.id.tvSpbj:
                if (AppUtils.isLogin(mContext)) {
                    bundle.putString("storeId", storeId);
                    // The type value separates the two quote buttons, which open the same
                    // ConfirmDspOrderFra with the same storeId.
                    bundle.putString("type", "1");
                    ActivitySwitcher.startFragment(this, ConfirmDspOrderFra.class, bundle);
                }
                break;
            case R.id.tvGsbj:
                if (AppUtils.isLogin(mContext)) {
                    bundle.putString("storeId", storeId);
                    bundle.putString("type", "2");
                    ActivitySwitcher.startFragment(this, ConfirmDspOrderFra.class, bundle);
                }
                break;
        }
    }

    //广告轮播
    private BGABanner.Adapter bannerAdapter = new BGABanner.Adapter() {
        @Override
        public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
            // Each model is one URL string from bannerList, and each view is the ImageView that
            // the banner supplies.
            PicassoUtil.setImag(ShopDetailAct.this, (String) model, (ImageView) view);
        }
    };

    /**
     * Runs on the main thread so the reload callback can update the car views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeCarEvent event) {
        // Another screen changed the default car, so this fetches it again and redraws the car
        // panel or the no-car panel.
        selectDefaultCar();
    }

    /**
     * 融云
     *
     * @param storeId
     */
    private void startIM(String storeId) {
        Map<String, String> map = new HashMap<>();
        map.put("storeId", storeId);
        // Asks the server for the chat target of this store before opening the conversation, and
        // needs bean.data to be present.
        OkHttpHelper.getInstance().get(mContext, Url.selectRongOfStoreId, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Opens a conversation with the shop owner's id and uses the store name as its
                // title.
                RongUtil.startConversation(mContext, bean.data.shopownerId, bean.data.storeName);
                // Refreshes the cached user info so the chat shows the store's name and logo for
                // the owner id.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(bean.data.shopownerId, bean.data.storeName, Uri.parse(bean.data.logo)));
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
