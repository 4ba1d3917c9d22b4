/*
 * Opens the goods-and-labour library in select mode on its labour tab. That tab's page is a child
 * fragment whose arguments carry type 2. Library rows of types 1 and 2 are seeded. The test checks
 * the labour list, deletes one row, and picks the one left, which sets the activity result and
 * finishes the activity.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;

import org.junit.Test;

import stubserver.Row;

/** Goods and labour library: the quote order opens the labour tab, a row is deleted, another picked. */
public class UserKuFraTest extends AppTestBase {

    @Test
    public void labourTabDeletesAndPicks() {
        Row u = ChangePayPswFraTest.newUser("0.00");
        server.db().insert("library", new Row("userId", u.s("id"), "type", "1", "productName", "刹车片", "storeId", "st1"));
        Row keep = server.db().insert("library", new Row("userId", u.s("id"), "type", "2", "productName", "更换刹车片", "storeId", "st1"));
        Row gone = server.db().insert("library", new Row("userId", u.s("id"), "type", "2", "productName", "洗车", "storeId", "st1"));
        Bundle b = new Bundle();
        b.putBoolean("isSelect", true);
        b.putString("type", "2");
        UserKuFra ku = host(UserKuFra.class, b);
        Activity navi = ku.getActivity();
        // The loop keeps the child fragment whose arguments carry type 2. Copying the result into
        // labour makes it effectively final so the lambdas can use it.
        RecyclerView rv = null;
        for (Fragment f : ku.getChildFragmentManager().getFragments()) {
            if ("2".equals(f.getArguments().getString("type"))) {
                rv = f.getView().findViewById(R.id.xRecyclerView);
            }
        }
        RecyclerView labour = rv;
        // Two rows are expected, because the type 1 entry belongs to the goods tab.
        waitUntil(() -> labour.getAdapter().getItemCount() == 2);
        View first = labour.findViewHolderForAdapterPosition(0).itemView;
        // Row 0 shows gone, the later of the two labour rows inserted.
        assertEquals("洗车", ((TextView) first.findViewById(R.id.tvProductName)).getText().toString());

        first.findViewById(R.id.tvDelete).performClick();
        // The delete runs without a confirm dialog, and the row is gone from the stub's library
        // table.
        waitUntil(() -> server.db().get("library", gone.s("id")) == null);
        waitUntil(() -> labour.getAdapter().getItemCount() == 1);

        labour.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llItem).performClick();
        // Result code 1 carries the picked DataListBean under data.
        assertEquals(1, shadowOf(navi).getResultCode());
        DataListBean picked = (DataListBean) shadowOf(navi).getResultIntent().getSerializableExtra("data");
        assertEquals(keep.s("id"), picked.id);
        assertTrue(navi.isFinishing());
    }
}
