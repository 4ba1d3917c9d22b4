/*
 * Robolectric test of HzjmFra. A logged-in user fills store name, contact, phone and address and
 * submits. The stub server must then hold the application under the user's id and set the user's
 * submitStore to "1".
 */
package com.dorrivik.cyzj.ui.fragment.user;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.NaviActivity;

import org.junit.Test;

import stubserver.Row;

/** Applying to join as a partner shop: the application is stored and the user is marked as under review. */
public class HzjmFraTest extends AppTestBase {

    @Test
    public void submitsTheApplication() {
        Row u = ChangePayPswFraTest.newUser("0.00");
        NaviActivity navi = (NaviActivity) host(HzjmFra.class, null).getActivity();
        ((TextView) navi.findViewById(R.id.etStoreName)).setText("快修小站");
        ((TextView) navi.findViewById(R.id.etUserName)).setText("周七");
        ((TextView) navi.findViewById(R.id.etPhone)).setText("13655556666");
        ((TextView) navi.findViewById(R.id.etAddress)).setText("朝阳路1号");
        // Submitting closes the screen once the server accepts.
        navi.findViewById(R.id.tvSubmit).performClick();
        waitUntil(navi::isFinishing);
        Row a = server.db().where("applications", "userId", u.s("id")).get(0);
        // Joining the fields checks how each input is stored; for example, etPhone lands in
        // mobile.
        assertEquals("快修小站 周七 13655556666 朝阳路1号", String.join(" ", a.s("storeName"), a.s("userName"), a.s("mobile"), a.s("address")));
        assertEquals("1", u.s("submitStore"));
    }
}
