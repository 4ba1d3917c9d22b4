/*
 * Logs in through the real screens under Robolectric and checks what a login changes elsewhere.
 * The first test goes from MainActivity's mine tab to the login screen and logs in with a seeded
 * account. It then sends a chat message to a shop through the RongIM conversation screen, and
 * checks that the profile nickname and the home goods list load. The second enters a wrong
 * password and checks that the screen stays open and no uid is saved.
 */
package com.dorrivik.cyzj.ui.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.rong.RongUtil;
import com.dorrivik.cyzj.ui.activity.ConversationActivity;
import com.dorrivik.cyzj.ui.activity.MainActivity;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import io.rong.imkit.RongExtension;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** Logging in from the mine tab, then chat with a shop works at once and the home and mine tabs show the seeded data and the profile. */
public class LoginFraTest extends AppTestBase {

    @Test
    public void loginFromMineTabShowsTheProfile() {
        // Logging out first means the send below depends on the connection this test's login
        // opens.
        RongIMClient.getInstance().logout(); // a chat connection left by an earlier test
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Tab index 4 is the mine tab, the one holding llUserInfo.
        main.mTabHost.setCurrentTab(4);
        settle();
        main.findViewById(R.id.llUserInfo).performClick();

        // Robolectric only records the start, so the recorded intent is built into a real
        // NaviActivity, which must host LoginFra.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginFra.class.getName(), intent.getStringExtra("fragment"));
        NaviActivity navi = Robolectric.buildActivity(NaviActivity.class, intent).setup().get();
        ((TextView) navi.findViewById(R.id.etAccount)).setText("13800000001");
        ((TextView) navi.findViewById(R.id.etPsw)).setText("abc123456");
        navi.findViewById(R.id.tvLogin).performClick();
        waitUntil(navi::isFinishing);
        // The saved uid must be u1, the id this seeded phone and password belong to.
        assertEquals("u1", SharePrefUtil.getString(navi, "uid", ""));

        // chat with a shop (as its page starts it) right after logging in: the message is sent
        RongUtil.startConversation(main, "u3", "车友之家旗舰店");
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        EditText et = ((RongExtension) chat.findViewById(R.id.rc_extension)).getInputEditText();
        et.setText("在吗");
        ((ViewGroup) et.getParent()).getChildAt(2).performClick();
        // The newest message in the local history with u3 must be the text just typed.
        List<Message> sent = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "u3");
        assertEquals("在吗", ((TextMessage) sent.get(sent.size() - 1).getContent()).getContent());

        // Pausing and resuming MainActivity has the mine tab load the profile now that a uid is
        // saved; the awaited nickname is the seeded user's.
        controller.pause().resume();
        TextView nick = main.findViewById(R.id.tvNickName);
        waitUntil(() -> "张车主".contentEquals(nick.getText()));

        // The home tab's goods list must also fill after the login.
        main.mTabHost.setCurrentTab(0);
        settle();
        RecyclerView goods = main.findViewById(R.id.rvJp);
        waitUntil(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0);
    }

    @Test
    public void wrongPasswordStaysOnLogin() {
        NaviActivity navi = (NaviActivity) host(LoginFra.class, null).getActivity();
        ((TextView) navi.findViewById(R.id.etAccount)).setText("13800000001");
        ((TextView) navi.findViewById(R.id.etPsw)).setText("wrong-password");
        navi.findViewById(R.id.tvLogin).performClick();
        settle();
        // settle() gives the failed login time to answer; the screen must still be open and the
        // uid still empty.
        assertTrue(!navi.isFinishing());
        assertEquals("", SharePrefUtil.getString(navi, "uid", ""));
    }
}
