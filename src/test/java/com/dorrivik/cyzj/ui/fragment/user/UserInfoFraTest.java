/*
 * Checks the profile screen hosted by NaviActivity. The form is filled from the stub user's row,
 * an avatar is added through UserCarInfoFraTest.pickPhoto, and the title button saves back to that
 * row. The phone-number test follows the started intent into a second NaviActivity. That screen
 * first checks a code sent to the old number and then a code sent to the new one, reading both
 * from the stub's SMS log.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.NaviActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Row;

/** Editing the profile: the form loads the user, a cropped photo is uploaded, the title button saves. */
public class UserInfoFraTest extends AppTestBase {

    @Test
    public void savesNicknameSexIntroAndAvatar() throws Exception {
        Row u = ChangePayPswFraTest.newUser("0.00");
        // The intro is set on the stub row before the screen opens, so the form has a known value
        // to load.
        u.put("introduce", "旧简介");
        NaviActivity navi = (NaviActivity) host(UserInfoFra.class, null).getActivity();
        TextView nick = navi.findViewById(R.id.etnickname);
        // The nickname loads asynchronously, and the wait ends once it matches the row.
        waitUntil(() -> nick.getText().toString().equals(u.s("nickName")));
        assertEquals("旧简介", ((TextView) navi.findViewById(R.id.etIntroduce)).getText().toString());

        // the photo row opens PictureSelector; its crop result comes back through NaviActivity
        shadowOf(navi.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // flHead is the view tapped to pick the photo, and the call returns only after the upload
        // dialog closes.
        UserCarInfoFraTest.pickPhoto(navi, navi.findViewById(R.id.flHead));

        nick.setText("新昵称");
        ((TextView) navi.findViewById(R.id.etIntroduce)).setText("周末自驾");
        // Choosing rbNv is saved as sex 2, which is checked below.
        navi.findViewById(R.id.rbNv).performClick();
        navi.findViewById(R.id.tvNaviRight).performClick();
        waitUntil(navi::isFinishing);
        assertEquals("新昵称", u.s("nickName"));
        assertEquals("周末自驾", u.s("introduce"));
        assertEquals("2", u.s("sex"));
        // The avatar is saved as an uploaded URL under the stub's /files/ path.
        assertTrue(u.s("headImg").contains("/files/"));
    }

    @Test
    public void changesThePhoneNumberWithBothCodesAfterAWrongOne() {
        Row u = ChangePayPswFraTest.newUser("0.00");
        String old = u.s("phone");
        NaviActivity info = (NaviActivity) host(UserInfoFra.class, null).getActivity();
        TextView phone = info.findViewById(R.id.tvPhone);
        // The masked phone number with **** shows that the profile has loaded.
        waitUntil(() -> phone.getText().toString().contains("****"));
        phone.performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        // The verify screen is opened with type 2 in its args bundle.
        assertEquals(2, next.getBundleExtra("args").getInt("type"));
        NaviActivity yz = Robolectric.buildActivity(NaviActivity.class, next).setup().get();
        waitUntil(() -> ((TextView) yz.findViewById(R.id.tvHint)).getText().toString().contains("****"));
        yz.findViewById(R.id.tvGetCode).performClick();
        // lastSms gives the code the stub sent to a number, or null until a code has been sent.
        waitUntil(() -> server.lastSms(old) != null);
        ((TextView) yz.findViewById(R.id.etCode)).setText(server.lastSms(old));
        yz.findViewById(R.id.tvNext).performClick();

        // The new number is the prefix 1355500 followed by old's characters from index 7. For an
        // old number 13800001234 this gives 13555001234.
        String fresh = "1355500" + old.substring(7);
        ((TextView) yz.findViewById(R.id.etPhone)).setText(fresh);
        yz.findViewById(R.id.tvGetNewCode).performClick();
        waitUntil(() -> server.lastSms(fresh) != null);
        // a wrong new code first: refused, and the right one still goes through
        ((TextView) yz.findViewById(R.id.etNewCode)).setText("0");
        // The code 0 is refused, so the stored phone still equals old.
        yz.findViewById(R.id.tvNext).performClick();
        settle();
        assertEquals(old, u.s("phone"));
        ((TextView) yz.findViewById(R.id.etNewCode)).setText(server.lastSms(fresh));
        yz.findViewById(R.id.tvNext).performClick();
        waitUntil(yz::isFinishing);
        // Only the right code for the new number, after the old number's code, changes the stored
        // phone.
        assertEquals(fresh, u.s("phone"));
    }
}
