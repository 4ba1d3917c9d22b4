/*
 * Robolectric tests of setting a pay password, with helpers that other user tests share. newUser
 * inserts and logs in a user with an empty payWord. verify runs YzsfFra in type 1 through the SMS
 * code and starts the ChangePayPswFra it opens. enter types both password fields and confirms. The
 * stub server's user row is read back to see whether payWord changed.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.ui.fragment.system.YzsfFra;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;
import stubserver.Row;

/** Setting the pay password: verify by SMS in YzsfFra (type 1), then enter it twice in ChangePayPswFra. */
public class ChangePayPswFraTest extends AppTestBase {

    /**
     * Static counter behind unique phones, nicknames and invitation codes, which this class never
     * resets.
     */
    static int users;

    /** A fresh user with the given balance and no pay password, logged in. */
    public static Row newUser(String balance) {
        users++;
        // Phones are "1366600" plus the count padded to four digits, so the first user gets
        // 13666000001. Past 9999 the phone grows a digit.
        Row u = server.db().insert("users", new Row("phone", "1366600" + String.format("%04d", users), "nickName", "用户" + users,
                "headImg", "", "sex", "1", "invitationCode", "U" + users, "balance", balance, "withdrawalStandard", "0.6", "payWord", ""));
        loginAs(u.s("phone"));
        return u;
    }

    /** YzsfFra type 1 up to the ChangePayPswFra it opens with the SMS code. */
    static NaviActivity verify(Row u) {
        Bundle b = new Bundle();
        b.putInt("type", 1);
        NaviActivity yz = (NaviActivity) host(YzsfFra.class, b).getActivity();
        // The masked phone in the hint shows the user's data loaded before a code is requested.
        waitUntil(() -> ((TextView) yz.findViewById(R.id.tvHint)).getText().toString().contains("****"));
        yz.findViewById(R.id.tvGetCode).performClick();
        // The code is read from the SMS the stub server recorded for this phone.
        waitUntil(() -> server.lastSms(u.s("phone")) != null);
        ((TextView) yz.findViewById(R.id.etCode)).setText(server.lastSms(u.s("phone")));
        yz.findViewById(R.id.tvNext).performClick();
        Intent next = shadowOf(yz).getNextStartedActivity();
        assertEquals(ChangePayPswFra.class.getName(), next.getStringExtra("fragment"));
        // The started intent is not launched automatically, so the next screen is built from it by
        // hand.
        NaviActivity navi = Robolectric.buildActivity(NaviActivity.class, next).setup().get();
        settle();
        return navi;
    }

    static void enter(NaviActivity navi, String psw, String again) {
        ((TextView) navi.findViewById(R.id.etPsw)).setText(psw);
        ((TextView) navi.findViewById(R.id.etPswAgain)).setText(again);
        navi.findViewById(R.id.tvConfirm).performClick();
    }

    @Test
    public void setsThePayPasswordAfterSmsCheck() {
        Row u = newUser("0.00");
        NaviActivity navi = verify(u);
        enter(navi, "654321", "654321");
        waitUntil(navi::isFinishing);
        assertEquals(Db.md5("654321"), u.s("payWord"));
    }

    @Test
    public void mismatchedPasswordsAreRefused() {
        Row u = newUser("0.00");
        NaviActivity navi = verify(u);
        enter(navi, "654321", "654322");
        settle();
        assertEquals("密码输入不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("", u.s("payWord"));
    }
}
