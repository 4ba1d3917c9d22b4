/*
 * Starts screens. Fragments are shown by opening NaviActivity with the fragment's class name under
 * "fragment" and its arguments under "args". Every path ends in startActivity or
 * startActivityForResult.
 */
package com.dorrivik.cyzj.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dorrivik.cyzj.ui.activity.NaviActivity;

/**
 * 页面跳转: start 打开一个 Activity, startFragment 用 NaviActivity 承载一个碎片。
 */
public class ActivitySwitcher {

    public static void start(Context context, Class<? extends Activity> cls) {
        start(context, cls, null);
    }

    /**
     * bundle 作为 intent 的 extras
     */
    public static void start(Context context, Class<? extends Activity> cls, Bundle bundle) {
        // Used as is, with no flags, when the caller is an Activity.
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity, such as the
            // application, needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startFragment(Context context, Class<? extends Fragment> cls) {
        startFragment(context, cls, null);
    }

    /**
     * bundle 作为碎片的 arguments(没有时为空 Bundle, 不为 null)
     */
    public static void startFragment(Context context, Class<? extends Fragment> cls, Bundle bundle) {
        Intent intent = fragmentIntent(context, cls, bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 结果通过 act 的 onActivityResult(requestCode) 返回
     */
    public static void startFrgForResult(Activity act, Class<? extends Fragment> cls, Bundle bundle, int requestCode) {
        // No flag is needed here because the caller is always an Activity.
        act.startActivityForResult(fragmentIntent(act, cls, bundle), requestCode);
    }

    private static Intent fragmentIntent(Context context, Class<? extends Fragment> cls, Bundle bundle) {
        Intent intent = new Intent(context, NaviActivity.class);
        // The class is passed by name, so the fragment class must keep a name the receiving side
        // can load.
        intent.putExtra("fragment", cls.getName());
        intent.putExtra("args", bundle == null ? new Bundle() : bundle);
        return intent;
    }
}
