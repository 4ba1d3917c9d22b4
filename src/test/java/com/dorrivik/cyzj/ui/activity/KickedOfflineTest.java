/*
 * Signs a user in, lets MainActivity connect to RongCloud, then kicks the connection off. The test
 * checks that the app toasts, opens the login page, clears the saved uid and ends up disconnected.
 * The kick is handled asynchronously, so the checks run only after MainActivity is finishing.
 */
package com.dorrivik.cyzj.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.ui.fragment.login.LoginFra;
import com.dorrivik.cyzj.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

/** The account signed in on another device: RongCloud kicks this one off, MainActivity logs out to the login page. */
public class KickedOfflineTest extends ActTestBase {

    @Test
    public void kickedOfflineLogsOutToTheLoginPage() {
        String uid = newUser();
        // The saved rytoken is what MainActivity uses to connect to RongCloud as this user.
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "rytoken", uid);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivitySwitcher.start(from, MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The kick is sent only once the client reports CONNECTED; before that there is no session
        // to end.
        waitUntil(() -> RongIMClient.getInstance().getCurrentConnectionStatus() == ConnectionStatus.CONNECTED);
        // Activities started during launch are cleared, so the next started activity read below is
        // the login page the logout opens.
        shadowOf(main).clearNextStartedActivities();

        RongIMClient.getInstance().kickOffline();
        waitUntil(main::isFinishing);
        assertEquals("该账号在别处登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginFra.class.getName(), shadowOf(main).getNextStartedActivity().getStringExtra("fragment"));
        // Logout removes the saved uid, so reading it with a null default returns null.
        assertNull(SharePrefUtil.getString(main, "uid", null));
        assertEquals(ConnectionStatus.UNCONNECTED, RongIMClient.getInstance().getCurrentConnectionStatus());
    }
}
