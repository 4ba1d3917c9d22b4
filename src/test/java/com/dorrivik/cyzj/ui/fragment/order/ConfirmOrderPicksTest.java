/*
 * Tests the pickers that ConfirmOrderFra starts for a result: the coupon list, the freight dialog
 * and the contact list. checkout hosts the confirm screen and waits for its total. recorder builds
 * buy-now arguments that tests adjust. pick plays out a picker: it builds a NaviActivity from the
 * for-result intent, lets the callback tap and waits for it to finish. It then hands the picker's
 * result code and intent back to the checkout. submit taps submit and reads the order created,
 * through the pay screen. Each test checks both the new total on screen and the stored order
 * fields.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import static com.dorrivik.cyzj.ui.fragment.order.ConfirmOrderFraTest.newUser;
import static com.dorrivik.cyzj.ui.fragment.order.ConfirmOrderFraTest.next;
import static com.dorrivik.cyzj.ui.fragment.order.ConfirmOrderFraTest.orderOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.ui.activity.NaviActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Row;

/** Picking a coupon, a freight method and a contact at checkout. */
public class ConfirmOrderPicksTest extends AppTestBase {

    /**
     * Works like ConfirmOrderFraTest's submit helper, but stops before submitting so that the test
     * can pick first.
     */
    private static ConfirmOrderFra checkout(Bundle args, String total) {
        ConfirmOrderFra fra = host(ConfirmOrderFra.class, args);
        TextView price = fra.getView().findViewById(R.id.tvOrderPrice);
        waitUntil(() -> total.contentEquals(price.getText()));
        settle();
        return fra;
    }

    /** Buys 行车记录仪 g3s1 (299, st1) by mail. */
    private static Bundle recorder(String num) {
        Bundle args = new Bundle();
        args.putString("sourceValue", "1");
        args.putString("productId", "g3");
        args.putString("specificationsId", "g3s1");
        args.putString("isDelivery", "2");
        args.putString("num", num);
        return args;
    }

    /**
     * Polls because findViewByPosition returns null until position i is laid out.
     */
    private static View row(RecyclerView rv, int i) {
        waitUntil(() -> rv.getLayoutManager().findViewByPosition(i) != null);
        return rv.getLayoutManager().findViewByPosition(i);
    }

    /** Opens the picker the checkout started for a result, lets {@code pick} tap in it, and hands the result back. */
    private static void pick(ConfirmOrderFra confirm, java.util.function.Consumer<Fragment> pick) {
        NaviActivity host = (NaviActivity) confirm.getActivity();
        // Robolectric's getNextStartedActivityForResult removes the queued start and returns it
        // with its request code; only its intent is kept.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        NaviActivity navi = Robolectric.buildActivity(NaviActivity.class, intent).setup().get();
        settle();
        pick.accept(navi.getSupportFragmentManager().findFragmentById(R.id.flNaviContent));
        waitUntil(navi::isFinishing);
        // receiveResult delivers the picker's result to the checkout as onActivityResult would;
        // the settle after it lets the totals update.
        shadowOf(host).receiveResult(intent, shadowOf(navi).getResultCode(), shadowOf(navi).getResultIntent());
        settle();
    }

    private static Row submit(ConfirmOrderFra confirm) {
        confirm.getView().findViewById(R.id.tvSubmit).performClick();
        waitUntil(() -> confirm.getActivity().isFinishing());
        return orderOf((PayOrderFra) next((NaviActivity) confirm.getActivity()));
    }

    @Test
    public void useACoupon() {
        Row u = newUser();
        // Coupon cp1 at status "0" is unused; after submit it must read "1", which means used.
        Row coupon = server.db().insert("userCoupons", new Row("userId", u.s("id"), "couponId", "cp1", "status", "0"));
        // 299 + freight 3
        ConfirmOrderFra confirm = checkout(recorder("1"), "¥302.0");
        // The coupon entry llYhq is inside the first store card of rvShop.
        View store = row(confirm.getView().findViewById(R.id.rvShop), 0);
        store.findViewById(R.id.llYhq).performClick();
        pick(confirm, f -> row(f.getView().findViewById(R.id.xRecyclerView), 0).findViewById(R.id.llItem).performClick());
        // 302 minus the 10.00 coupon gives 292, matching couponPrice below.
        assertEquals("¥292.0", ((TextView) confirm.getView().findViewById(R.id.tvOrderPrice)).getText().toString());

        Row order = submit(confirm);
        assertEquals("10.00", order.s("couponPrice"));
        assertEquals("292.00", order.s("orderPrice"));
        assertEquals("1", coupon.s("status"));
    }

    @Test
    public void couponBelowItsThresholdIsRefused() {
        Row u = newUser();
        server.db().insert("userCoupons", new Row("userId", u.s("id"), "couponId", "cp2", "status", "0"));
        Bundle args = recorder("1");
        args.putString("productId", "g4");
        args.putString("specificationsId", "g4s1");
        // 268 + freight 8 at st3, whose coupon needs 500
        ConfirmOrderFra confirm = checkout(args, "¥276.0");
        row(confirm.getView().findViewById(R.id.rvShop), 0).findViewById(R.id.llYhq).performClick();
        // The pick helper is not used because this picker must stay open after the tap.
        NaviActivity host = (NaviActivity) confirm.getActivity();
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        NaviActivity navi = Robolectric.buildActivity(NaviActivity.class, intent).setup().get();
        settle();
        Fragment yhq = navi.getSupportFragmentManager().findFragmentById(R.id.flNaviContent);
        row(yhq.getView().findViewById(R.id.xRecyclerView), 0).findViewById(R.id.llItem).performClick();
        // 276 is below the 500 threshold, so the tap only brings up the toast.
        assertEquals("未达到该优惠券的使用门槛", ShadowToast.getTextOfLatestToast());
        assertFalse(navi.isFinishing());
    }

    @Test
    public void chooseFreight() {
        newUser();
        // 2 x 299 + 同城配送 2 x 3
        ConfirmOrderFra confirm = checkout(recorder("2"), "¥604.0");
        View store = row(confirm.getView().findViewById(R.id.rvShop), 0);
        store.findViewById(R.id.tvSendType).performClick();
        // Item 1 is the second choice, 快递, at 6 per item.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvChoose)).performItemClick(1);
        assertEquals("快递", ((TextView) store.findViewById(R.id.tvSendType)).getText().toString());
        // 快递 2 x 6
        assertEquals("¥610.0", ((TextView) confirm.getView().findViewById(R.id.tvOrderPrice)).getText().toString());

        Row order = submit(confirm);
        // The stored freightId names the express option of st1, and 2 x 6 gives freightPrice
        // 12.00.
        assertEquals("f-st1-express", order.s("freightId"));
        assertEquals("12.00", order.s("freightPrice"));
        assertEquals("610.00", order.s("orderPrice"));
    }

    @Test
    public void chooseAContact() {
        Row u = newUser();
        server.db().insert("contacts", new Row("userId", u.s("id"), "contactsName", "王五", "contactsMobile", "13900001111",
                "isDefault", "0"));
        Bundle args = new Bundle();
        args.putString("sourceValue", "2");
        args.putString("productId", "v2");
        args.putString("num", "1");
        // hosted by hand, so that the checkout is stopped while the picker is open and resumed after, as on a phone
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivitySwitcher.startFragment(from, ConfirmOrderFra.class, args);
        ActivityController<NaviActivity> c = Robolectric.buildActivity(NaviActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        ConfirmOrderFra confirm = (ConfirmOrderFra) c.get().getSupportFragmentManager().findFragmentById(R.id.flNaviContent);
        TextView name = confirm.getView().findViewById(R.id.tvContactsName);
        // The default contact 李车友 must show first, so that the change afterwards is visible.
        waitUntil(() -> "李车友".contentEquals(name.getText()));
        settle();
        confirm.getView().findViewById(R.id.tvPeople).performClick();
        Intent intent = shadowOf(c.get()).getNextStartedActivityForResult().intent;
        // Pauses and stops the checkout before the picker starts, as leaving the screen on a phone
        // would.
        c.pause().stop();
        NaviActivity navi = Robolectric.buildActivity(NaviActivity.class, intent).setup().get();
        Fragment lxr = navi.getSupportFragmentManager().findFragmentById(R.id.flNaviContent);
        // Row 1 is expected to be 王五, the added non-default contact, as the assertions below
        // check.
        row(lxr.getView().findViewById(R.id.xRecyclerView), 1).findViewById(R.id.llItem).performClick();
        waitUntil(navi::isFinishing);
        // The result arrives while the checkout is stopped; it is then restarted, started and
        // resumed in the lifecycle's order.
        shadowOf(c.get()).receiveResult(intent, shadowOf(navi).getResultCode(), shadowOf(navi).getResultIntent());
        c.restart().start().resume();
        settle();
        // The name view fetched before the stop must show the picked contact after the resume.
        assertEquals("王五", name.getText().toString());

        Row order = submit(confirm);
        assertEquals("王五", order.s("contactsName"));
        assertEquals("13900001111", order.s("contactsMobile"));
    }
}
