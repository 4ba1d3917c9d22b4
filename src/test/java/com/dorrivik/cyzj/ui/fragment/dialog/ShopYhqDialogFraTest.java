/*
 * Opens the store's coupon dialog from the detail page of goods g1. Tapping the "满100减10" coupon
 * creates one userCoupons row for coupon cp1 and marks the row "已领取". A second tap on the same
 * view is refused with a toast, and the count stays at one.
 */
package com.dorrivik.cyzj.ui.fragment.dialog;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.ActTestBase;
import com.dorrivik.cyzj.ui.activity.GoodsDetailAct;
import com.dorrivik.cyzj.ui.fragment.main.MainTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A store's coupons from goods detail: a tap claims one; a second tap is refused. */
public class ShopYhqDialogFraTest extends ActTestBase {

    @Test
    public void claimsAStoreCouponOnce() {
        String uid = newUser();
        GoodsDetailAct act = ActTestBase.start(GoodsDetailAct.class, args("id", "g1", "type", "1"));
        waitUntil(() -> ((TextView) act.findViewById(R.id.tvProductName)).length() > 0);
        act.findViewById(R.id.llYhq).performClick();
        settle();
        // The coupon dialog is found under the tag "menu", and its list is the view with id rv.
        RecyclerView rv = ((DialogFragment) act.getSupportFragmentManager().findFragmentByTag("menu")).getView().findViewById(R.id.rv);
        View coupon = MainTestBase.row(rv, "满100减10");
        coupon.performClick();
        waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The claim is checked on the server, matching both userId and couponId.
        assertEquals(1, server.db().where("userCoupons", "userId", uid, "couponId", "cp1").size());
        assertEquals("已领取", ((TextView) coupon.findViewById(R.id.tvStatus)).getText().toString());

        // Tapping the same view again, rather than a fresh lookup, tests the claimed row's own
        // handling.
        coupon.performClick();
        settle();
        assertEquals("您已领过该优惠券，不能重复领取", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.db().where("userCoupons", "userId", uid, "couponId", "cp1").size());
    }
}
