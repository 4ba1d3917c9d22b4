/*
 * Scales each page by its distance from the centre of a ViewPager so neighbours look smaller.
 */
package com.dorrivik.cyzj.viewpager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 卡片翻页效果: 当前页原大, 两侧的页缩小到 90%
 */
public class MyPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // position is the page's offset in page widths: 0 gives 1.0, 0.5 gives 0.95, and 1 or
        // beyond stays at 0.9.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        // Only scale changes; translation and alpha keep ViewPager's defaults.
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
