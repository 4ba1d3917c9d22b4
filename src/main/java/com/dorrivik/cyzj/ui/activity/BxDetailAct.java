/*
 * Shows one store's insurance screen. The header fields come from the DataListBean passed in the
 * intent under "bean", and two HTTP requests then fill the insurance-package list and the banner
 * images. Tapping a package opens BxDetailFra with that package and the store id. The back arrow
 * finishes the screen, and three bottom actions start an IM chat, offer map navigation, or dial
 * the store. Dialing asks for CALL_PHONE through MPermissions with request code 1003, and the
 * result returns through onRequestPermissionsResult and the proxy to pmsLocationSuccess or
 * pmsLocationError.
 */
package com.dorrivik.cyzj.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.amap.api.maps.model.LatLng;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.bean.StringDataListResultBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.rong.RongUtil;
import com.dorrivik.cyzj.ui.fragment.bx.BxDetailFra;
import com.dorrivik.cyzj.ui.fragment.bx.adapter.BxAdapter;
import com.dorrivik.cyzj.utils.AppUtils;
import com.dorrivik.cyzj.utils.DistanceUtil;
import com.dorrivik.cyzj.utils.MapNavigationUtil;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.dorrivik.cyzj.utils.TellUtil;
import com.dorrivik.cyzj.utils.ToastUtil;
import com.dorrivik.cyzj.view.BottomMenuFra;
import com.dorrivik.cyzj.view.NormalHintDialog;
import com.dorrivik.cyzj.view.SimpleToolbar;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class BxDetailAct extends BaseFragAct implements View.OnClickListener {

    @BindView(R.id.banner)
    BGABanner banner;//轮播图
    @BindView(R.id.toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_main)
    CoordinatorLayout activityMain;
    @BindView(R.id.tvZxkf)
    TextView tvZxkf;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvDh)
    TextView tvDh;
    /**
     * Set to this activity in onCreate and used as the context for every request, the adapter, the
     * dialogs and the helpers.
     */
    Context mContext;
    BxAdapter adapter;
    /**
     * Owned by the activity and handed to the adapter; getStoreInsurance appends to it, and item
     * clicks index into it by adapter position.
     */
    List<DataListBean> listBeans = new ArrayList<>();
    /**
     * Collects the image URL strings from selectStoreCarousel; each one reaches fillBannerItem as
     * the banner model.
     */
    List<String> bannerList = new ArrayList<>();
    /**
     * Store taken from the intent extra "bean"; read by the requests, the chat, navigation and
     * dial actions.
     */
    private DataListBean shopBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bx_detail);
        // Binding must follow setContentView so the @BindView fields resolve against the inflated
        // layout; initView uses them straight away.
        ButterKnife.bind(this);
        mContext = this;
        // The status-bar settings below are applied only when init() is called.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.statusBarDarkFont(false, 0.2f);
        mImmersionBar.init();
        initView();
    }

    private void initView() {
        // A null result skips only the header text; the rest of initView still runs.
        shopBean = (DataListBean) getIntent().getSerializableExtra("bean");
        if (shopBean != null) {
            tvStoreName.setText(shopBean.storeName);
            // The four parts are joined with no separator, and by Java string concatenation a null
            // part shows as the text "null".
            tvAddress.setText(shopBean.province + shopBean.city + shopBean.area + shopBean.address);
            tvDistance.setText("距离您" + DistanceUtil.formatDistance(shopBean.distance));

        }

        getStoreInsurance();//保险套餐
        selectStoreCarousel();//轮播图


        toolbar.ivBack.setOnClickListener(this);
        tvZxkf.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
        tvDh.setOnClickListener(this);
        // The adapter receives listBeans itself, and getStoreInsurance appends to that same list
        // before calling notifyDataSetChanged.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BxAdapter(mContext, listBeans);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BxAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // The clicked package and the store id go to BxDetailFra in a Bundle under "bean"
                // and "storeId".
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", listBeans.get(position));
                bundle.putString("storeId", shopBean.id);
                ActivitySwitcher.startFragment(mContext, BxDetailFra.class, bundle);
            }
        });
    }

    /**
     * 获取商店保险列表
     */
    private void getStoreInsurance() {
        // Asks for page 1 with a size of 1000, so every package is expected in one page; no later
        // pages are fetched.
        Map<String, String> map = new HashMap<>();
        map.put("storeId", shopBean.id);
        map.put("page", "1");
        map.put("size", "1000");
        OkHttpHelper.getInstance().get(mContext, Url.selectStoreInsurance, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Rows are appended rather than replaced, and the adapter is notified even when
                // the inner list was null and nothing was added.
                if (bean.data.data != null)
                    listBeans.addAll(bean.data.data);
                adapter.notifyDataSetChanged();
            }

            // This handler leaves the list as it was.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 获取商店轮播图列表
     */
    private void selectStoreCarousel() {
        Map<String, String> map = new HashMap<>();
        map.put("storeId", shopBean.id);
        OkHttpHelper.getInstance().get(mContext, Url.selectStoreCarousel, map, new SpotsCallBack<StringDataListResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, StringDataListResultBean bean) {
                // The banner is filled only when the response carries a list; setData gets the URL
                // strings as models and no tip texts (null), and the adapter then renders each
                // model.
                if (bean.data != null) {
                    bannerList.addAll(bean.data);
                    banner.setData(bannerList, null);
                    banner.setAdapter(bannerAdapter);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Each model is a URL string from bannerList, loaded by PicassoUtil.setImag into the item
     * view, which the cast requires to be an ImageView.
     */
    private BGABanner.Adapter bannerAdapter = new BGABanner.Adapter() {
        @Override
        public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
            PicassoUtil.setImag(BxDetailAct.this, (String) model, (ImageView) itemView);
        }
    };

    //允许获取权限执行的方法
    @PermissionGrant(1003)
    public void pmsLocationSuccess() {
        // Reached from onClick when CALL_PHONE is already granted or the device is below API 23,
        // and from the proxy after a grant for 1003; passes the store's mobile to TellUtil.tell.
        TellUtil.tell(mContext, shopBean.mobile);

    }

    //禁止获取权限执行的方法
    @PermissionDenied(1003)
    public void pmsLocationError() {
        // After a denial, this check returns false when the system will no longer show the prompt,
        // so that case gets a non-cancelable dialog leading to app settings; otherwise the user
        // only sees a toast.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
            new AlertDialog.Builder(mContext)
                    .setTitle("权限不可用")
                    .setMessage("请在-应用设置-权限-中，手动开启权限")
                    .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            goToAppSetting();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ToastUtil.show("权限被拒绝，无法使用此功能");
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else {
            ToastUtil.show("权限被拒绝，无法使用此功能");
        }
    }

    private void goToAppSetting() {
        // Opens the system app-details page for this app, built from a "package" URI, where the
        // user can turn the permission on by hand.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", AppUtils.getPackageName(mContext), null);
        intent.setData(uri);
        startActivityForResult(intent, 123);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions gets the result first and dispatches it by request code, through the proxy,
        // to the grant or denied handler for 1003.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void checkPmsLocation() {
        // 1003 must match the @PermissionGrant and @PermissionDenied values and the proxy's switch
        // cases; changing one alone stops the callback from arriving.
        MPermissions.requestPermissions(this, 1003, Manifest.permission.CALL_PHONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvZxkf:
                // Chat starts only for a logged-in user; otherwise this branch does nothing.
                if (AppUtils.isLogin(mContext)) {
                    startIM(shopBean.id);
                }
                break;
            case R.id.tvDh:
                // The toast appears when either coordinate is null.
                if (shopBean.longitude == null || shopBean.latitude == null) {
                    ToastUtil.show("暂无具体地址");
                } else {
                    // The labels also serve as the switch keys in onItemClick, so renaming a label
                    // needs the matching case renamed too.
                    List<String> items = new ArrayList<>();
                    items.add("高德地图");
                    items.add("百度地图");
                    new BottomMenuFra().setItems(items).setOnItemClick(new BottomMenuFra.OnItemClick() {
                        @Override
                        public void onItemClick(int position) {
                            switch (items.get(position)) {
                                case "高德地图":
                                    MapNavigationUtil mapNavigationUtil = new MapNavigationUtil(mContext);
                                    // Gaode gets the stored latitude and longitude strings
                                    // unchanged, with the store name shown on screen.
                                    mapNavigationUtil.goToGaodeMap(shopBean.latitude, shopBean.longitude, tvStoreName.getText().toString());
                                    break;
                                case "百度地图":
                                    // Baidu needs converted coordinates: the strings are parsed to
                                    // doubles, wrapped in a LatLng, and passed to GCJ2BD once for
                                    // latitude and once for longitude; a non-numeric string makes
                                    // parseDouble throw NumberFormatException.
                                    LatLng gw = new LatLng(Double.parseDouble(shopBean.latitude), Double.parseDouble(shopBean.longitude));
                                    MapNavigationUtil mapNavigationUtil1 = new MapNavigationUtil(mContext);
                                    mapNavigationUtil1.goToBaiduMap(MapNavigationUtil.GCJ2BD(gw).latitude + "", MapNavigationUtil.GCJ2BD(gw).longitude + "", tvStoreName.getText().toString());
                                    break;

                            }
                        }
                    }).show(getSupportFragmentManager(), "Menu");
                }
                break;
            case R.id.tvPhone:
                // A null shopBean or an empty mobile shows a toast and returns before any
                // permission work.
                if (!(shopBean != null && !StringUtil.isEmpty(shopBean.mobile))) {
                    ToastUtil.show("暂无电话信息");
                    return;
                }
                // Runtime permissions start at API 23, so below that the call goes ahead directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        // Explains why the permission is needed before the system prompt; the left
                        // button's handler is empty, and the right one starts the 1003 request.
                        new NormalHintDialog(mContext, "提示", "该操作需要电话权限", "取消", "去申请")
                                .setOnButtonClickListener(new NormalHintDialog.OnButtonClick() {
                                    @Override
                                    public void OnLeftClick() {

                                    }

                                    @Override
                                    public void OnRightClick() {
                                        checkPmsLocation();
                                    }
                                }).show();

                    } else {
                        pmsLocationSuccess();
                    }
                } else {
                    pmsLocationSuccess();
                }
                break;
        }
    }

    private void startIM(String storeId) {
        // Looks up the store's chat identity by storeId. On success it opens a Rong conversation
        // with shopownerId as the target and storeName as the title, then refreshes Rong's user
        // cache so the chat shows that name and the logo.
        Map<String, String> map = new HashMap<>();
        map.put("storeId", storeId);
        OkHttpHelper.getInstance().get(mContext, Url.selectRongOfStoreId, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                RongUtil.startConversation(mContext, bean.data.shopownerId, bean.data.storeName);
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(bean.data.shopownerId, bean.data.storeName, Uri.parse(bean.data.logo)));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


}
