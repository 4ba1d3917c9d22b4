/*
 * Tests the contacts list opened in select mode and the edit screen its add button starts. row and
 * count repeat the garage helpers. One test adds a contact and checks the stored row. The other
 * seeds two contacts, moves the default, deletes one, and picks the remaining one as the activity
 * result.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.ui.activity.NaviActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import stubserver.Row;

/** Contacts: add one from the list, set the default, delete, and pick one for an order. */
public class UserLxrFraTest extends AppTestBase {

    static NaviActivity openList() {
        Bundle b = new Bundle();
        b.putBoolean("isSelect", true);
        return (NaviActivity) host(UserLxrFra.class, b).getActivity();
    }

    /**
     * Returned as TextView so the text fields can be read. The cbDefault CheckBox fits too,
     * because CheckBox extends TextView.
     */
    static TextView row(NaviActivity navi, int pos, int id) {
        RecyclerView rv = navi.findViewById(R.id.xRecyclerView);
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    static int count(NaviActivity navi) {
        RecyclerView rv = navi.findViewById(R.id.xRecyclerView);
        return rv.getAdapter().getItemCount();
    }

    @Test
    public void addsAContactFromTheList() {
        Row u = ChangePayPswFraTest.newUser("0.00");
        NaviActivity list = openList();
        list.findViewById(R.id.tvAdd).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        NaviActivity edit = Robolectric.buildActivity(NaviActivity.class, next).setup().get();
        ((TextView) edit.findViewById(R.id.etName)).setText("王五");
        ((TextView) edit.findViewById(R.id.etPhone)).setText("13712345678");
        // tvConfirm saves, and the first contact is stored with isDefault 1.
        edit.findViewById(R.id.tvConfirm).performClick();
        waitUntil(edit::isFinishing);
        List<Row> rows = server.db().where("contacts", "userId", u.s("id"));
        assertEquals(1, rows.size());
        assertEquals("王五", rows.get(0).s("contactsName"));
        assertEquals("13712345678", rows.get(0).s("contactsMobile"));
        assertEquals("1", rows.get(0).s("isDefault"));
    }

    @Test
    public void setsDefaultDeletesAndPicks() {
        Row u = ChangePayPswFraTest.newUser("0.00");
        Row a = server.db().insert("contacts", new Row("userId", u.s("id"), "contactsName", "甲", "contactsMobile", "13700000001", "isDefault", "1"));
        Row b = server.db().insert("contacts", new Row("userId", u.s("id"), "contactsName", "乙", "contactsMobile", "13700000002", "isDefault", "0"));
        NaviActivity navi = openList();
        waitUntil(() -> count(navi) == 2);
        UserCarFraTest.refreshed(navi.getWindow().getDecorView());
        // Row 1 shows 乙, the non-default contact b.
        assertEquals("乙", row(navi, 1, R.id.tvName).getText().toString());

        // Ticking b's box makes b the default on the server and clears a's flag.
        row(navi, 1, R.id.cbDefault).performClick();
        waitUntil(() -> b.is("isDefault", "1"));
        assertEquals("0", a.s("isDefault"));
        waitUntil(() -> ((android.widget.CheckBox) row(navi, 1, R.id.cbDefault)).isChecked());
        // The reload after the default change must finish before the delete starts another one.
        UserCarFraTest.refreshed(navi.getWindow().getDecorView());

        // The delete of row 0 runs without clicking any dialog, and one contact remains.
        row(navi, 0, R.id.tvDelete).performClick();
        waitUntil(() -> server.db().where("contacts", "userId", u.s("id")).size() == 1);
        waitUntil(() -> count(navi) == 1);

        RecyclerView rv = navi.findViewById(R.id.xRecyclerView);
        // The remaining row is b, and picking it returns b's id and mobile number.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llItem).performClick();
        assertEquals(1, shadowOf(navi).getResultCode());
        DataListBean picked = (DataListBean) shadowOf(navi).getResultIntent().getSerializableExtra("data");
        assertEquals(b.s("id"), picked.id);
        assertEquals("13700000002", picked.contactsMobile);
    }
}
