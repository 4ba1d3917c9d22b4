/*
 * Lazily created singleton that owns one main-thread Handler and one EventCenter. initForMainUI
 * creates it at most once, and getSelf returns null before that and after onTerminate. The next
 * initForMainUI after onTerminate builds fresh objects.
 */
package com.dorrivik.cyzj;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.dorrivik.cyzj.biz.EventCenter;
import com.dorrivik.cyzj.utils.ToastUtil;

/**
 * 全局对象: 主线程 Handler 和应用内事件中心。进入界面前调用 initForMainUI, 退出应用时 onTerminate。
 */
public class GlobalBeans {

    private static GlobalBeans self;

    private final Handler handler;
    private final EventCenter eventCenter;

    private GlobalBeans(Application app) {
        // Bound to the main looper whatever thread builds it, so everything posted to it runs on
        // the UI thread.
        handler = new Handler(Looper.getMainLooper());
        eventCenter = new EventCenter();
        ToastUtil.init(app);
    }

    /**
     * 已经初始化过时什么也不做
     */
    public static void initForMainUI(Application app) {
        if (self == null) {
            self = new GlobalBeans(app);
        }
    }

    public static GlobalBeans getSelf() {
        return self;
    }

    public Handler getHandler() {
        return handler;
    }

    public EventCenter getEventCenter() {
        return eventCenter;
    }

    /**
     * 退出应用: 丢掉全局对象(连同事件监听), 下次进入界面时重新初始化
     */
    public void onTerminate() {
        // A null token removes every pending callback and message of this handler.
        handler.removeCallbacksAndMessages(null);
        // The reference is cleared only while it still points to this instance, so terminating a
        // replaced instance cannot wipe the current one.
        if (self == this) {
            self = null;
        }
    }
}
