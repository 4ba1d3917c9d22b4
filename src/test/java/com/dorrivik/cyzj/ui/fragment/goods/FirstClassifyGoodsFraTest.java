/*
 * Hosts the first-level category page for parent c1. The test taps its single banner item and then
 * a recommended goods row. Each tap must start GoodsDetailAct with the goods id and type as string
 * extras: g1 for the banner, g3 for "70迈智能行车记录仪".
 */
package com.dorrivik.cyzj.ui.fragment.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.GoodsDetailAct;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.ui.fragment.main.MainTestBase;

import org.junit.Test;

import cn.bingoogolapple.bgabanner.BGABanner;

/** A first-level goods category: its own banner and its recommended goods open the goods. */
public class FirstClassifyGoodsFraTest extends MainTestBase {

    /**
     * Shared check that the next started activity is GoodsDetailAct with the given "id" and "type"
     * string extras. It is package-visible, so other tests in this package can call it.
     */
    static void assertOpensGoods(NaviActivity navi, String id, String type) {
        Intent detail = shadowOf(navi).getNextStartedActivity();
        assertEquals(GoodsDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("id"));
        assertEquals(type, detail.getStringExtra("type"));
    }

    @Test
    public void categoryBannerAndRecommendedGoodsOpenTheGoods() {
        Bundle args = new Bundle();
        args.putString("parentId", "c1");
        NaviActivity navi = (NaviActivity) host(FirstClassifyGoodsFra.class, args).getActivity();
        BGABanner banner = navi.findViewById(R.id.banner);
        // The banner fills in after its request; category c1 has one item.
        waitUntil(() -> banner.getItemCount() == 1);
        banner.getItemView(0).performClick();
        assertOpensGoods(navi, "g1", "1");

        row(navi.findViewById(R.id.xRecyclerView), "70迈智能行车记录仪").performClick();
        assertOpensGoods(navi, "g3", "1");
    }
}
