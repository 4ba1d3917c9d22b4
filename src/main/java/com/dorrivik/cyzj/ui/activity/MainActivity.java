package com.dorrivik.cyzj.ui.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.gyf.barlibrary.ImmersionBar;
import com.dorrivik.cyzj.AppConsts;
import com.dorrivik.cyzj.GlobalBeans;
import com.dorrivik.cyzj.HcbApp;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.bean.ResultStringBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.biz.EventCenter;
import com.dorrivik.cyzj.event.NormalEvent;
import com.dorrivik.cyzj.event.RongUnReadEvent;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.login.LoginFra;
import com.dorrivik.cyzj.ui.fragment.main.HomeClassifyFra;
import com.dorrivik.cyzj.ui.fragment.main.HomeFra;
import com.dorrivik.cyzj.ui.fragment.main.HomeMessageFra;
import com.dorrivik.cyzj.ui.fragment.main.HomeMineFra;
import com.dorrivik.cyzj.ui.fragment.main.HomeShopFra;
import com.dorrivik.cyzj.utils.AppUtils;
import com.dorrivik.cyzj.utils.SharePrefUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.dorrivik.cyzj.utils.ToastUtil;
import com.dorrivik.cyzj.view.NormalDialog;
import com.dorrivik.cyzj.view.VersionDialog;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;

import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseFragAct implements TabHost.OnTabChangeListener, EventCenter.EventListener, RongIM.UserInfoProvider {

    /**
     * 当前显示的tab
     */
    private int curTab = 0;
    @BindView(R.id.tabhost)
    public FragmentTabHost mTabHost;
    private int tabIdx = 0;

    private TextView tvNum;
    public int rongMessageNum;
    public int messageNum;

    AnimationDrawable animationDrawable;

    private static class TabDesc {
        String tag;
        int name;
        int icNormal;
        int icSelect;
        Class<? extends Fragment> frgClass;

        static TabDesc make(String tag, int name, int icNormal, int icSelect, Class<? extends Fragment> frgClass) {
            TabDesc desc = new TabDesc();
            desc.tag = tag;
            desc.name = name;
            desc.icNormal = icNormal;
            desc.icSelect = icSelect;
            desc.frgClass = frgClass;
            return desc;
        }
    }

    private static final List<TabDesc> tabs = new ArrayList<TabDesc>() {{
        add(TabDesc.make("guangchang", R.string.home, R.mipmap.ic_home, R.mipmap.ic_home_choose, HomeFra.class));
        add(TabDesc.make("pipei", R.string.classify, R.mipmap.ic_classify, R.mipmap.ic_classify_choose, HomeClassifyFra.class));
        add(TabDesc.make("faxian", R.string.shop, R.mipmap.ic_shop, R.mipmap.ic_shop_choose, HomeShopFra.class));
        add(TabDesc.make("message", R.string.message, R.mipmap.ic_message, R.mipmap.ic_message_choose, HomeMessageFra.class));
        add(TabDesc.make("mine", R.string.mine, R.mipmap.ic_mine, R.mipmap.ic_mine_choose, HomeMineFra.class));
    }};
    Context mContext;
    /**添加一个动画*/
    ScaleAnimation scale;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (GlobalBeans.getSelf() == null) {
            GlobalBeans.initForMainUI(getApplication());
        }
        super.onCreate(savedInstanceState);
        mContext=this;
        setContentView(R.layout.activity_main);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mImmersionBar=ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.init();
        ButterKnife.bind(this);

        scale = new ScaleAnimation(0.5f, 1, 0.5f, 1,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(500);// 设置动画持续时间

        initTabHost();

        setTabSelected(curTab, true);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_TOHOME);
        EventCenter.EventType type1 = EventCenter.EventType.EVT_LOGIN;
        eventCenter.registEvent(this, type1);
        type1 = EventCenter.EventType.EVT_LOGOUT;
        eventCenter.registEvent(this, type1);

        String token = SharePrefUtil.getString(this, "rytoken", null);
        if (!StringUtil.isEmpty(token)) {
            connect(token);
        }

        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                MainActivity.this.getUserInfo(userId);
                return null;
            }
        }, true);

        RongIM.setUserInfoProvider(this, true);

        //获取未读消息数量
        RongIM.getInstance().getUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                rongMessageNum = integer;
                setNum();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, Conversation.ConversationType.PRIVATE);

        //监听未读消息变化
        RongIM.getInstance().addUnReadMessageCountChangedObserver(new IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int i) {
                EventBus.getDefault().post(new RongUnReadEvent(i));
                rongMessageNum = i;
                setNum();
            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);

        MobclickAgent.onProfileSignIn(SharePrefUtil.getString(this, "uid", ""));

        versionUpdate();

        if (!StringUtil.isEmpty(SharePrefUtil.getString(this, "uid", ""))) {
            JPushInterface.setAlias(this, (int) System.currentTimeMillis(), SharePrefUtil.getString(this, "uid", ""));
        }

        if (!AndPermission.hasPermissions(this, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION") && !SharePrefUtil.getString(this, "isDenied","no").equals("yes")) {
            NormalDialog dialog = new NormalDialog(this, "根据您的位置信息为您推荐周边的生活服务？", "取消", "去申请", false);
            dialog.setOnButtonClickListener(new LocationPermissionClick(this));
            dialog.show();
        } else {
            initLocation();
        }


    }

    AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    // 定位成功回调信息，设置相关消息
                    Log.e("onLocationChanged", aMapLocation.getCity());//获取当前城市
                    AppConsts.city =aMapLocation.getCity();
                    SharePrefUtil.saveString(mContext, "lat", aMapLocation.getLatitude() + "");
                    SharePrefUtil.saveString(mContext, "lng", aMapLocation.getLongitude() + "");
                    SharePrefUtil.saveString(mContext, "city", aMapLocation.getCity());
                    SharePrefUtil.saveString(mContext, "province", aMapLocation.getProvince());
                    SharePrefUtil.saveString(mContext, "loccity", aMapLocation.getCity());
                    SharePrefUtil.saveString(mContext, "locprovince", aMapLocation.getProvince());
                    SharePrefUtil.saveString(mContext, "district", aMapLocation.getDistrict());
                    SharePrefUtil.saveString(mContext, "address", aMapLocation.getAddress());

                    EventBus.getDefault().post(new NormalEvent("location"));
                }
            }
        }
    };
    AMapLocationClient mLocationClient = null;
    AMapLocationClientOption mLocationOption = null;

    final void initLocation() {
        mLocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //优先返回GPS定位结果
        mLocationOption.setGpsFirst(true);
        //网络请求超时时间,单位毫秒
        mLocationOption.setHttpTimeOut(30000);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //单次定位
        mLocationOption.setOnceLocation(false);
        //获取最近3s内精度最高的一次定位结果：
        //设置setOnceLocationLatest(boolean b)接口为true，启动定位时SDK会返回最近3s内精度最高的一次定位结果。如果设置其为true，setOnceLocation(boolean b)接口也会被设置为true，反之不会，默认为false。
        mLocationOption.setOnceLocationLatest(false);
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mLocationOption.setSensorEnable(false);
        mLocationOption.setWifiScan(true);
        //开启缓存机制
        mLocationOption.setLocationCacheEnable(true);
        // 地图和 REST 接口返回的结果语言设置
        mLocationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        //仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        // 设置为单次定位模式
        mLocationOption.setOnceLocation(true);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationClient.startLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTabHost.setCurrentTab(tabIdx);

        if (!StringUtil.isEmpty(SharePrefUtil.getString(this, "uid", ""))) {
            getNotRead();
            getUserInfo();
        }
    }

    private void versionUpdate() {
        Map<String, String> params = new HashMap<>();
        OkHttpHelper.getInstance().get(this, Url.versionUpdate, params, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                if (bean.data.versionCode != null && Integer.parseInt(bean.data.versionCode) > AppUtils.getVersionCode(MainActivity.this)) {
                    updata(bean.data.urls);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void updata(String url) {
        AllenVersionChecker
                .getInstance()
                .downloadOnly(
                        UIData.create().setDownloadUrl(url).setContent("新版本升级")
                )
                .setCustomVersionDialogListener((context, versionBundle) -> {

                    VersionDialog versionDialog = new VersionDialog(context, false);
                    TextView tvHint = versionDialog.findViewById(R.id.tvHint);
                    tvHint.setText(versionBundle.getContent());
                    return versionDialog;
                }).setApkDownloadListener(new APKDownloadListener() {
            @Override
            public void onDownloading(int progress) {
                Log.e("download", "------>" + progress);
            }

            @Override
            public void onDownloadSuccess(File file) {

            }

            @Override
            public void onDownloadFail() {

            }
        }).setForceRedownload(true).setShowDownloadingDialog(false)
                .executeMission(this);
    }

    public void setNum() {
        int num = messageNum + rongMessageNum;
        if (num == 0) {
            tvNum.setVisibility(View.GONE);
        } else {
            tvNum.setVisibility(View.VISIBLE);
        }
        if (num > 99) {
            tvNum.setText("99+");
        } else {
            tvNum.setText(num + "");
        }
        try {
            Bundle bunlde = new Bundle();
            bunlde.putString("package", getPackageName()); // 当前App的包名
            bunlde.putString("class", getPackageManager().getLaunchIntentForPackage(getPackageName()).getComponent().getClassName()); // 当前App打开的Activity类的路径
            bunlde.putInt("badgenumber", num);
            this.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bunlde);
        } catch (Exception e) {
        }
    }

    /**
     * 出现通知栏
     * @param notification
     * @param notificationId
     */
    protected static void setNotification(Notification notification, int notificationId, Context context) {
        if (notification != null) {
            NotificationManager nm = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            nm.notify(notificationId, notification);
        }
    }

    private void initTabHost() {
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        for (int i = 0; i < tabs.size(); i++) {
            TabDesc desc = tabs.get(i);
            View tabView = makeTabView();
            TextView tv = tabView.findViewById(R.id.tab_label);
            tv.setText(desc.name);
            if (i == 3) {
                tvNum = tabView.findViewById(R.id.tv_message_num);
            }
            refreshTab(tabView, desc, false);
            mTabHost.addTab(mTabHost.newTabSpec(desc.tag).setIndicator(tabView), desc.frgClass, null);
        }
        mTabHost.setBackgroundResource(R.color.white);
        mTabHost.getTabWidget().setDividerDrawable(null);
        mTabHost.setOnTabChangedListener(this);
    }

    private void setTabSelected(int idx, boolean selected) {
        View tabView = mTabHost.getTabWidget().getChildAt(idx);
        TabDesc desc = tabs.get(idx);
        refreshTab(tabView, desc, selected);
    }

    private View makeTabView() {
        View tabView = getLayoutInflater().inflate(R.layout.maintab, mTabHost.getTabWidget(), false);
        return tabView;
    }

    private void refreshTab(View tabView, TabDesc desc, boolean selected) {
        ImageView iv = tabView.findViewById(R.id.tab_image);
        int icon = selected ? desc.icSelect : desc.icNormal;
        iv.setImageResource(icon);
        if (selected) {
            iv.startAnimation(scale);
        }
    }

    private void connect(String token) {

        if (getApplicationInfo().packageName.equals(HcbApp.getCurProcessName(this))) {

            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                /**
                 * 连接融云成功
                 * @param userid 当前用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    Log.e("RongIM", "onSuccess" + userid);
                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码，可到官网 查看错误码对应的注释
                 */
                @Override
                public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                    Log.e("RongIM", "onError" + errorCode);
                }

                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                    Log.e("RongIM", "onDatabaseOpened" + databaseOpenStatus.toString());
                }
            });

            /**
             * 设置连接状态变化的监听器.
             */
            RongIM.getInstance().setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
                @Override
                public void onChanged(ConnectionStatus connectionStatus) {

                    switch (connectionStatus) {

                        case CONNECTED://连接成功。
                            Log.e("RongIM", "CONNECTED");
                            break;

                        case CONNECTING://连接中。
                            Log.e("RongIM", "CONNECTING");
                            break;

                        case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线
                            ToastUtil.show("该账号在别处登录！");
                            ActivitySwitcher.startFragment(MainActivity.this, LoginFra.class);
                            eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT);
                            SharePrefUtil.saveString(MainActivity.this,"uid",null);
                            RongIM.getInstance().logout();
                            finish();
                            break;

                        case NETWORK_UNAVAILABLE://网络不可用。
                            Log.e("RongIM", "NETWORK_UNAVAILABLE");
                            break;

                        default:
                            break;
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_TOHOME);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_LOGIN);
        RongExtensionManager.getInstance().getExtensionModules().clear();
    }

    @Override
    public void onEvent(EventCenter.HcbEvent ev) {
        switch (ev.type) {
            case EVT_TOHOME:
                tabIdx = 0;
                break;
            case EVT_LOGIN:
                connect(SharePrefUtil.getString(this, "rytoken", null));
                JPushInterface.setAlias(this, (int) System.currentTimeMillis(), SharePrefUtil.getString(this, "uid", ""));
                break;
            case EVT_LOGOUT:
                onExit();
                break;
            default:
                break;
        }
    }

    @Override
    public UserInfo getUserInfo(String s) {
        setUserInfo(s);

        return null;
    }

    private void setUserInfo(String s) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", s);
        OkHttpHelper.getInstance().get(this, Url.selectSocrk, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                if (!StringUtil.isEmpty(bean.data.storeName)) {
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(s, bean.data.storeName, Uri.parse(bean.data.logo)));

                } else {
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(s, bean.data.nickName, Uri.parse(bean.data.headImg)));
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void getUserInfo() {
        AppConsts.userId = SharePrefUtil.getString(this, "uid", "");
        Map<String, String> params = new HashMap<>();
        OkHttpHelper.getInstance().get(this, Url.getUser, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                String uname = bean.data.nickName;
                String uhead = bean.data.headImg;
                AppConsts.userHead = uhead;
                AppConsts.userName=uname;
                AppConsts.userCode = bean.data.invitationCode;
                SharePrefUtil.saveString(MainActivity.this, "userhead", uhead);
                SharePrefUtil.saveString(MainActivity.this, "username", uname);
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(bean.data.userId, uname, Uri.parse(uhead)));
                setNum();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void getNotRead() {
        Map<String, String> params = new HashMap<>();
        OkHttpHelper.getInstance().get(this, Url.getNotRead, params, new BaseCallback<ResultStringBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onSuccess(Response response, ResultStringBean bean) {
                if (!StringUtil.isEmpty(bean.data)) messageNum = Integer.parseInt(bean.data);

                setNum();

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onTabChanged(String tabId) {
        tabIdx = mTabHost.getCurrentTab();
        if (tabIdx == curTab)
            return;
        // cancel previous selected tab
        setTabSelected(curTab, false);
        curTab = tabIdx;
        setTabSelected(curTab, true);
    }

    private static final int SECOND = 1000;
    private long backPressTime = 0;

    @Override
    public void onBackPressed() {
        //后退键-连续按两次退出应用
        long currentTime = SystemClock.uptimeMillis();
        if (currentTime - backPressTime > 2 * SECOND) {
            backPressTime = currentTime;
            ToastUtil.show(getString(R.string.press_again_to_leave));
        } else {
            ToastUtil.cancel();
            onExit();
        }
    }

    private void onExit() {
        finish();
        if (beans != null) {
            beans.onTerminate();
        }
    }

    /**
     * 返回到桌面不退出程序
     */
    private void toDesttop() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }
}
