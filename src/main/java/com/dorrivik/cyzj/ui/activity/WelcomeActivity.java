/*
 * Startup screen that holds back SDK setup until a stored agreement flag is set, then moves to
 * MainActivity after a short countdown. If the flag is unset, onCreate shows the agreement dialog:
 * accepting saves the flag and calls init, and declining exits. If it is set, init runs at once.
 * init configures push, analytics, sharing, instant messaging with custom message types and crash
 * reporting, then after 400 ms starts a Timer whose task counts down and calls enterApp. Handler
 * posts carry this activity as their token, so onDestroy and onExit can drop them together.
 */
package com.dorrivik.cyzj.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.os.SystemClock;

import cn.jpush.android.api.JPushInterface;

import com.gyf.barlibrary.ImmersionBar;
import com.dorrivik.cyzj.AppConsts;
import com.dorrivik.cyzj.GlobalBeans;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.rong.MyExtensionModule;
import com.dorrivik.cyzj.rong.massage.CustomeGoodsMsg;
import com.dorrivik.cyzj.rong.massage.CustomeRedPacketMsg;
import com.dorrivik.cyzj.rong.massage.GoodsMessageItemProvider;
import com.dorrivik.cyzj.rong.massage.RedPacketMessageItemProvider;
import com.dorrivik.cyzj.utils.SharePrefUtil;
import com.dorrivik.cyzj.utils.ToastUtil;
import com.dorrivik.cyzj.view.AgreementDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.SightMessageItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.message.SightMessage;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends BaseFragAct {
    /**
     * Timer period in milliseconds for the countdown.
     */
    private static final int SECOND = 1000;

    private Context context;
    private GlobalBeans beans;
    private Handler uiHandler;
    private Timer timer;

    /**
     * Ticks left before entering: with 1, the tick at 0 s decrements it to 0 and the tick at 1 s
     * calls enterApp, about 1.4 s after init once the 400 ms delay is added.
     */
    private int downCount = 1;
    private boolean isAgree = false;
    AgreementDialog agreementDialog;
    /**
     * A TimerTask instance can be scheduled only once, so the timer must not be started twice for
     * this activity; cancel() inside run stops further ticks.
     */
    private final TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            if (downCount > 0) {
                downCount--;
            } else {
                enterApp();
                // 停止倒计时
                cancel();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        context = this;
        GlobalBeans.initForMainUI(getApplication());
        beans = GlobalBeans.getSelf();
        uiHandler = beans.getHandler();
        isAgree = SharePrefUtil.getBoolean(context, "isAgree", false);
        agreementDialog = new AgreementDialog(context, new AgreementDialog.onRightClickListener() {
            @Override
            public void onRightClickListener() {
                SharePrefUtil.saveBoolean(context, "isAgree", true);
                init();
            }

            @Override
            public void onLeftClickListener() {
                onExit();
            }
        });
        // The last saved city is copied into a static field, with a fixed default when none is
        // stored.
        AppConsts.city = SharePrefUtil.getString(context, "city", "北京市");
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.init();
        // init runs from one of two places: here when consent was saved earlier, or from the
        // dialog's accept button.
        if (!isAgree) {
            agreementDialog.show();
        } else {
            init();
        }
    }

    private void init() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        UMConfigure.setLogEnabled(true);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        PlatformConfig.setWeixin(AppConsts.WXAPPID, AppConsts.WXAPPSECRET);
        PlatformConfig.setQQZone(AppConsts.QQAPPID, AppConsts.QQAPPKEY);

        // 融云推送
        RongPushClient.setPushConfig(new PushConfig.Builder()
                .enableMiPush("YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY")
                .enableHWPush(true)
                .enableVivoPush(true)
                .enableOppoPush("YOUR_OPPO_PUSH_APP_KEY", "YOUR_OPPO_PUSH_APP_SECRET")
                .build());

        // 融云
        RongIM.init(this, "YOUR_RONG_APP_KEY", true);
        RongIM.registerMessageType(CustomeGoodsMsg.class);
        RongIM.registerMessageTemplate(new GoodsMessageItemProvider());

        RongIM.registerMessageType(CustomeRedPacketMsg.class);
        RongIM.registerMessageTemplate(new RedPacketMessageItemProvider());

        // A failure to register the short-video message type is printed and does not stop the rest
        // of startup.
        try {
            RongIMClient.registerMessageType(SightMessage.class);
            RongIM.registerMessageTemplate(new SightMessageItemProvider());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and later, a VM policy built with no detections or penalties replaces
            // whatever policy was in effect.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        // 注册Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // 注册扩展插件
        registerExtensionPlugin();
        // 暂停几秒，进入APP
        uiHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                timer = new Timer();
                timer.scheduleAtFixedRate(timerTask, 0, SECOND);
            }
        }, this, SystemClock.uptimeMillis() + 400);
    }

    private void registerExtensionPlugin() {
        // 用自定义扩展模块替换默认模块
        IExtensionModule defaultModule = null;
        // Replaces the first DefaultExtensionModule found with MyExtensionModule; if the manager
        // returns a null list, no module is registered.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
            }
            RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
        }
    }

    private void enterApp() {
        // Runs on the Timer thread, so the activity switch is posted to uiHandler; uptimeMillis()
        // with no offset means it runs as soon as possible.
        uiHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                ActivitySwitcher.start(WelcomeActivity.this, MainActivity.class);
                finish();
            }
        }, WelcomeActivity.this, SystemClock.uptimeMillis());
    }

    @Override
    protected void onDestroy() {
        // Drops any pending post tokened with this and stops the timer, which is null if init
        // never ran.
        uiHandler.removeCallbacksAndMessages(this);
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private long backPressTime = 0;

    @Override
    public void onBackPressed() {
        // 连续两次退出程序
        long currentTime = SystemClock.uptimeMillis();
        // A second press within 2000 ms exits: presses at 10000 and 11500 ms uptime differ by
        // 1500, so the second press calls onExit.
        if ((currentTime - backPressTime) > 2000) {
            backPressTime = currentTime;
            ToastUtil.show(getString(R.string.press_again_to_leave));
        } else {
            onExit();
        }
    }

    private void onExit() {
        // The task and pending posts are cancelled first so enterApp cannot start MainActivity
        // after the exit.
        timerTask.cancel();
        uiHandler.removeCallbacksAndMessages(this);
        finish();
        if (beans != null) {
            beans.onTerminate();
        }
    }
}
