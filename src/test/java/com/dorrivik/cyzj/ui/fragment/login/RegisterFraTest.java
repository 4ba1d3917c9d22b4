/*
 * Fills the registration form against the stub server. fillForm hosts RegisterFra, requests an SMS
 * code and waits until the server has recorded it, then enters the password twice and ticks the
 * agreement. One test types the real code and checks that the stored password is the MD5 of the
 * typed one. The other types a code sure to differ and checks the refusal.
 */
package com.dorrivik.cyzj.ui.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.NaviActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;

/** Registering: the SMS code from the server, then the form; a wrong code is refused on the screen. */
public class RegisterFraTest extends AppTestBase {

    private static NaviActivity fillForm(String phone) {
        NaviActivity navi = (NaviActivity) host(RegisterFra.class, null).getActivity();
        ((TextView) navi.findViewById(R.id.etAccount)).setText(phone);
        navi.findViewById(R.id.tvGetCode).performClick();
        waitUntil(() -> server.lastSms(phone) != null);
        ((TextView) navi.findViewById(R.id.etPsw)).setText("abc12345");
        ((TextView) navi.findViewById(R.id.etPswAgain)).setText("abc12345");
        ((CheckBox) navi.findViewById(R.id.cbAgree)).setChecked(true);
        return navi;
    }

    @Test
    public void registersWithTheSmsCode() {
        NaviActivity navi = fillForm("13912340001");
        // Waits until the screen has disabled the get-code button after the request before the
        // code is typed.
        waitUntil(() -> !navi.findViewById(R.id.tvGetCode).isEnabled());
        ((TextView) navi.findViewById(R.id.etCode)).setText(server.lastSms("13912340001"));
        navi.findViewById(R.id.tvRegister).performClick();
        waitUntil(navi::isFinishing);
        // The users table must hold the hash, not the plain password.
        assertEquals(Db.md5("abc12345"), server.db().where("users", "phone", "13912340001").get(0).s("passWord"));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        NaviActivity navi = fillForm("13912340002");
        ((TextView) navi.findViewById(R.id.etCode)).setText("000000".equals(server.lastSms("13912340002")) ? "111111" : "000000");
        navi.findViewById(R.id.tvRegister).performClick();
        settle();
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(navi.isFinishing());
        // No user row may exist for the phone after the refusal.
        assertTrue(server.db().where("users", "phone", "13912340002").isEmpty());
    }
}
