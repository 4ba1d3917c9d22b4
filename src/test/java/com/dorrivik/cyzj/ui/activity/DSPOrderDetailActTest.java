/*
 * Drives DSPOrderDetailAct over quote orders inserted straight into the server's database, each
 * for a new user with one product at 35.00 x4 and freight 10.00, opened through start with orderId
 * and type. The bottom buttons tvLeft and tvRight change meaning with type, status and isPay, so
 * each test picks those values and then checks either the Row the page updates on the server or
 * the next activity's fragment name and args. Confirming actions go through the dialog opened by
 * the button, and next polls because a start may follow a network reply.
 */
package com.dorrivik.cyzj.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataObjectBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.Row;

/** A quote order's page: pay with the chosen quantities, confirm, delete, cancel, logistics, reorder. */
public class DSPOrderDetailActTest extends ActTestBase {

    /**
     * User of the latest order built by offer; the reorder test looks up that user's orders by it.
     */
    private String uid;

    /** A quote order of a new user: 火花塞 quoted 35.00 x4, freight 10.00. */
    private Row offer(String type, String status, String isPay) {
        // A new user for each order keeps lookups by userId limited to this test's rows.
        uid = newUser();
        Row car = server.db().insert("carMsgs", new Row("userId", uid, "factoryTime", "2018-06"));
        // One price option, 35.00 each for 4: 140.00 of goods plus freight 10.00 matches the
        // orderPrice of 150.00.
        Row option = new Row("id", server.db().id(), "price", "35.00", "num", "4");
        // Lists are copied into ArrayList, which is mutable, unlike the List.of result.
        Row product = new Row("id", server.db().id(), "productName", "火花塞", "orderProductPriceResponses", new ArrayList<>(List.of(option)));
        return server.db().insert("offerOrders", new Row("orderNum", "T" + uid, "userId", uid, "storeId", "st1", "type", type,
                "userCarMsgId", car.s("id"), "status", status, "isPay", isPay, "freightPrice", "10.00", "orderPrice", "150.00",
                "products", new ArrayList<>(List.of(product))));
    }

    private static DSPOrderDetailAct open(Row o) {
        DSPOrderDetailAct act = start(DSPOrderDetailAct.class, args("orderId", o.s("id"), "type", o.s("type")));
        TextView num = act.findViewById(R.id.tvOrderNum);
        // A non-empty tvOrderNum marks the order's details as shown.
        waitUntil(() -> num.getText().length() > 0);
        return act;
    }

    @Test
    public void buttonsWaitForTheOrder() {
        // orderId gone matches no order; the buttons must start nothing while no order is loaded.
        DSPOrderDetailAct act = start(DSPOrderDetailAct.class, args("orderId", "gone", "type", "1"));
        settle();
        act.findViewById(R.id.tvDh).performClick();
        act.findViewById(R.id.tvLxkf).performClick();
        settle();
        assertEquals(null, shadowOf(act).getNextStartedActivity());
    }

    private static String text(DSPOrderDetailAct act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** Taps the bottom button, then the dialog's 确定. */
    private static void confirm(DSPOrderDetailAct act, int button) {
        act.findViewById(button).performClick();
        // The latest dialog is the one the button just opened; its tvRight is the confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
    }

    private static Intent next(DSPOrderDetailAct act) {
        Intent[] next = new Intent[1];
        // Polls for the next started activity; the one-element array lets the lambda hand the
        // intent back.
        waitUntil(() -> (next[0] = shadowOf(act).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void payWithOneLessOpensPaymentForTheNewTotal() {
        Row o = offer("1", "2", "0");
        DSPOrderDetailAct act = open(o);
        assertEquals("150.00", text(act, R.id.tvOrderPrice));
        RecyclerView goods = act.findViewById(R.id.recyclerView);
        // One less: 35.00 x3 = 105.00, plus freight 10.00 = 115.00, shown straight away.
        goods.getChildAt(0).findViewById(R.id.ivReduce).performClick();
        assertEquals("115.00", text(act, R.id.tvOrderPrice));

        // Type 1 at status 2 with isPay 0 puts the pay action on tvRight.
        assertEquals("去付款", text(act, R.id.tvRight));
        act.findViewById(R.id.tvRight).performClick();
        Intent pay = next(act);
        assertTrue(pay.getStringExtra("fragment").endsWith("PayOrderFra"));
        assertEquals("115.00", pay.getBundleExtra("args").getString("money"));
        // The data arg is a payment id; that payment must name this order and the reduced amount,
        // so the new quantity reached the server.
        Row payment = server.db().get("payments", pay.getBundleExtra("args").getString("data"));
        assertEquals(o.s("id"), payment.s("offerOrderId"));
        assertEquals("115.00", payment.s("amount"));
    }

    @Test
    public void confirmReceiptCompletesTheOrder() {
        Row o = offer("1", "4", "1");
        DSPOrderDetailAct act = open(o);
        assertEquals("确认收货", text(act, R.id.tvRight));
        confirm(act, R.id.tvRight);
        // Waits for the page to finish; the Row read below must then hold the new status.
        waitUntil(act::isFinishing);
        assertEquals("5", o.s("status"));
    }

    @Test
    public void confirmCompletionOfLabourCompletesTheOrder() {
        Row o = offer("2", "4", "1");
        DSPOrderDetailAct act = open(o);
        assertEquals("确认完成", text(act, R.id.tvRight));
        confirm(act, R.id.tvRight);
        waitUntil(act::isFinishing);
        // A type 2 order reaches status 6 where a type 1 order reaches 5.
        assertEquals("6", o.s("status"));
    }

    @Test
    public void deleteRemovesACompletedOrder() {
        // At status 5, tvRight deletes the order.
        Row o = offer("1", "5", "1");
        DSPOrderDetailAct act = open(o);
        confirm(act, R.id.tvRight);
        waitUntil(act::isFinishing);
        // The order is marked by a deleted field of 1 on its row.
        assertEquals("1", o.s("deleted"));
    }

    @Test
    public void cancelOpensTheCancelPageForThisOrder() {
        Row o = offer("1", "1", "0");
        DSPOrderDetailAct act = open(o);
        act.findViewById(R.id.tvLeft).performClick();
        Intent cancel = next(act);
        assertTrue(cancel.getStringExtra("fragment").endsWith("CancelOrderFra"));
        // The order id is passed under the key orderNum, and type as an int.
        assertEquals(o.s("id"), cancel.getBundleExtra("args").getString("orderNum"));
        assertEquals(1, cancel.getBundleExtra("args").getInt("type"));
    }

    @Test
    public void logisticsOpensForAShippedOrder() {
        Row o = offer("1", "4", "1");
        DSPOrderDetailAct act = open(o);
        // At status 4 tvLeft opens logistics, while tvRight confirms receipt.
        act.findViewById(R.id.tvLeft).performClick();
        Intent wl = next(act);
        assertTrue(wl.getStringExtra("fragment").endsWith("WuLiuInfoFra"));
        assertEquals(o.s("id"), wl.getBundleExtra("args").getString("orderId"));
    }

    @Test
    public void reorderSubmitsTheSameProductsAgain() {
        // At status 0 the reorder button tvZlyd is shown.
        Row o = offer("1", "0", "1");
        DSPOrderDetailAct act = open(o);
        assertEquals(View.VISIBLE, act.findViewById(R.id.tvZlyd).getVisibility());
        act.findViewById(R.id.tvZlyd).performClick();
        // Reorder adds a second order for the user; the new one has status 1 and the same product.
        waitUntil(() -> server.db().where("offerOrders", "userId", uid).size() == 2);
        Row again = server.db().where("offerOrders", "userId", uid, "status", "1").get(0);
        assertEquals("火花塞", again.rows("products").get(0).s("productName"));
        Intent success = next(act);
        assertTrue(success.getStringExtra("fragment").endsWith("SubmitOrderSuccessFra"));
        // The success page is built from its intent to check the text of tvOrder.
        NaviActivity page = Robolectric.buildActivity(NaviActivity.class, success).setup().get();
        assertEquals("“我的”-“多商品报价订单”", ((TextView) page.findViewById(R.id.tvOrder)).getText().toString());
        page.findViewById(R.id.tvOrder).performClick();
        // No assertion: building the page that tvOrder opens must not throw.
        Robolectric.buildActivity(NaviActivity.class, shadowOf(page).getNextStartedActivity()).setup();
    }

    @Test
    public void afterSalesAndChatForACompletedOrder() {
        Row o = offer("1", "5", "1");
        DSPOrderDetailAct act = open(o);
        // For a completed order tvLeft opens after-sales with the whole order bean, not just its
        // id.
        act.findViewById(R.id.tvLeft).performClick();
        Intent refund = next(act);
        assertTrue(refund.getStringExtra("fragment").endsWith("RefundDspOrderFra"));
        assertEquals(o.s("id"), ((DataObjectBean) refund.getBundleExtra("args").getSerializable("bean")).id);
        act.findViewById(R.id.tvLxkf).performClick();
        // Chat with the seller goes to u3.
        assertEquals("u3", next(act).getData().getQueryParameter("targetId"));
    }
}
