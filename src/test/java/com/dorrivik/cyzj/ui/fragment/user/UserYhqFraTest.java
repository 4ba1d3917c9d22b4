/*
 * Checks that UserYhqFra, opened with a store id and an order price of 80, lists two of the user's
 * coupons. It also checks that it refuses a coupon whose threshold is above that price. Picking a
 * usable coupon returns that coupon to the caller. The three coupon rows are seeded into the stub
 * server before the fragment is hosted, so its first load already sees them.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.ui.activity.NaviActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Row;

/** Choosing a coupon for an order: the shop's and platform coupons; one above the order's price is refused. */
public class UserYhqFraTest extends AppTestBase {

    @Test
    public void picksAUsableCouponForTheOrder() {
        Row u = ChangePayPswFraTest.newUser("0.00");
        server.db().insert("userCoupons", new Row("userId", u.s("id"), "couponId", "cp1", "status", "0"));
        server.db().insert("userCoupons", new Row("userId", u.s("id"), "couponId", "cp2", "status", "0"));
        // The inserted row is kept so that its generated id can be compared with the id of the
        // coupon handed back at the end.
        Row platform = server.db().insert("userCoupons", new Row("userId", u.s("id"), "couponId", "cp3", "status", "0"));
        Bundle b = new Bundle();
        b.putString("storeId", "st1");
        // The fragment's threshold checks use this 80 as the order price.
        b.putString("price", "80");
        NaviActivity navi = (NaviActivity) host(UserYhqFra.class, b).getActivity();
        // Three rows were inserted, but the wait expects the list to show exactly two.
        waitUntil(() -> UserCarFraTest.count(navi) == 2);

        UserCarFraTest.tap(navi.findViewById(R.id.xRecyclerView), "满100减10");
        // The threshold of 100 is above the price of 80, so the pick is refused with a toast and
        // the screen stays open.
        assertEquals("未达到该优惠券的使用门槛", ShadowToast.getTextOfLatestToast());
        assertFalse(navi.isFinishing());

        UserCarFraTest.tap(navi.findViewById(R.id.xRecyclerView), "平台券 满50减5");
        assertTrue(navi.isFinishing());
        // A usable pick ends the activity with result code 1 and puts the coupon in the "data"
        // extra.
        assertEquals(1, shadowOf(navi).getResultCode());
        DataListBean coupon = (DataListBean) shadowOf(navi).getResultIntent().getSerializableExtra("data");
        assertEquals(platform.s("id"), coupon.id);
        // The coupon's price is the discount, 5, formatted to two decimals.
        assertEquals("5.00", coupon.price);
    }
}
