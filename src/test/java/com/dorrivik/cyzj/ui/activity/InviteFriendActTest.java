/*
 * Checks the invite page for a new user who has one invited friend: the code, the reward text, the
 * friend count and list, and that sharing opens a "Menu" dialog.
 */
package com.dorrivik.cyzj.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.R;

import org.junit.Test;

import stubserver.Row;

/** Invite friends: my code, the reward, the friends I invited, and sharing. */
public class InviteFriendActTest extends ActTestBase {

    @Test
    public void showsMyCodeRewardAndInvitedFriends() {
        String uid = newUser();
        // A user row whose inviterId is the new user makes that user's friend count 1.
        server.db().insert("users", new Row("nickName", "被邀请的人", "inviterId", uid));
        InviteFriendAct act = start(InviteFriendAct.class, null);
        TextView count = act.findViewById(R.id.tvFriendNum);
        // The count label is the signal that the page has loaded, so the other fields are read
        // only after it shows 1.
        waitUntil(() -> "我的好友(1)".contentEquals(count.getText()));
        // The code shown is the invitationCode stored on the user's server row.
        assertEquals(server.db().get("users", uid).s("invitationCode"), ((TextView) act.findViewById(R.id.tvEwm)).getText().toString());
        assertEquals("每邀请一位好友注册，送10元现金奖励", ((TextView) act.findViewById(R.id.tvInviteInfo)).getText().toString());
        assertEquals(1, ((RecyclerView) act.findViewById(R.id.rvFriend)).getAdapter().getItemCount());

        act.findViewById(R.id.ivShare).performClick();
        settle();
        assertNotNull(act.getSupportFragmentManager().findFragmentByTag("Menu"));
    }
}
