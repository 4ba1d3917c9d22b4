/*
 * Shows short toasts through one application context, keeping a reference to the current toast.
 */
package com.dorrivik.cyzj.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 全局短提示, 新的提示替换正在显示的那条。
 */
public class ToastUtil {

    private static Context sContext;
    private static Toast sToast;

    /**
     * Must run before show, which builds each toast from sContext. Keeping the application context
     * avoids holding an activity.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void show(String msg) {
        // Cancelling first means only one toast is on screen at a time.
        cancel();
        sToast = Toast.makeText(sContext, msg, Toast.LENGTH_SHORT);
        sToast.show();
    }

    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }
}
