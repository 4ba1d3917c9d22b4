/*
 * Checks that tapping an entry in the bill list opens its detail with the amount, kind and balance
 * after. The entry is made by a real withdrawal through the withdraw screen rather than seeded
 * directly, so the bill reflects what the server recorded. The steps must run in order: withdraw,
 * wait for that screen to close, then open the bill.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.ui.activity.UserZdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Bill detail: a withdrawal in this month's bill opens with its amount, kind and balance after. */
public class ZdDetailFraTest extends AppTestBase {

    @Test
    public void showsTheTappedBillEntry() {
        // Starting balance of 100.00, so a withdrawal of 40 leaves 60.00.
        ChangePayPswFraTest.newUser("100.00");
        // a withdrawal of 40 leaves a "提现" entry in this month's bill
        NaviActivity tx = TxAlipayFraTest.open("100.00");
        TxAlipayFraTest.fill(tx, "40");
        tx.findViewById(R.id.tvSubmit).performClick();
        // Opening the bill before the withdrawal finishes could list no entry yet.
        waitUntil(tx::isFinishing);

        UserZdActivity bill = Robolectric.buildActivity(UserZdActivity.class).setup().get();
        RecyclerView rv = bill.findViewById(R.id.xRecyclerView);
        // The adapter is set once data arrives, and the single entry is the withdrawal.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        // The view holder for position 0 only exists after layout, which this pending work allows
        // to run.
        settle();
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llItem).performClick();
        // Robolectric does not launch started activities, so the detail screen is built from the
        // intent the bill screen fired.
        NaviActivity detail = Robolectric.buildActivity(NaviActivity.class, shadowOf(bill).getNextStartedActivity()).setup().get();
        // Withdrawals show as negative amounts: -¥40.00.
        assertEquals("-¥40.00", ((TextView) detail.findViewById(R.id.tvCommissionNum)).getText().toString());
        assertEquals("提现", ((TextView) detail.findViewById(R.id.tvCommissionType)).getText().toString());
        // The balance after is 100.00 - 40.00 = ¥60.00.
        assertEquals("¥60.00", ((TextView) detail.findViewById(R.id.tvBalance)).getText().toString());
    }
}
