/*
 * Drives the order tabs and the action buttons on an order card. The shared order helper, also
 * used by the detail and rating tests, inserts one goods line for a given user and status. Each
 * test hosts the orders screen on a tab position, finds the child list whose state argument
 * matches, waits for its first card and taps through to the server change. Some actions also check
 * that the card leaves its tab afterwards.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import static com.dorrivik.cyzj.ui.fragment.order.ConfirmOrderFraTest.next;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.NaviActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.Db;
import stubserver.Row;

/** The order tabs and the actions on an order card: cancel with a reason, pay, confirm receipt, delete. */
public class OrderListFraTest extends AppTestBase {

    /** An order of one goods line of the user's, in the given status (paid and shipped unless "1"). */
    static Row order(Row user, String status) {
        // A single 68.00 line; with 6.00 freight and no coupon the order totals 74.00.
        Row line = new Row("id", server.db().id(), "productId", "g5", "specificationsId", "", "type", "1", "num", "1",
                "price", "68.00", "productName", "博世无骨雨刮器", "specificationsName", "对装", "picture", "", "status", "1");
        Row o = new Row("orderNum", "T" + server.db().id(), "userId", user.s("id"), "storeId", "st1", "status", status,
                "products", new ArrayList<>(List.of(line)), "serves", new ArrayList<>(), "freightId", "f-st1-express",
                "freightPrice", "6.00", "couponPrice", "0.00", "orderPrice", "74.00", "isDelivery", "2",
                "logisticsName", "李车友", "logisticsMobile", "13800000002", "province", "北京市", "city", "北京市", "area", "海淀区",
                "logisticsAddress", "学院路1号");
        // Any status but "1" gets payment and shipping data, including logisticsNo as "SF" plus
        // the order number.
        if (!status.equals("1")) {
            o.with("payTime", Db.now(), "payMethod", "余额支付", "sendTime", Db.now(), "expressName", "顺丰速运", "logisticsNo", "SF" + o.s("orderNum"));
        }
        // Tests keep the returned row and poll it, so the server's later changes are read through
        // it.
        return server.db().insert("orders", o);
    }

    /** Opens the orders screen on the tab, and returns the card of its first order once loaded. */
    private static View firstCard(int position, String state) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        OrderFra orders = host(OrderFra.class, args);
        RecyclerView rv = null;
        // Each tab is a child fragment whose "state" argument selects the statuses it lists;
        // position and state differ, e.g. position 5 has state "7".
        for (Fragment f : orders.getChildFragmentManager().getFragments()) {
            if (state.equals(f.getArguments().getString("state"))) rv = f.getView().findViewById(R.id.xRecyclerView);
        }
        // Copied into a final local so the lambda below can capture it; if no tab matched, it
        // stays null and the wait fails.
        RecyclerView list = rv;
        waitUntil(() -> list.getAdapter().getItemCount() > 0 && list.getLayoutManager().findViewByPosition(0) != null);
        settle(); // the refresh header finishes closing, as before a user's tap
        return list.getLayoutManager().findViewByPosition(0);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void tabShowsOrdersOfItsStatus() {
        // This user has an unpaid and a shipped order, and the state "3" tab must list only the
        // shipped one.
        Row user = ConfirmOrderFraTest.newUser();
        order(user, "1");
        Row shipped = order(user, "3");
        View card = firstCard(3, "3");
        assertEquals("订单编号：" + shipped.s("orderNum"), text(card, R.id.tvOrderNum));
        assertEquals("待收货", text(card, R.id.tvState));
        assertEquals("确认收货", text(card, R.id.tvRight));
        RecyclerView list = (RecyclerView) card.getParent();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void cancelWithReason() {
        // An unpaid order in the all-orders tab, whose state is empty, offers cancelling on its
        // left button.
        Row o = order(ConfirmOrderFraTest.newUser(), "1");
        close(host(ShOrderFra.class, new Bundle()).requireActivity()); // 退款/售后, then back
        View card = firstCard(0, "");
        card.findViewById(R.id.tvLeft).performClick();
        CancelOrderFra cancel = (CancelOrderFra) next((NaviActivity) card.getContext());
        RecyclerView reasons = cancel.getView().findViewById(R.id.rvReason);
        waitUntil(() -> reasons.getLayoutManager().findViewByPosition(1) != null);
        // Chooses the second reason, stored as cancelReason, and cancelling sets status "0".
        reasons.getLayoutManager().findViewByPosition(1).performClick();
        cancel.getView().findViewById(R.id.tvConfirm).performClick();
        waitUntil(() -> cancel.getActivity().isFinishing());
        assertEquals("0", o.s("status"));
        assertEquals("信息填写错误，重新下单", o.s("cancelReason"));
    }

    @Test
    public void payFromTheList() {
        Row user = ConfirmOrderFraTest.newUser();
        Row o = order(user, "1");
        // Tab 1 lists status "1", whose right button opens payment.
        View card = firstCard(1, "1");
        card.findViewById(R.id.tvRight).performClick();
        PayOrderFra pay = (PayOrderFra) next((NaviActivity) card.getContext());
        TextView balance = pay.getView().findViewById(R.id.tvBalance);
        // The balance label is filled asynchronously, so the wait ensures data is loaded before
        // choosing balance payment.
        waitUntil(() -> balance.getText().toString().contains("¥"));
        ((CheckBox) pay.getView().findViewById(R.id.cb_Balance)).setChecked(true);
        pay.getView().findViewById(R.id.tvPay).performClick();
        settle();
        // The password dialog is registered under the tag "Menu" once the settle lets it show.
        DialogFragment psw = (DialogFragment) pay.getActivity().getSupportFragmentManager().findFragmentByTag("Menu");
        ((EditText) psw.getView().findViewById(R.id.etPsw)).setText("123456");
        waitUntil(() -> pay.getActivity().isFinishing());
        assertEquals("2", o.s("status"));
        assertEquals("926.00", user.s("balance"));
    }

    @Test
    public void confirmReceipt() {
        Row o = order(ConfirmOrderFraTest.newUser(), "3");
        // The card from the first host only supplies the activity to close; the card used below
        // comes from a second host.
        close((NaviActivity) firstCard(3, "3").getContext()); // 待收货, then back
        View card = firstCard(3, "3");
        card.findViewById(R.id.tvRight).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        waitUntil(() -> o.is("status", "4"));
        RecyclerView list = (RecyclerView) card.getParent();
        // Confirming moves the order to status "4", so it must leave the awaiting-receipt tab.
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void confirmServiceDone() {
        Row o = order(ConfirmOrderFraTest.newUser(), "8");
        // Status "8" orders are listed under the tab at position 5, whose state is "7".
        View card = firstCard(5, "7");
        assertEquals("确认完成", text(card, R.id.tvRight));
        card.findViewById(R.id.tvRight).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        // Confirming completion moves the order from status "8" to "9".
        waitUntil(() -> o.is("status", "9"));
    }

    @Test
    public void deleteCancelledOrder() {
        Row o = order(ConfirmOrderFraTest.newUser(), "0");
        View card = firstCard(0, "");
        // A cancelled order, status "0", offers deletion on its left button.
        assertEquals("删除订单", text(card, R.id.tvLeft));
        card.findViewById(R.id.tvLeft).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        // Deletion marks the row with deleted "1" instead of removing it, and the card drops out
        // of the list.
        waitUntil(() -> o.is("deleted", "1"));
        RecyclerView list = (RecyclerView) card.getParent();
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
    }
}
