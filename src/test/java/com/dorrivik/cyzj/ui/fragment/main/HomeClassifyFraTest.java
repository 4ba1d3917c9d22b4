/*
 * Opens MainActivity on tab index 1 and waits for the classify fragment's banner to hold exactly
 * one page. It taps that page and checks the intent opens GoodsDetailAct for goods g3 with type
 * "1".
 */
package com.dorrivik.cyzj.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.GoodsDetailAct;
import com.dorrivik.cyzj.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.bingoogolapple.bgabanner.BGABanner;

/** Classify tab banner: a goods banner opens that goods' detail. */
public class HomeClassifyFraTest extends MainTestBase {

    @Test
    public void goodsBannerOpensTheGoods() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabHost.setCurrentTab(1);
        BGABanner banner = fragment(main, HomeClassifyFra.class).getView().findViewById(R.id.banner);
        // Exactly one page is expected, so an extra classify banner row would make this wait time
        // out.
        waitUntil(() -> banner.getItemCount() == 1);
        banner.getItemView(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("g3", detail.getStringExtra("id"));
        assertEquals("1", detail.getStringExtra("type"));
    }
}
