/*
 * Tests MainActivity's own behaviour: the version check and download, the message tab's unread
 * badge, asking for location permission and receiving a fix, and the EVT_TOHOME and EVT_LOGOUT
 * events. Each test launches MainActivity the way the welcome screen does, so it gets the same
 * intent. Dialogs are found through Robolectric's record of shown dialogs. Any change to the
 * shared server data is put back after the test.
 */
package com.dorrivik.cyzj.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.amap.api.location.AMapLocation;
import com.dorrivik.cyzj.GlobalBeans;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.biz.EventCenter;
import com.dorrivik.cyzj.utils.SharePrefUtil;
import com.dorrivik.cyzj.view.NormalDialog;
import com.dorrivik.cyzj.view.VersionDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.zip.ZipFile;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import stubserver.Row;

/** MainActivity's own jobs: version update, the message tab's badge, the location permission and fix, back to home / logout. */
public class MainActivityTest extends ActTestBase {

    /** Started as WelcomeActivity does: ActivitySwitcher.start(this, MainActivity.class). */
    private static ActivityController<MainActivity> launch() {
        // A plain activity calls ActivitySwitcher.start, and the intent it recorded is used to
        // build MainActivity, so MainActivity receives whatever the switcher puts in it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivitySwitcher.start(from, MainActivity.class);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        settle();
        return c;
    }

    /**
     * Returns the first recorded dialog of the class that is still showing, or null; a recorded
     * dialog may have been dismissed since, hence the isShowing check.
     */
    private static <T extends Dialog> T shown(Class<T> cls) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (cls.isInstance(d) && d.isShowing()) {
                return cls.cast(d);
            }
        }
        return null;
    }

    @Test
    public void newerVersionOnServerShowsDialogAndDownloadsTheApk() throws Exception {
        Row version = server.db().t("version").get(0);
        String old = version.s("versionCode");
        // The version row is shared server data: its versionCode is raised by one (for example "5"
        // becomes "6") so the app sees a newer build, and the finally block restores it for the
        // other tests.
        version.put("versionCode", String.valueOf(Integer.parseInt(old) + 1));
        try {
            MainActivity main = launch().get();
            VersionDialog dialog = shown(VersionDialog.class);
            assertNotNull(dialog);
            assertEquals("新版本升级", ((TextView) dialog.findViewById(R.id.tvHint)).getText().toString());
            File apk = new File(main.getCacheDir(), "versionchecklib/update.apk");
            dialog.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
            waitUntil(apk::exists);
            settle();
            assertFalse(dialog.isShowing());
            // Opening the download as a zip and finding assets/version.txt shows that a real
            // archive was written, not just an empty file.
            try (ZipFile zip = new ZipFile(apk)) {
                assertNotNull(zip.getEntry("assets/version.txt"));
            }
        } finally {
            version.put("versionCode", old);
        }
    }

    @Test
    public void sameVersionShowsNoUpdateDialog() {
        launch();
        assertNull(shown(VersionDialog.class));
    }

    @Test
    public void messageTabBadgeAddsServerAndChatUnread() {
        String uid = newUser();
        // Two messages have status "0" and one has "1"; the badge must read 2, so only status "0"
        // counts as unread.
        for (String status : new String[]{"0", "0", "1"}) {
            server.db().insert("messages", new Row("userId", uid, "messageType", "system_message", "title", "t", "content", "c",
                    "status", status, "createTime", "2024-06-01 10:00:00"));
        }
        // The saved rytoken lets MainActivity connect to RongCloud, whose unread chat count is
        // added to the server count on the badge.
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "rytoken", uid);
        MainActivity main = launch().get();
        // Tab index 3 is the message tab.
        TextView badge = main.mTabHost.getTabWidget().getChildAt(3).findViewById(R.id.tv_message_num);
        waitUntil(() -> badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString()));

        assertNotNull(RongIMClient.getInstance().deliverIncoming(Conversation.ConversationType.PRIVATE, "u2", "u2", TextMessage.obtain("在吗")));
        // One incoming private chat message raises the sum from 2 to 3.
        waitUntil(() -> "3".equals(badge.getText().toString()));
    }

    @Test
    public void withoutLocationPermissionTheDialogAsksUntilDenied() {
        launch();
        NormalDialog ask = shown(NormalDialog.class);
        assertNotNull(ask);
        // tvLeft is the cancel button.
        ask.findViewById(R.id.tvLeft).performClick();
        assertFalse(ask.isShowing());
        // 取消 only closes the dialog: the next start asks again
        assertEquals("no", SharePrefUtil.getString(RuntimeEnvironment.getApplication(), "isDenied", "no"));
        // Clearing the record of dialogs lets the next shown() call see only dialogs from the next
        // launch.
        ShadowDialog.reset();
        launch();
        assertNotNull(shown(NormalDialog.class));

        // once the request was denied (AndPermission's onDenied stores isDenied=yes) it no longer asks
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "isDenied", "yes");
        ShadowDialog.reset();
        MainActivity main = launch().get();
        assertNull(shown(NormalDialog.class));
        // Even without asking, the location client is still created.
        assertNotNull(main.mLocationClient);
    }

    @Test
    public void withLocationPermissionLocatesWithoutAsking() {
        // Granting both location permissions up front means no ask dialog is shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = launch().get();
        assertNull(shown(NormalDialog.class));
        assertNotNull(main.mLocationClient);

        // a fix handed in as the location service does: the home tab's city picker shows it as the located city
        AMapLocation fix = new AMapLocation("gps");
        fix.setProvince("浙江省");
        fix.setCity("杭州市");
        // The fix is passed straight to the activity's listener, as the location client would
        // deliver it.
        main.mLocationListener.onLocationChanged(fix);
        main.findViewById(R.id.tvCity).performClick();
        settle();
        ViewGroup picker = (ViewGroup) ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CityPicker")).getView();
        // This child-index path (root child 1, its child 0, that one's child 1) reaches the
        // picker's located-city row, so it breaks if the picker's layout changes.
        ViewGroup located = (ViewGroup) ((ViewGroup) ((ViewGroup) picker.getChildAt(1)).getChildAt(0)).getChildAt(1);
        assertEquals("杭州市", ((TextView) located.getChildAt(0)).getText().toString());
    }

    @Test
    public void toHomeSelectsTheHomeTabOnResumeAndLogoutFinishes() {
        ActivityController<MainActivity> c = launch();
        MainActivity main = c.get();
        main.mTabHost.setCurrentTab(2);
        c.pause().stop();
        // EVT_TOHOME is sent while the activity is stopped, and the switch to tab 0 is checked
        // only after resume.
        GlobalBeans.getSelf().getEventCenter().sendType(EventCenter.EventType.EVT_TOHOME);
        c.restart().start().resume();
        assertEquals(0, main.mTabHost.getCurrentTab());

        GlobalBeans.getSelf().getEventCenter().sendType(EventCenter.EventType.EVT_LOGOUT);
        // No wait is needed: isFinishing is already true right after EVT_LOGOUT is sent.
        assertTrue(main.isFinishing());
    }
}
