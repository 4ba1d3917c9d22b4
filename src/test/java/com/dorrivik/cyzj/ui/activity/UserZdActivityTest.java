/*
 * Runs the monthly bill screen against the stub server. It seeds a recharge dated now and a
 * purchase dated 15 January of the current year, starts the activity and waits for the income
 * total. It then switches the month picker to January, waits for the expenditure total, and taps
 * the last entry to check that its detail page receives that entry as a serialized bean. Every
 * check on loaded data waits on displayed text or counts, because the screen fills in after its
 * requests return.
 */
package com.dorrivik.cyzj.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.utils.DateUtil;

import org.junit.Test;

import stubserver.Db;
import stubserver.Row;

/** The monthly bill: this month's entries and totals, another month from the month picker, an entry's detail. */
public class UserZdActivityTest extends ActTestBase {

    @Test
    public void showsThisMonthThenThePickedMonth() {
        String uid = newUser();
        // Both rows belong to the new user. The "type" values 1 and 2 are the ones the income and
        // expenditure totals below are drawn from.
        server.db().insert("bills", new Row("userId", uid, "type", "1", "commissionType", "充值", "commissionNum", "300.00",
                "balance", "300.00", "createTime", Db.now()));
        server.db().insert("bills", new Row("userId", uid, "type", "2", "commissionType", "购买商品", "commissionNum", "88.00",
                "balance", "212.00", "createTime", DateUtil.getYear() + "-01-15 10:00:00"));
        UserZdActivity act = start(UserZdActivity.class, null);
        RecyclerView list = act.findViewById(R.id.xRecyclerView);
        TextView income = act.findViewById(R.id.tvIncome);
        waitUntil(() -> "收入:¥300.00".contentEquals(income.getText()));
        // If getMonth() returns 0, the January purchase also falls in the current month, so the
        // list holds both entries. Otherwise only the recharge is listed. For example, in March
        // the count is 1.
        assertEquals(DateUtil.getMonth() == 0 ? 2 : 1, list.getAdapter().getItemCount());

        // The picker opens on January of this year, the last of its years.
        act.findViewById(R.id.tvMonth).performClick();
        // settle lets the picker's dialog fragment commit before it is looked up under the tag
        // "tag".
        settle();
        DialogFragment picker = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("tag");
        WheelView years = picker.getView().findViewById(R.id.wheelViewYear);
        // The year wheel's current item must be this year, read through the wheel's own adapter.
        assertEquals(DateUtil.getYear() + "", years.getAdapter().getItem(years.getCurrentItem()));
        picker.getView().findViewById(R.id.tvConfirm).performClick();
        TextView spent = act.findViewById(R.id.tvExpenditure);
        waitUntil(() -> "支出:¥88.00".contentEquals(spent.getText()));
        // The month label uses the format "year - two-digit month", e.g. "2024 - 01" style, built
        // from getYear() and "01".
        assertEquals(DateUtil.getYear() + " - 01", ((TextView) act.findViewById(R.id.tvMonth)).getText().toString());

        // The list is measured and laid out by hand at 1080x1920. Without a layout pass,
        // findViewHolderForAdapterPosition finds no bound holder to tap.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.llItem).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        // The detail opens as a NaviActivity whose "fragment" extra names the fragment class. The
        // tapped bean travels in the "args" bundle under "bean".
        assertEquals("com.dorrivik.cyzj.ui.fragment.user.ZdDetailFra", next.getStringExtra("fragment"));
        assertEquals("购买商品", ((DataListBean) next.getBundleExtra("args").getSerializable("bean")).commissionType);
    }
}
