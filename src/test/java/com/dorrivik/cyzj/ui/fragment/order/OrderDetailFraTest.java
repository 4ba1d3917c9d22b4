/*
 * Drives the order detail screen and the screens it opens: tracking, a courier contact dialog,
 * rating and a refund request. Each test inserts an order through the list test's helper, opens
 * the detail by id and waits until the order number is drawn before reading or tapping. Follow-up
 * screens are reached through the navigation activity's next fragment and checked against the stub
 * server's rows.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import static com.dorrivik.cyzj.ui.fragment.order.ConfirmOrderFraTest.next;
import static com.dorrivik.cyzj.ui.fragment.order.ConfirmOrderFraTest.newUser;
import static com.dorrivik.cyzj.ui.fragment.order.OrderListFraTest.order;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.NaviActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Row;

/** The order detail and what it leads to: tracking, calling the courier, rating and asking for a refund. */
public class OrderDetailFraTest extends AppTestBase {

    /**
     * The order number appears only after the detail has loaded, so matching it marks the screen
     * as ready.
     */
    private static OrderDetailFra detail(Row o) {
        Bundle args = new Bundle();
        args.putString("orderId", o.s("id"));
        OrderDetailFra fra = host(OrderDetailFra.class, args);
        waitUntil(() -> o.s("orderNum").contentEquals(text(fra.getView(), R.id.tvOrderNum)));
        return fra;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView rv, int i) {
        waitUntil(() -> rv.getLayoutManager().findViewByPosition(i) != null);
        return rv.getLayoutManager().findViewByPosition(i);
    }

    @Test
    public void detailShowsTheOrder() {
        // Status "3" is shown as awaiting receipt, with the middle button leading to tracking and
        // the right button confirming receipt.
        Row o = order(newUser(), "3");
        View v = detail(o).getView();
        assertEquals("待收货", text(v, R.id.tvStateTop));
        // 68.00 goods plus 6.00 freight less 0.00 coupon gives 74.00.
        assertEquals("¥74.00", text(v, R.id.tvOrderPrice));
        // The address is province, city, area and street joined with no separator.
        assertEquals("北京市北京市海淀区学院路1号", text(v, R.id.tvAddress));
        assertEquals("查看物流", text(v, R.id.tvMiddle));
        assertEquals("确认收货", text(v, R.id.tvRight));
        assertEquals("博世无骨雨刮器", text(row(v.findViewById(R.id.recyclerView), 0), R.id.tvProductName));
    }

    @Test
    public void trackShipmentAndCopyNumber() {
        Row o = order(newUser(), "3");
        OrderDetailFra fra = detail(o);
        fra.getView().findViewById(R.id.tvMiddle).performClick();
        WuLiuInfoFra wuliu = (WuLiuInfoFra) next((NaviActivity) fra.getActivity());
        View v = wuliu.getView();
        // The number is read by suffix because the label may prefix it; the helper sets
        // logisticsNo to "SF" plus the order number.
        waitUntil(() -> text(v, R.id.tvExpressNo).endsWith(o.s("logisticsNo")));
        assertEquals("顺丰速运", text(v, R.id.tvExpressName));
        assertEquals("商家已发货，快递员已揽收", text(row(v.findViewById(R.id.recyclerView), 0), R.id.tvContent));
        v.findViewById(R.id.tvCopy).performClick();
        // Copying puts the bare tracking number on the system clipboard as the first item of the
        // primary clip.
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(o.s("logisticsNo"), cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void callTheCourierOfAStoreDelivery() {
        Row o = order(newUser(), "3");
        // With this freightId in place of the express one, the middle button opens a contact
        // dialog instead of tracking.
        o.put("freightId", "6800354139692994560");
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        OrderDetailFra fra = detail(o);
        fra.getView().findViewById(R.id.tvMiddle).performClick();
        settle();
        // The dialog is a child fragment registered under the tag "tag"; the settle above lets
        // that transaction commit before the lookup.
        DialogFragment dialog = (DialogFragment) fra.getChildFragmentManager().findFragmentByTag("tag");
        waitUntil(() -> "010-65001234".equals(text(dialog.getView(), R.id.tvMobile)));
        assertEquals("车友之家旗舰店", text(dialog.getView(), R.id.tvName));
        dialog.getView().findViewById(R.id.tvTell).performClick();
        // Tapping the phone starts a dial intent, not a direct call, with the number as a tel URI.
        Intent dial = shadowOf(fra.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-65001234", dial.getDataString());
    }

    @Test
    public void rateAnOrder() {
        // Status "4" puts the rating action on the right button.
        Row o = order(newUser(), "4");
        OrderDetailFra fra = detail(o);
        fra.getView().findViewById(R.id.tvRight).performClick();
        EvaluateOrderFra eval = (EvaluateOrderFra) next((NaviActivity) fra.getActivity());
        View item = row(eval.getView().findViewById(R.id.recyclerView), 0);
        ((EditText) item.findViewById(R.id.etContent)).setText("很好用");
        View stars = item.findViewById(R.id.ratingBar);
        // Touches halfway across the bar's content width, padding excluded; this position is
        // expected to store a score of 3.
        float x = stars.getPaddingLeft() + (stars.getWidth() - stars.getPaddingLeft() - stars.getPaddingRight()) * 0.5f;
        // A down then an up 10 ms later forms a complete tap the bar reacts to.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, stars.getHeight() / 2f, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, stars.getHeight() / 2f, 0));
        eval.getView().findViewById(R.id.submitTv).performClick();
        waitUntil(() -> o.is("status", "5"));
        // The one goods line is g5, so a single evaluation is expected.
        Row e = server.db().where("evaluations", "orderId", o.s("id")).get(0);
        assertEquals("很好用", e.s("evaluateContent"));
        assertEquals("g5", e.s("productId"));
        assertEquals("3", e.s("scope"));
    }

    @Test
    public void askForARefund() {
        Row o = order(newUser(), "3");
        OrderDetailFra fra = detail(o);
        // The refund button sits on the goods line of a shipped order.
        fra.getView().findViewById(R.id.tvProductSqtk).performClick();
        RefundOrderFra refund = (RefundOrderFra) next((NaviActivity) fra.getActivity());
        View v = refund.getView();
        // Selects the only goods line, then the first reason row, which is the quality reason
        // asserted below.
        row(v.findViewById(R.id.rvGoods), 0).findViewById(R.id.ivSelect).performClick();
        row(v.findViewById(R.id.rvReason), 0).performClick();
        ((EditText) v.findViewById(R.id.etContent)).setText("不想要了");
        v.findViewById(R.id.submitTv).performClick();
        // Submitting moves the order from status "3" to "11".
        waitUntil(() -> o.is("status", "11"));
        Row r = server.db().where("refunds", "orderId", o.s("id")).get(0);
        assertEquals("商品质量问题", r.s("refundReason"));
        assertEquals("不想要了", r.s("remark"));
        // Only the 68.00 line price is refunded; the 6.00 freight stays out.
        assertEquals("68.00", r.s("refundPrice"));
        // The success dialog appears asynchronously after submitting, so its confirm button is
        // awaited before the tap.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        waitUntil(() -> refund.getActivity().isFinishing());
    }
}
