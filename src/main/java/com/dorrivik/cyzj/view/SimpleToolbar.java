/*
 * A horizontal title bar inflated from its own layout with only a back icon, which the page wires
 * itself.
 */
package com.dorrivik.cyzj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrivik.cyzj.R;

/**
 * 只有返回按钮的标题栏, 页面自己给 ivBack 设点击
 */
public class SimpleToolbar extends LinearLayout {
    /**
     * Public so each page can attach its own click, e.g. finishing the activity.
     */
    public ImageView ivBack;

    public SimpleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // This inflate attaches the layout to this LinearLayout, so the findViewById below can
        // reach ivBack.
        inflate(context, R.layout.view_simple_toolbar, this);
        ivBack = findViewById(R.id.ivBack);
    }
}
