/*
 * Robolectric test that seeds a quoted insurance order (status "2", offer 3200.00) for a user with
 * 5000.00 and a pay password. It opens the order from UserBxFra into UserBxDetailFra, previews the
 * quote image and pays from the balance. Each next screen is built by hand from the intent the
 * previous one started. The order must end at status "3" and the balance at 1800.00.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.ui.fragment.bx.UserBxDetailFra;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Row;

/** My insurance: the list opens an order's detail with its quote list; a quoted order is paid from the balance. */
public class UserBxFraTest extends AppTestBase {

    @Test
    public void quotedOrderIsPaidFromTheBalance() {
        Row u = TransferFraTest.withPayWord(ChangePayPswFraTest.newUser("5000.00"));
        // The image fields point at the stub server's baseUrl, so the preview can load a real
        // picture.
        Row io = server.db().insert("insuranceOrders", new Row("userId", u.s("id"), "storeId", "st1", "insuranceId", "ip1",
                "userName", "赵六", "carNum", "京C66666", "policyHolder", "赵六", "mobile", u.s("phone"), "natureId", "n1",
                "buyId", "bi2", "commercialId", "ci1", "liabilityAmount", "100000", "drivingLicense", server.baseUrl() + "/img/l.png",
                "frontCard", server.baseUrl() + "/img/f.png", "reverseCard", server.baseUrl() + "/img/r.png",
                "status", "2", "offerAmount", "3200.00", "offerDetailed", server.baseUrl() + "/img/offer.png"));
        NaviActivity list = (NaviActivity) host(UserBxFra.class, null).getActivity();
        RecyclerView rv = list.findViewById(R.id.xRecyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        // The holder at position 0 exists only because the list was awaited to hold one item.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llItem).performClick();

        NaviActivity detail = Robolectric.buildActivity(NaviActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(UserBxDetailFra.class.getName(), detail.getIntent().getStringExtra("fragment"));
        TextView carNum = detail.findViewById(R.id.tvCarNum);
        // Labels carry their prefix, so the whole text is compared.
        waitUntil(() -> carNum.getText().toString().equals("车牌号：京C66666"));
        assertEquals("购买险种：交强险+商业险", ((TextView) detail.findViewById(R.id.tvCommercialName)).getText().toString());
        // The pay bar must be visible for this quoted order.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llBottom).getVisibility());
        detail.findViewById(R.id.tvCkqd).performClick(); // 查看报价清单
        Dialog preview = ShadowDialog.getLatestDialog();
        ViewGroup content = preview.getWindow().getDecorView().findViewById(android.R.id.content);
        // The preview's pager is reached through the first child of the dialog content's first
        // child. If that dialog layout changes, these casts break.
        ViewGroup pager = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        // Waits until the first page's ImageView has a drawable, which shows the quote image has
        // loaded.
        waitUntil(() -> pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0)).getDrawable() != null);
        preview.dismiss();
        detail.findViewById(R.id.tvPay).performClick();

        NaviActivity pay = Robolectric.buildActivity(NaviActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        TextView money = pay.findViewById(R.id.etMoney);
        // The amount comes from offerAmount and cannot be edited.
        assertEquals("3200.00", money.getText().toString());
        assertFalse(money.isEnabled());
        // The shown balance must reach 5000 before the balance option is ticked.
        waitUntil(() -> ((TextView) pay.findViewById(R.id.tvBalance)).getText().toString().contains("5000"));
        pay.findViewById(R.id.cb_Balance).performClick();
        pay.findViewById(R.id.tvPay).performClick();
        settle();
        // As in TransferFraTest, the pay password dialog is found by its "Menu" tag, and typing
        // 123456 alone submits.
        DialogFragment psw = (DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("Menu");
        ((TextView) psw.getView().findViewById(R.id.etPsw)).setText("123456");
        waitUntil(pay::isFinishing);
        assertEquals("3", io.s("status"));
        // 5000.00 minus the 3200.00 offer leaves 1800.00, and the order row must move to status
        // "3".
        assertEquals("1800.00", u.s("balance"));
    }
}
