/*
 * Robolectric tests of TxAlipayFra withdrawing to Alipay. open passes the balance and withdrawal
 * rate as arguments, and fill types account, name and amount. The tests then check the shown
 * payout, the user's balance and the stored withdrawal row, or the refusal when the amount is
 * above the balance.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.NaviActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Row;

/** Withdrawal to Alipay from the mine tab's balance. */
public class TxAlipayFraTest extends AppTestBase {

    static NaviActivity open(String balance) {
        Bundle b = new Bundle();
        b.putString("balance", balance);
        // This matches the withdrawalStandard that newUser stores, so the screen and the server
        // use the same rate.
        b.putString("withdrawalStandard", "0.6");
        return (NaviActivity) host(TxAlipayFra.class, b).getActivity();
    }

    static void fill(NaviActivity navi, String money) {
        ((TextView) navi.findViewById(R.id.etAccount)).setText("zhang@example.com");
        ((TextView) navi.findViewById(R.id.etUserName)).setText("张三");
        ((TextView) navi.findViewById(R.id.etMoney)).setText(money);
    }

    @Test
    public void withdrawsAndOpensTheSuccessPage() {
        Row u = ChangePayPswFraTest.newUser("200.00");
        NaviActivity navi = open("200.00");
        fill(navi, "123.45");
        // 0.6 acts as a percent. 123.45 times 0.6% is 0.7407, which is 0.74 in cents, and 123.45
        // minus 0.74 gives 122.71, shown before submitting.
        assertEquals("122.71", ((TextView) navi.findViewById(R.id.tvPrice)).getText().toString());
        navi.findViewById(R.id.tvSubmit).performClick();
        waitUntil(navi::isFinishing);
        Intent next = shadowOf(navi).getNextStartedActivity();
        assertEquals(TxSuccessFra.class.getName(), next.getStringExtra("fragment"));
        // The full 123.45 leaves the balance, taking 200.00 down to 76.55, while the row records
        // 122.71 as actual.
        assertEquals("76.55", u.s("balance"));
        Row w = server.db().where("withdrawals", "userId", u.s("id")).get(0);
        assertEquals("122.71", w.s("actual"));
        assertEquals("zhang@example.com", w.s("account"));
    }

    @Test
    public void moreThanTheBalanceIsRefused() {
        Row u = ChangePayPswFraTest.newUser("100.00");
        NaviActivity navi = open("100.00");
        // One cent over the 100.00 balance must be refused.
        fill(navi, "100.01");
        navi.findViewById(R.id.tvSubmit).performClick();
        settle();
        assertEquals("可提现金额不足", ShadowToast.getTextOfLatestToast());
        assertTrue(!navi.isFinishing());
        assertTrue(server.db().where("withdrawals", "userId", u.s("id")).isEmpty());
    }
}
