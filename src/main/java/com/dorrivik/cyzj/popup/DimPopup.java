/*
 * Shared base for this package's dropdown popups: full width, content height, focusable, and
 * closed by a tap outside. Showing it as a dropdown dims the given activity's window to 70% alpha,
 * and dismiss restores full alpha. With a null or finishing activity the window is left alone.
 */
package com.dorrivik.cyzj.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 本包下拉弹窗的共同部分: 全宽、点外面关闭; 显示时把 activity 窗口调暗到 70%, 关闭时恢复。
 * activity 可以为 null(那就不调暗)。
 */
class DimPopup extends PopupWindow {
    private final Activity activity;

    DimPopup(Context context, View contentView, Activity activity) {
        super(context);
        this.activity = activity;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // A transparent background, so only the content view's own layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        setContentView(contentView);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        // The window is dimmed after the popup has been shown.
        setAlpha(0.7f);
    }

    @Override
    public void dismiss() {
        // Restores opacity before closing, so the window is not left dimmed after dismiss().
        setAlpha(1f);
        super.dismiss();
    }

    private void setAlpha(float alpha) {
        if (null != activity && !activity.isFinishing()) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.alpha = alpha;
            window.setAttributes(attributes);
        }
    }
}
