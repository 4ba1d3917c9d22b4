/*
 * Tests cancelling orders through CancelOrderFra with the free-text reason. The cancel helper
 * hosts the fragment and taps the given reason rows in order. It then types the remark, confirms
 * and waits for the activity to finish. Each test checks that the order row has status "0" and the
 * typed text as cancelReason. A shop order is identified by its orderNum. A quote order is
 * identified by type 1, with its id under the same "orderNum" key.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import static com.dorrivik.cyzj.ui.fragment.order.ConfirmOrderFraTest.newUser;
import static com.dorrivik.cyzj.ui.fragment.order.OrderListFraTest.order;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;

import org.junit.Test;

import java.util.ArrayList;

import stubserver.Row;

/** Cancelling with the free-text "其它" reason, for a shop order and for a quote order. */
public class CancelOrderFraTest extends AppTestBase {

    /** Picks the listed reasons at the given rows in turn (-1 is the last, "其它"), types the remark and confirms. */
    private static CancelOrderFra cancel(Bundle args, String remark, int... rows) {
        CancelOrderFra fra = host(CancelOrderFra.class, args);
        RecyclerView rv = fra.getView().findViewById(R.id.rvReason);
        // More than one reason must be listed, so that -1 (the last row, "其它") is a different row
        // from 0.
        waitUntil(() -> rv.getAdapter().getItemCount() > 1 && rv.getLayoutManager().findViewByPosition(0) != null);
        for (int i : rows) {
            // Maps -1 to the last adapter position: with 5 reasons, -1 becomes 4; any other value
            // is used as given.
            int at = i < 0 ? rv.getAdapter().getItemCount() - 1 : i;
            // Each target row may not be laid out yet, and findViewByPosition returns null until
            // it is.
            waitUntil(() -> rv.getLayoutManager().findViewByPosition(at) != null);
            rv.getLayoutManager().findViewByPosition(at).performClick();
        }
        EditText et = fra.getView().findViewById(R.id.etRemark);
        // The remark box must be visible after the taps, which happens once "其它" is the chosen
        // reason.
        assertEquals(View.VISIBLE, et.getVisibility());
        et.setText(remark);
        fra.getView().findViewById(R.id.tvConfirm).performClick();
        // The activity finishing is the sign that the cancel request succeeded.
        waitUntil(() -> fra.getActivity().isFinishing());
        return fra;
    }

    @Test
    public void shopOrderWithTypedReason() {
        Row o = order(newUser(), "1");
        Bundle args = new Bundle();
        args.putString("orderNum", o.s("orderNum"));
        cancel(args, "地址写错了", -1);
        // A cancelled order has status "0" on the server.
        assertEquals("0", o.s("status"));
        assertEquals("地址写错了", o.s("cancelReason"));
    }

    @Test
    public void quoteOrderWithTypedReasonAfterAListedOne() {
        Row u = newUser();
        Row q = server.db().insert("offerOrders", new Row("orderNum", "Q" + server.db().id(), "userId", u.s("id"), "storeId", "st1",
                "type", "1", "status", "1", "isPay", "0", "freightPrice", "0.00", "orderPrice", "0.00", "products", new ArrayList<>()));
        Bundle args = new Bundle();
        args.putInt("type", 1);
        // The quote order passes its row id, not an order number, under the "orderNum" key.
        args.putString("orderNum", q.s("id"));
        // the user first taps a listed reason, then changes to "其它" and types one
        cancel(args, "找到更便宜的了", 0, -1);
        assertEquals("0", q.s("status"));
        assertEquals("找到更便宜的了", q.s("cancelReason"));
    }
}
