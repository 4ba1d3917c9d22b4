/*
 * Exercises ShOrderFra, the list of after-sales requests, on one seeded refund at a time. refund
 * sets up a shipped order whose goods line is under refund, plus a refunds row in the given
 * status. firstCard hosts a fresh ShOrderFra and returns its first bound card. Each test taps a
 * button on that card and checks the stub rows or the pushed ShOrderDetailFra.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import static com.dorrivik.cyzj.ui.fragment.order.ConfirmOrderFraTest.next;
import static com.dorrivik.cyzj.ui.fragment.order.ConfirmOrderFraTest.newUser;
import static com.dorrivik.cyzj.ui.fragment.order.OrderListFraTest.order;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.NaviActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.Row;

/** The shop after-sales list: revoking a request, sending the goods back with a tracking number, the detail. */
public class ShOrderFraTest extends AppTestBase {

    /** A shipped order of a new user with a refund request on its goods line in the given status. */
    private static Row refund(String status) {
        // The order is seeded in "11" with prevStatus "3" and its line in "2". Revoking restores
        // these to "3" and "1", as revokeARequest asserts.
        Row o = order(newUser(), "11").with("prevStatus", "3");
        Row line = o.rows("products").get(0);
        line.put("status", "2");
        // The refund covers the first goods line through lineIds, for 68.00 with reason rr1.
        return server.db().insert("refunds", new Row("userId", o.s("userId"), "orderId", o.s("id"), "orderNum", o.s("orderNum"),
                "storeId", "st1", "kind", "products", "lineIds", new ArrayList<>(List.of(line.s("id"))), "isReceived", "1",
                "refundReasonId", "rr1", "refundReason", "商品质量问题", "remark", "有异响", "refundPrice", "68.00", "status", status));
    }

    /**
     * Each call hosts a new list, so each test sees only its own user's request in position 0.
     */
    private static View firstCard() {
        ShOrderFra fra = host(ShOrderFra.class, new Bundle());
        RecyclerView rv = fra.getView().findViewById(R.id.xRecyclerView);
        waitUntil(() -> rv.getLayoutManager().findViewByPosition(0) != null);
        settle(); // the refresh header finishes closing, as before a user's tap
        return rv.getLayoutManager().findViewByPosition(0);
    }

    @Test
    public void revokeARequest() {
        // Status "1" shows as waiting for the shop's consent; in that state the card's left button
        // revokes the request.
        Row r = refund("1");
        Row o = server.db().get("orders", r.s("orderId"));
        View card = firstCard();
        assertEquals("等待商家同意", ((TextView) card.findViewById(R.id.tvState)).getText().toString());
        card.findViewById(R.id.tvLeft).performClick();
        // The revoke goes through a confirm dialog; its right button carries out the revoke.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        // Revoking deletes the refund row, then the order and its line return to their prior
        // statuses.
        waitUntil(() -> server.db().get("refunds", r.s("id")) == null);
        assertEquals("3", o.s("status"));
        assertEquals("1", o.rows("products").get(0).s("status"));
    }

    @Test
    public void fillReturnTrackingNumber() {
        // In status "2" the card's right button opens the dialog for the return carrier and
        // tracking number.
        Row r = refund("2");
        View card = firstCard();
        card.findViewById(R.id.tvRight).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etName)).setText("中通快递");
        ((EditText) d.findViewById(R.id.etInput)).setText("ZTO123456");
        d.findViewById(R.id.tv_sure).performClick();
        // Confirming stores both fields on the refund row and moves its status to "4".
        waitUntil(() -> r.is("status", "4"));
        assertEquals("中通快递", r.s("logisticsType"));
        assertEquals("ZTO123456", r.s("logisticsNum"));
    }

    @Test
    public void refundDetail() {
        Row r = refund("2");
        View card = firstCard();
        card.findViewById(R.id.tvShDetail).performClick();
        // The card's context is the NaviActivity that hosts the list, so next can pick up the
        // detail fragment the tap pushed.
        ShOrderDetailFra detail = (ShOrderDetailFra) next((NaviActivity) card.getContext());
        View v = detail.getView();
        waitUntil(() -> r.s("orderNum").contentEquals(((TextView) v.findViewById(R.id.tvOrderNum)).getText()));
        assertEquals("商品质量问题", ((TextView) v.findViewById(R.id.tvRefundReason)).getText().toString());
        // For a status "2" request the detail's right button offers filling in the tracking
        // number, as on the card.
        assertEquals("填写物流单号", ((TextView) v.findViewById(R.id.tvRight)).getText().toString());
        // The refund amount is shown with a label prefix and the yuan sign before the stored
        // 68.00.
        assertEquals("退款金额：¥68.00", ((TextView) v.findViewById(R.id.tvRefundPrice)).getText().toString());
    }
}
