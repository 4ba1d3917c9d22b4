/*
 * Exercises the home tab against the stub server. The first test gives a new user a default car
 * and an unread system message. It then checks the brand label, the hidden no-car row, the unread
 * dot and a single coupon dialog, which must not be joined by another on a second start. The other
 * tests strip the middle categories to check the middle row hides, and follow a goods category to
 * its first-level page and on to a subcategory list.
 */
package com.dorrivik.cyzj.ui.fragment.main;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.MainActivity;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.ui.fragment.goods.ClassifyGoodsFra;
import com.dorrivik.cyzj.ui.fragment.goods.FirstClassifyGoodsFra;
import com.dorrivik.cyzj.view.CouponDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Row;

/** Home tab: my default car, the unread dot and the coupon dialog; a goods category opens its first-level page. */
public class HomeFraTest extends MainTestBase {

    private static View homeTab(MainActivity main) {
        return fragment(main, HomeFra.class).getView();
    }

    @Test
    public void showsMyDefaultCarUnreadDotAndCoupons() {
        Row u = newUser();
        // isDefault "1" makes this the car whose brand and model the home tab shows.
        server.db().insert("cars", new Row("userId", u.s("id"), "brandId", "b1", "brandTypeId", "bt1", "modelId", "m1",
                "displacementId", "d2", "yearsId", "y1", "cardModelTypeId", "k1", "isDefault", "1"));
        server.db().insert("messages", new Row("userId", u.s("id"), "messageType", "system_message", "title", "t", "content", "c", "status", "0"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = homeTab(main);
        TextView brand = home.findViewById(R.id.tvBrandName);
        // The label joins the brand and model names with " - ".
        waitUntil(() -> "一汽-大众 - 速腾".contentEquals(brand.getText()));
        assertEquals(View.GONE, home.findViewById(R.id.llNoCar).getVisibility());
        waitUntil(() -> home.findViewById(R.id.isNew).getVisibility() == View.VISIBLE);
        // Exactly one CouponDialog has been shown so far.
        assertEquals(1, couponDialogs());
        // the platform coupons shown are now mine, so the next start shows no dialog
        assertEquals(2, server.db().where("userCoupons", "userId", u.s("id")).size());
        // A second MainActivity start; once it has loaded, the total must still be one dialog.
        TextView brand2 = homeTab(Robolectric.buildActivity(MainActivity.class).setup().get()).findViewById(R.id.tvBrandName);
        waitUntil(() -> "一汽-大众 - 速腾".contentEquals(brand2.getText()));
        settle();
        assertEquals(1, couponDialogs());
    }

    private static int couponDialogs() {
        int n = 0;
        // ShadowDialog.getShownDialogs keeps dialogs from the whole test, so the count covers both
        // activity starts.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            n += d instanceof CouponDialog ? 1 : 0;
        }
        return n;
    }

    @Test
    public void noMiddleCategoriesHideTheMiddleRow() {
        // Removes the middle field from every seeded category before the activity starts.
        for (Row c : server.db().t("categories")) c.remove("middle");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = homeTab(main);
        // Waiting for the category row means the categories have arrived before visibility is
        // checked.
        row(home.findViewById(R.id.rv1), "汽车用品");
        settle();
        // A visible row would open middleList's first entry, which is not there.
        assertEquals(View.GONE, home.findViewById(R.id.llMiddle).getVisibility());
    }

    @Test
    public void goodsCategoryOpensItsFirstLevelPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(homeTab(main).findViewById(R.id.rv1), "汽车用品").performClick();
        NaviActivity first = next(main, FirstClassifyGoodsFra.class);
        // The first-level page must list this goods before its subcategory is tapped.
        row(first.findViewById(R.id.xRecyclerView), "70迈智能行车记录仪");
        row(first.findViewById(R.id.rvClassify), "轮胎").performClick();
        NaviActivity list = next(first, ClassifyGoodsFra.class);
        row(list.findViewById(R.id.xRecyclerView), "米其林浩悦4 轮胎");
    }
}
