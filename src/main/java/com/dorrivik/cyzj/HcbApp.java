/*
 * Application subclass that sets up GlobalBeans when the process starts. It also hands out one
 * video cache proxy per application and finds the name of the calling process.
 */
package com.dorrivik.cyzj;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * 应用入口。各 SDK 在用户同意协议后由 WelcomeActivity 初始化。
 */
public class HcbApp extends Application {

    //视频边下边播的本地代理
    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        GlobalBeans.initForMainUI(this);
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        // Throws ClassCastException unless the manifest declares this class as the application.
        HcbApp app = (HcbApp) context.getApplicationContext();
        // The proxy is built on the first call and reused after that.
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }

    /**
     * 当前进程名, 用来判断是否在主进程
     */
    public static String getCurProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches this process's pid against the running processes. It returns null when no entry
        // has that pid.
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
