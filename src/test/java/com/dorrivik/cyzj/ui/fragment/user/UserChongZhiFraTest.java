/*
 * Drives the top-up screen hosted in a NaviActivity. The amount comes from a preset cell or from
 * the amount field, the method from the WeChat checkbox, and tvPay submits. The stub's payments
 * table shows whether a recharge was created, and the user's balance shows it was not credited.
 * The second test checks that the screen warns and creates nothing when either input is missing.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.NaviActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Row;

/** Top-up: a preset amount by WeChat leaves an unpaid recharge (the SDK has no app to pay with). */
public class UserChongZhiFraTest extends AppTestBase {

    @Test
    public void wechatTopUpCreatesAnUnpaidRecharge() {
        Row u = ChangePayPswFraTest.newUser("0.00");
        NaviActivity navi = (NaviActivity) host(UserChongZhiFra.class, null).getActivity();
        RecyclerView rv = navi.findViewById(R.id.recyclerView);
        // Adapter position 3 is the preset cell that the assertion expects to read 50元.
        TextView fifty = rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tvMoney);
        assertEquals("50元", fifty.getText().toString());
        fifty.performClick();
        navi.findViewById(R.id.cb_WeChat).performClick();
        navi.findViewById(R.id.tvPay).performClick();
        // The payment row appears once the order reaches the server. settle then lets the app
        // handle the reply before the rows are counted.
        waitUntil(() -> !server.db().where("payments", "userId", u.s("id")).isEmpty());
        settle();
        List<Row> pays = server.db().where("payments", "userId", u.s("id"));
        assertEquals(1, pays.size());
        assertEquals("recharge", pays.get(0).s("type"));
        assertEquals("50.00", pays.get(0).s("amount"));
        assertEquals("wechat", pays.get(0).s("method"));
        // A status of 0 and a balance still at 0.00 mean the recharge is unpaid, and the screen
        // stays open.
        assertEquals("0", pays.get(0).s("status"));
        assertEquals("0.00", u.s("balance"));
        assertFalse(navi.isFinishing());
    }

    @Test
    public void aClearedAmountOrUntickedMethodIsNotCharged() {
        Row u = ChangePayPswFraTest.newUser("0.00");
        NaviActivity navi = (NaviActivity) host(UserChongZhiFra.class, null).getActivity();
        EditText etMoney = navi.findViewById(R.id.etMoney);
        // Typing an amount and then clearing it leaves no amount, because no preset was chosen
        // either, so the first warning asks for an amount.
        etMoney.setText("80");
        etMoney.setText("");
        navi.findViewById(R.id.cb_WeChat).performClick();
        navi.findViewById(R.id.tvPay).performClick();
        settle();
        assertEquals("请选择或输入充值金额", ShadowToast.getTextOfLatestToast());

        RecyclerView rv = navi.findViewById(R.id.recyclerView);
        // With a preset chosen, the second click on the WeChat box unticks it, since the earlier
        // click ticked it. The warning therefore asks for a payment method, and no payment row is
        // created.
        rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tvMoney).performClick();
        navi.findViewById(R.id.cb_WeChat).performClick();
        navi.findViewById(R.id.tvPay).performClick();
        settle();
        assertEquals("请选择充值方式", ShadowToast.getTextOfLatestToast());
        assertTrue(server.db().where("payments", "userId", u.s("id")).isEmpty());
    }
}
