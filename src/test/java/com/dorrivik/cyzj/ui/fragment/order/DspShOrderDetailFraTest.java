/*
 * Drives the quote after-sales detail screen against the stub server: each test inserts a quote
 * order with a refund request in one status, opens the detail by the refund's id, and waits for
 * the status-dependent button before tapping it. Each action ends with the hosting activity
 * finishing, and the tests check the server's rows afterwards. Delete also needs the separately
 * hosted list to drop the card once the request is gone.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import static com.dorrivik.cyzj.ui.fragment.order.ConfirmOrderFraTest.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Row;

/** The quote after-sales detail: revoking, sending the goods back with a tracking number, deleting. */
public class DspShOrderDetailFraTest extends AppTestBase {

    /** A paid goods quote of a new user with a refund request for one of its items, in the given status. */
    private static Row refund(String status) {
        // The single option is priced 35.00 with quantity 2, so with 10.00 freight the order total
        // is 2 × 35.00 + 10.00 = 80.00.
        Row u = newUser();
        Row option = new Row("id", server.db().id(), "price", "35.00", "num", "2", "selectNum", "2");
        Row o = server.db().insert("offerOrders", new Row("orderNum", "Q" + server.db().id(), "userId", u.s("id"), "storeId", "st1",
                "type", "1", "status", "5", "isPay", "1", "freightPrice", "10.00", "orderPrice", "80.00",
                "products", new ArrayList<>(List.of(new Row("id", server.db().id(), "productName", "火花塞",
                        "orderProductPriceResponses", new ArrayList<>(List.of(option)))))));
        // The refund asks back one of the option's two units, so its refundPrice of 35.00 matches
        // one unit's price.
        return server.db().insert("offerRefunds", new Row("userId", u.s("id"), "offerOrderId", o.s("id"), "storeId", "st1",
                "refundReason", "买多了", "items", new ArrayList<>(List.of(new Row("id", option.s("id"), "num", "1"))),
                "refundPrice", "35.00", "status", status));
    }

    /**
     * Returns the detail only once the loaded data has been drawn, judged by the expected label on
     * either bottom button, because the two buttons are filled asynchronously and a tap before
     * then would act on an empty screen.
     */
    private static DspShOrderDetailFra detail(Row r, String button) {
        Bundle args = new Bundle();
        args.putString("id", r.s("id"));
        DspShOrderDetailFra fra = host(DspShOrderDetailFra.class, args);
        waitUntil(() -> button.contentEquals(((TextView) fra.getView().findViewById(R.id.tvRight)).getText())
                || button.contentEquals(((TextView) fra.getView().findViewById(R.id.tvLeft)).getText()));
        return fra;
    }

    @Test
    public void revoke() {
        Row r = refund("1");
        // Status "1" puts the revoke label on a button, and the asserted refund amount is the
        // 35.00 from the fixture.
        DspShOrderDetailFra fra = detail(r, "撤销申请");
        assertEquals("退款金额：¥35.00", ((TextView) fra.getView().findViewById(R.id.tvRefundPrice)).getText().toString());
        // The left button asks for confirmation first; the dialog's right button confirms.
        fra.getView().findViewById(R.id.tvLeft).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        waitUntil(() -> fra.getActivity().isFinishing());
        // Revoking removes the refund row from the server entirely rather than changing its
        // status.
        assertNull(server.db().get("offerRefunds", r.s("id")));
    }

    @Test
    public void fillReturnTracking() {
        // In status "2" the tracking entry sits on the right button of the detail, not the left
        // one as on the list card.
        Row r = refund("2");
        DspShOrderDetailFra fra = detail(r, "填写物流单号");
        fra.getView().findViewById(R.id.tvRight).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etName)).setText("顺丰速运");
        ((EditText) d.findViewById(R.id.etInput)).setText("SF445566");
        d.findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> fra.getActivity().isFinishing());
        // Lets every pending request finish, so a duplicate post would have had time to raise its
        // toast before the count is checked.
        settle();
        // Sending the courier and number moves the refund from status "2" to "4".
        assertEquals("4", r.s("status"));
        assertEquals("SF445566", r.s("logisticsNo"));
        // sent once: a second post would be refused ("商家同意后才能填写物流单号") and shown
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void deleteARefundedRequest() {
        Row r = refund("5");
        close(host(DspShOrderFra.class, new Bundle()).requireActivity()); // 报价售后, then back
        // This second list host is the one watched below; its adapter must fall from one card to
        // none once the detail deletes the request.
        RecyclerView list = host(DspShOrderFra.class, new Bundle()).getView().findViewById(R.id.xRecyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        DspShOrderDetailFra fra = detail(r, "删除订单");
        // In status "5" only the delete action is offered, so the left button is hidden.
        assertEquals(View.GONE, fra.getView().findViewById(R.id.tvLeft).getVisibility());
        fra.getView().findViewById(R.id.tvRight).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        waitUntil(() -> fra.getActivity().isFinishing());
        assertNull(server.db().get("offerRefunds", r.s("id")));
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
    }
}
