/*
 * Static helpers for login state and package details. isLogin treats an empty saved "uid" as
 * logged out and opens LoginFra as a side effect before returning false.
 */
package com.dorrivik.cyzj.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.ui.fragment.login.LoginFra;

public class AppUtils {

    /**
     * 已登录(保存了 "uid")返回 true; 未登录时打开登录页并返回 false
     */
    public static boolean isLogin(Context context) {
        if (StringUtil.isEmpty(SharePrefUtil.getString(context, "uid", ""))) {
            ActivitySwitcher.startFragment(context, LoginFra.class);
            return false;
        }
        return true;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, this returns 0 instead of letting the exception
            // through.
            return 0;
        }
    }
}
