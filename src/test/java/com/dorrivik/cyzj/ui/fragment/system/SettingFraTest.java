/*
 * Robolectric tests of SettingFra. Logging out through the confirm dialog clears uid and token in
 * shared preferences and starts MainActivity. The about row opens AboutUsFra, which shows the
 * service phone and mailbox.
 */
package com.dorrivik.cyzj.ui.fragment.system;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.MainActivity;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.ui.fragment.main.MainTestBase;
import com.dorrivik.cyzj.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Settings: logging out after the confirm dialog; about us shows the contact details. */
public class SettingFraTest extends MainTestBase {

    @Test
    public void logoutClearsTheLoginAndReturnsHome() {
        newUser();
        NaviActivity navi = (NaviActivity) host(SettingFra.class, null).getActivity();
        navi.findViewById(R.id.tvLogout).performClick();
        // No wait comes before this, so the logout dialog must be showing as soon as the click
        // returns.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        assertEquals("", SharePrefUtil.getString(navi, "uid", ""));
        assertEquals("", SharePrefUtil.getString(navi, "token", ""));
        Intent home = shadowOf(navi).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Finishing can lag behind the restart, so it is awaited rather than asserted.
        waitUntil(navi::isFinishing);
    }

    @Test
    public void aboutUsShowsTheContacts() {
        // No user is created, so the about page must load without a login.
        NaviActivity navi = (NaviActivity) host(SettingFra.class, null).getActivity();
        navi.findViewById(R.id.llAbout).performClick();
        NaviActivity about = next(navi, AboutUsFra.class);
        TextView mobile = about.findViewById(R.id.tvmobile);
        // Waiting for the phone shows the contact data arrived before the mailbox is read.
        waitUntil(() -> "400-800-1234".contentEquals(mobile.getText()));
        assertEquals("service@cyzj.example", ((TextView) about.findViewById(R.id.tvmailbox)).getText().toString());
    }
}
