/*
 * Starts from BxListFra, clicks the row of the store named 车友之家旗舰店 and builds BxDetailAct from the
 * intent the list fired, so the page gets exactly the extras the list passes. Tests then check the
 * store's two packages, the arguments given to one package's page, the chat target and the dial
 * intent.
 */
package com.dorrivik.cyzj.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.ui.fragment.bx.BxListFra;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The insurance store, reached from the insurance shop list: its packages, one package's page, chat. */
public class BxDetailActTest extends ActTestBase {

    /** Opens st1 from BxListFra as a user taps it. */
    private static BxDetailAct openFromList() {
        BxListFra list = host(BxListFra.class, null);
        RecyclerView rv = list.getView().findViewById(R.id.xRecyclerView);
        // Rows appear only after the list's data arrives.
        waitUntil(() -> rv.getChildCount() > 0);
        // Every attached row is checked; any row with this store name gets its llItem clicked.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.tvStoreName);
            if (name.getText().toString().equals("车友之家旗舰店")) {
                rv.getChildAt(i).findViewById(R.id.llItem).performClick();
            }
        }
        // The intent the list started is reused, so the test depends on what the list puts in it.
        Intent intent = shadowOf(list.getActivity()).getNextStartedActivity();
        BxDetailAct act = Robolectric.buildActivity(BxDetailAct.class, intent).setup().get();
        RecyclerView pkgs = act.findViewById(R.id.recyclerView);
        // Waits for the store's two packages; st1 is checked to have exactly two.
        waitUntil(() -> pkgs.getAdapter().getItemCount() == 2);
        settle();
        return act;
    }

    @Test
    public void showsTheStoresPackagesAndOpensOne() {
        BxDetailAct act = openFromList();
        assertEquals("车友之家旗舰店", ((TextView) act.findViewById(R.id.tvStoreName)).getText().toString());
        RecyclerView pkgs = act.findViewById(R.id.recyclerView);
        pkgs.getChildAt(0).findViewById(R.id.llItem).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        // Package pages open through a host that takes the fragment class name plus an args bundle
        // holding storeId and the tapped bean.
        assertTrue(next.getStringExtra("fragment").endsWith("BxDetailFra"));
        assertEquals("st1", next.getBundleExtra("args").getString("storeId"));
        assertEquals("ip1", ((DataListBean) next.getBundleExtra("args").getSerializable("bean")).id);
    }

    @Test
    public void chatOpensTheConversationWithTheOwner() {
        // Chat needs a logged-in user; the other tests here run without calling newUser.
        newUser();
        BxDetailAct act = openFromList();
        act.findViewById(R.id.tvZxkf).performClick();
        Intent[] next = new Intent[1];
        // Polls for the chat intent; the one-element array lets the lambda hand it back.
        waitUntil(() -> (next[0] = shadowOf(act).getNextStartedActivity()) != null);
        // u3 is the chat partner expected for this store.
        assertEquals("u3", next[0].getData().getQueryParameter("targetId"));
    }

    @Test
    public void phoneDialsTheStoreOnceCallingIsAllowed() {
        // Granted before the click so the dial intent is started directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        BxDetailAct act = openFromList();
        act.findViewById(R.id.tvPhone).performClick();
        Intent dial = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-65001234", dial.getData().toString());
    }
}
