/*
 * Checks where each banner page leads by tapping every page and collecting the intents those taps
 * start. tapAll records one intent per page, or null when a tap started nothing. `of` picks the
 * intent for a target, matching either a started activity class or the fragment name a
 * NaviActivity intent carries. assertWebPage checks the URL built from the banner id and that the
 * stub server serves a page containing the title. The insurance test adds two carousel rows and
 * removes them afterwards.
 */
package com.dorrivik.cyzj.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.activity.GoodsDetailAct;
import com.dorrivik.cyzj.ui.activity.MainActivity;
import com.dorrivik.cyzj.ui.activity.ShopDetailAct;
import com.dorrivik.cyzj.ui.fragment.WebFra;
import com.dorrivik.cyzj.ui.fragment.bx.BxListFra;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.bgabanner.BGABanner;
import stubserver.Row;

/** A banner opens its target: "2" its web page (by the banner's id), "3" the shop, "4" the goods (by dataId). */
public class BannerJumpTest extends MainTestBase {

    /** Taps every page of the banner, each as the shown page, and returns what each tap started. */
    private static List<Intent> tapAll(Activity act, BGABanner banner) {
        List<Intent> started = new ArrayList<>();
        for (int i = 0; i < banner.getItemCount(); i++) {
            // The page is made current before its view is clicked, so the click handler sees it as
            // the shown page.
            banner.setCurrentItem(i);
            banner.getItemView(i).performClick();
            // getNextStartedActivity consumes the recorded start, so each entry holds only what
            // its own tap started, or null.
            started.add(shadowOf(act).getNextStartedActivity());
        }
        return started;
    }

    /** The started activity of that class, or the screen (hosted fragment) of that class. */
    private static Intent of(List<Intent> started, Class<?> cls) {
        for (Intent i : started) {
            // Null entries are skipped. A web target is a NaviActivity whose "fragment" extra
            // names WebFra, so both the component class and that extra are compared.
            if (i != null && (cls.getName().equals(i.getComponent().getClassName()) || cls.getName().equals(i.getStringExtra("fragment")))) {
                return i;
            }
        }
        // Fails with the class name instead of returning null, so a missing target is reported
        // directly.
        throw new AssertionError("not started: " + cls.getName());
    }

    private static void assertWebPage(Intent web, String bannerId, String title) throws Exception {
        String url = web.getBundleExtra("args").getString("url");
        // For banner cr3, for example, the expected URL is Url.WebUrlStart + "4/cr3".
        assertEquals(Url.WebUrlStart + "4/" + bannerId, url);
        // Opens the URL over HTTP; the page body must contain the banner's title.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(title));
        }
    }

    @Test
    public void homeBannerOpensWebPageShopAndGoods() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFra home = fragment(main, HomeFra.class);
        BGABanner banner = home.getView().findViewById(R.id.banner);
        // At least three pages are needed, one per kind of target.
        waitUntil(() -> banner.getItemCount() >= 3);
        List<Intent> started = tapAll(main, banner);

        // The goods banner hands its dataId over as "id" and "1" as "type".
        assertEquals("g1", of(started, GoodsDetailAct.class).getStringExtra("id"));
        assertEquals("1", of(started, GoodsDetailAct.class).getStringExtra("type"));
        assertEquals("st1", of(started, ShopDetailAct.class).getStringExtra("storeId"));
        assertWebPage(of(started, WebFra.class), "cr3", "新人福利");
    }

    @Test
    public void insuranceBannerOpensWebPageShopAndGoods() throws Exception {
        // the seed's insurance banner is a web page; a shop and a goods banner are added for this test
        Row shop = server.db().insert("carousels", new Row("type", "insurance_carouse", "images", "", "jumpType", "3",
                "dataId", "st2", "productType", "", "title", "洗车"));
        Row goods = server.db().insert("carousels", new Row("type", "insurance_carouse", "images", "", "jumpType", "4",
                "dataId", "g3", "productType", "1", "title", "行车记录仪"));
        // finally removes both added rows even when an assertion fails, so other tests see only
        // the seeded carousels.
        try {
            BxListFra list = host(BxListFra.class, null);
            BGABanner banner = list.getView().findViewById(R.id.banner);
            waitUntil(() -> banner.getItemCount() >= 3);
            List<Intent> started = tapAll(list.getActivity(), banner);

            assertWebPage(of(started, WebFra.class), "cr8", "车险早买早安心");
            assertEquals("st2", of(started, ShopDetailAct.class).getStringExtra("storeId"));
            assertEquals("g3", of(started, GoodsDetailAct.class).getStringExtra("id"));
            assertEquals("1", of(started, GoodsDetailAct.class).getStringExtra("type"));
        } finally {
            server.db().t("carousels").remove(shop);
            server.db().t("carousels").remove(goods);
        }
    }
}
