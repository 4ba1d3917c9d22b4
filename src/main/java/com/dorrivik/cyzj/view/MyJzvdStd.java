/*
 * Adds nothing to JzvdStd beyond the layout constructor, so it plays exactly as the library's
 * standard player.
 */
package com.dorrivik.cyzj.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 商品轮播里的视频播放器
 */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
