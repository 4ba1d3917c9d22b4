/*
 * Drives the quote after-sales list: each test inserts a refund request in one status, hosts the
 * list, takes the first card once laid out and taps its left button. The server's refund row is
 * then polled until the action shows in it: removed for a revoke, status "4" with courier and
 * number for a sent return.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import static com.dorrivik.cyzj.ui.fragment.order.ConfirmOrderFraTest.newUser;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.Row;

/** The quote after-sales list: revoking a refund request and sending the goods back with a tracking number. */
public class DspShOrderFraTest extends AppTestBase {

    /** A paid goods quote of a new user with a refund request (one of two items) in the given status. */
    private static Row refund(String status) {
        // Same fixture as the detail test: one option of two units at 35.00, a refund of one unit
        // for 35.00, order total 2 × 35.00 + 10.00 freight = 80.00.
        Row u = newUser();
        Row option = new Row("id", server.db().id(), "price", "35.00", "num", "2", "selectNum", "2");
        Row o = server.db().insert("offerOrders", new Row("orderNum", "Q" + server.db().id(), "userId", u.s("id"), "storeId", "st1",
                "type", "1", "status", "5", "isPay", "1", "freightPrice", "10.00", "orderPrice", "80.00",
                "products", new ArrayList<>(List.of(new Row("id", server.db().id(), "productName", "火花塞",
                        "orderProductPriceResponses", new ArrayList<>(List.of(option)))))));
        return server.db().insert("offerRefunds", new Row("userId", u.s("id"), "offerOrderId", o.s("id"), "storeId", "st1",
                "refundReason", "买多了", "items", new ArrayList<>(List.of(new Row("id", option.s("id"), "num", "1"))),
                "refundPrice", "35.00", "status", status));
    }

    /**
     * A fresh user owns exactly one refund request, so position 0 is the card under test; waiting
     * on the layout manager rather than the adapter ensures the card view exists and can be
     * clicked.
     */
    private static View firstCard() {
        DspShOrderFra fra = host(DspShOrderFra.class, new Bundle());
        RecyclerView rv = fra.getView().findViewById(R.id.xRecyclerView);
        waitUntil(() -> rv.getLayoutManager().findViewByPosition(0) != null);
        settle(); // the refresh header finishes closing, as before a user's tap
        return rv.getLayoutManager().findViewByPosition(0);
    }

    @Test
    public void revokeARefundRequest() {
        Row r = refund("1");
        View card = firstCard();
        // Status "1" is labelled as awaiting review on the card.
        assertEquals("待审核", ((TextView) card.findViewById(R.id.tvState)).getText().toString());
        card.findViewById(R.id.tvLeft).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        // The list gives no finishing activity to wait on, so success is read from the server once
        // the row disappears.
        waitUntil(() -> server.db().get("offerRefunds", r.s("id")) == null);
    }

    @Test
    public void fillReturnTrackingNumber() {
        Row r = refund("2");
        View card = firstCard();
        // On the list card a status "2" request carries its tracking action on the left button.
        card.findViewById(R.id.tvLeft).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etName)).setText("顺丰速运");
        ((EditText) d.findViewById(R.id.etInput)).setText("SF778899");
        d.findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> r.is("status", "4"));
        // The courier name typed into the dialog's name field is stored as logisticsCode.
        assertEquals("顺丰速运", r.s("logisticsCode"));
        assertEquals("SF778899", r.s("logisticsNo"));
    }
}
