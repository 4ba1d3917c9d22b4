/*
 * Tests the mine tab for a fresh user. mineTab builds a new MainActivity on each call, keeps it in
 * main for tests that read started intents, switches to tab 4 and waits until the nickname matches
 * the user row. The tests check the masked phone and the order and cart badges, the
 * partner-application button before and after submitStore is set, and the service-line dial
 * intent.
 */
package com.dorrivik.cyzj.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.MainActivity;
import com.dorrivik.cyzj.ui.fragment.user.HzjmFra;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Row;

/** Mine tab: profile and order badges; partner application by state; the platform service line. */
public class HomeMineFraTest extends MainTestBase {

    private MainActivity main;

    /** The mine tab once the profile of `u` has loaded. */
    private View mineTab(Row u) {
        // Each call replaces main, so later intent lookups read the newest activity.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabHost.setCurrentTab(4);
        View mine = fragment(main, HomeMineFra.class).getView();
        TextView nick = mine.findViewById(R.id.tvNickName);
        waitUntil(() -> u.s("nickName").contentEquals(nick.getText()));
        return mine;
    }

    @Test
    public void showsProfileAndOrderBadges() {
        Row u = newUser();
        server.db().insert("orders", new Row("userId", u.s("id"), "status", "1"));
        server.db().insert("cart", new Row("userId", u.s("id"), "productId", "g1", "specificationsId", "g1s1", "num", "1"));
        View mine = mineTab(u);
        // The phone shows as its first three digits, four asterisks, then the digits from index 7
        // on; 13555000001 becomes 135****0001.
        assertEquals(u.s("phone").substring(0, 3) + "****" + u.s("phone").substring(7),
                ((TextView) mine.findViewById(R.id.tvPhone)).getText().toString());
        TextView paid = mine.findViewById(R.id.tvToBePaidNum);
        // One order with status "1" shows the to-be-paid badge with 1, while the to-be-delivered
        // badge stays hidden.
        assertEquals(View.VISIBLE, paid.getVisibility());
        assertEquals("1", paid.getText().toString());
        assertEquals("1", ((TextView) mine.findViewById(R.id.tvShoppingCarNum)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.tvToBeDeliveredNum).getVisibility());
    }

    @Test
    public void partnerApplicationOpensOnlyBeforeApplying() {
        Row u = newUser();
        View mine = mineTab(u);
        assertEquals("合作加盟", ((TextView) mine.findViewById(R.id.tvHzjm)).getText().toString());
        mine.findViewById(R.id.tvHzjm).performClick();
        next(main, HzjmFra.class);

        // The server row is changed and a fresh tab is built, so the profile reloads with
        // submitStore "1" and the tap only shows a toast.
        u.put("submitStore", "1");
        mine = mineTab(u);
        mine.findViewById(R.id.tvHzjm).performClick();
        assertEquals("您已提交审核，请耐心等待。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void platformServiceDialsTheAboutUsNumber() {
        // Granted up front so a permission check on the dial path cannot block the intent.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        View mine = mineTab(newUser());
        // settle() lets the remaining loads finish before the tap, since the dialed number must be
        // the about-us one.
        settle();
        mine.findViewById(R.id.tvPtkf).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }
}
