/*
 * Prepares shared app state before the activity is created and gives subclasses common screen
 * behaviour. onCreate makes sure the GlobalBeans singleton exists, caches it with its EventCenter
 * and the saved lat/lng strings, then styles the status bar. Each touch-down outside the focused
 * EditText hides the soft keyboard unless isHideKeybord is false. onResume and onPause register
 * and clear the foreground activity in ActivityWatcher and report the same transitions to Umeng
 * analytics.
 */
package com.dorrivik.cyzj.ui.activity;

import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.dorrivik.cyzj.GlobalBeans;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.biz.ActivityWatcher;
import com.dorrivik.cyzj.biz.EventCenter;
import com.dorrivik.cyzj.utils.SharePrefUtil;
import com.umeng.analytics.MobclickAgent;

public class BaseFragAct extends AppCompatActivity {
    public GlobalBeans beans;
    public EventCenter eventCenter;
    public String lat,lng;

    //描述：状态栏
    protected ImmersionBar mImmersionBar;
    public boolean isHideKeybord=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (GlobalBeans.getSelf() == null) {//防止应用内存被销毁，重启app
            GlobalBeans.initForMainUI(getApplication());
        }
        beans = GlobalBeans.getSelf();
        eventCenter = beans.getEventCenter();
        // Read as strings; the fixed default pair is used until a value is saved under "lat" or
        // "lng".
        lat= SharePrefUtil.getString(this,"lat","39.91095");
        lng=SharePrefUtil.getString(this,"lng","116.403981");

        // super.onCreate restores saved fragments, so the fields above are set first for them to
        // read.
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate; subclasses can override initImmersionBar to change the status
        // bar styling.
        initImmersionBar();

    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.white);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.init();
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isHideKeybord) {
            // Only ACTION_DOWN is checked; the event always continues to super, so the tap still
            // reaches its target view.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {//把操作放在用户点击的时候
                View v = getCurrentFocus();//得到当前页面的焦点,ps:有输入框的页面焦点一般会被输入框占据
                if (isShouldHideKeyboard(v, ev)) { //判断用户点击的是否是输入框以外的区域
                    hideKeyboard(v.getWindowToken());   //收起键盘
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断用户是否点击了输入框以外的区域
     *
     * @param v     当前页面焦点
     * @param event 点击事件
     * @return 是否
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {//判断得到的焦点控件是否包含EditText
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],    //得到输入框在屏幕中上下左右的位置
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Bounds are strict: for a field at left 100 with width 200, a touch at x 300 counts
            // as outside and hides the keyboard.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) { // 判断焦点位置坐标是否在输入框位置内，如果位置在输入框位置内则返回false,说明没有必要收起键盘。
                return false;
            } else {
                return true;
            }
        }
        // No focus, or a focused view that is not an EditText, never hides the keyboard.
        return false;
    }

    /**
     * 隐藏键盘
     *
     * @param token 焦点控件的窗口令牌
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }



    @Override
    protected void onResume() {
        super.onResume();

        ActivityWatcher.setCurAct(this);

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cleared on pause, so ActivityWatcher points at an activity only between its onResume and
        // onPause.
        ActivityWatcher.setCurAct(null);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
