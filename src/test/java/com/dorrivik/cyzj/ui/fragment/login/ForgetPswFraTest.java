/*
 * Drives the forgotten-password screen against the stub server. The fill helper opens ForgetPswFra
 * from the login screen, waits until the server has recorded an SMS for the phone, then types that
 * code or a given one, plus a matching new password, and submits. One test resets and then logs in
 * with the new password; the other submits a wrong code and checks nothing changed.
 */
package com.dorrivik.cyzj.ui.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.ui.fragment.main.MainTestBase;
import com.dorrivik.cyzj.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Row;

/** Forgotten password from the login screen: SMS code and a new password, then logging in with it. */
public class ForgetPswFraTest extends MainTestBase {

    /** Opens ForgetPswFra from the login screen's link and fills in the phone, a code and the new password. */
    private static NaviActivity fill(NaviActivity login, String phone, String code) {
        login.findViewById(R.id.tvForget).performClick();
        NaviActivity forget = next(login, ForgetPswFra.class);
        ((TextView) forget.findViewById(R.id.etAccount)).setText(phone);
        forget.findViewById(R.id.tvGetCode).performClick();
        // The code field is filled only after the server holds an SMS for this phone, since a null
        // code means typing that SMS.
        waitUntil(() -> server.lastSms(phone) != null);
        ((TextView) forget.findViewById(R.id.etCode)).setText(code == null ? server.lastSms(phone) : code);
        ((TextView) forget.findViewById(R.id.etPsw)).setText("new654321");
        ((TextView) forget.findViewById(R.id.etPswAgain)).setText("new654321");
        forget.findViewById(R.id.tvSubmit).performClick();
        return forget;
    }

    @Test
    public void resetPasswordThenLogInWithIt() {
        Row u = newUser();
        // Blanks the uid that newUser() saved, so the uid checked at the end can only come from
        // the login below.
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "uid", ""); // newUser() logged in
        NaviActivity login = (NaviActivity) host(LoginFra.class, null).getActivity();
        NaviActivity forget = fill(login, u.s("phone"), null);
        // The reset screen finishing counts as success; only then is the new password tried on the
        // login screen still open beneath it.
        waitUntil(forget::isFinishing);

        ((TextView) login.findViewById(R.id.etAccount)).setText(u.s("phone"));
        ((TextView) login.findViewById(R.id.etPsw)).setText("new654321");
        login.findViewById(R.id.tvLogin).performClick();
        waitUntil(login::isFinishing);
        assertEquals(u.s("id"), SharePrefUtil.getString(login, "uid", ""));
    }

    @Test
    public void wrongCodeIsRefused() {
        Row u = newUser();
        // A known server-side password lets the last assertion show that the refused reset left it
        // untouched.
        u.put("passWord", "old");
        NaviActivity login = (NaviActivity) host(LoginFra.class, null).getActivity();
        NaviActivity forget = fill(login, u.s("phone"), "wrong");
        // settle() rather than waitUntil, because success would finish the screen and here it must
        // stay open.
        settle();
        assertFalse(forget.isFinishing());
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertEquals("old", u.s("passWord"));
    }
}
