/*
 * Single static slot holding one Activity; whoever calls setCurAct decides its value.
 */
package com.dorrivik.cyzj.biz;

import android.app.Activity;

/**
 * 记录当前在前台(resumed)的 Activity, 没有时为 null。
 */
public class ActivityWatcher {

    private static Activity curAct;

    public static void setCurAct(Activity act) {
        curAct = act;
    }

    public static Activity getCurAct() {
        return curAct;
    }
}
