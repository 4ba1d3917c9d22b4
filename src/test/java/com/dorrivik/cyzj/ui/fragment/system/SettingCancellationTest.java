/*
 * Robolectric tests of account deletion from SettingFra against the stub server. With no balance,
 * the confirm dialog marks the user row deleted, clears the stored uid and starts MainActivity,
 * and a later login with the right password is refused. With a balance, the attempt stops at a
 * toast and the login stays.
 */
package com.dorrivik.cyzj.ui.fragment.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.MainActivity;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.ui.fragment.login.LoginFra;
import com.dorrivik.cyzj.ui.fragment.main.MainTestBase;
import com.dorrivik.cyzj.utils.Md5;
import com.dorrivik.cyzj.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Row;

/** Settings' 注销账号: checked, confirmed, then the account is gone and the app logged out. */
public class SettingCancellationTest extends MainTestBase {

    @Test
    public void deletedAccountCanNoLongerLogIn() {
        Row u = newUser();
        // The password is stored as the lowercase MD5 of the one typed later, so the refused login
        // below can only come from the deletion.
        u.put("passWord", Md5.encode("abc123456").toLowerCase());
        NaviActivity navi = (NaviActivity) host(SettingFra.class, null).getActivity();
        navi.findViewById(R.id.llCancellation).performClick();
        // The dialog may not be showing yet after the click, so the test waits until one with a
        // tvRight button exists.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvRight) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        waitUntil(navi::isFinishing);
        assertEquals("1", u.s("deleted"));
        assertEquals("", SharePrefUtil.getString(navi, "uid", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(navi).getNextStartedActivity().getComponent().getClassName());

        NaviActivity login = (NaviActivity) host(LoginFra.class, null).getActivity();
        ((TextView) login.findViewById(R.id.etAccount)).setText(u.s("phone"));
        ((TextView) login.findViewById(R.id.etPsw)).setText("abc123456");
        login.findViewById(R.id.tvLogin).performClick();
        // settle lets the login request finish, and the screen must stay open.
        settle();
        assertFalse(login.isFinishing());
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void balanceLeftBlocksDeletion() {
        Row u = newUser();
        // A balance of 5.00 must stop the deletion before any confirm dialog is used.
        u.put("balance", "5.00");
        NaviActivity navi = (NaviActivity) host(SettingFra.class, null).getActivity();
        navi.findViewById(R.id.llCancellation).performClick();
        settle();
        assertEquals("账户还有余额, 请先提现", ShadowToast.getTextOfLatestToast());
        assertFalse(u.is("deleted", "1"));
        // The login survives: uid still holds the user's id.
        assertEquals(u.s("id"), SharePrefUtil.getString(navi, "uid", ""));
    }
}
