// Stand-in for RongCloud IMKit's io.rong.imkit.model.UIConversation: one row of the conversation list
// (title and portrait from the user-info cache, summary of the latest message, unread count).
package io.rong.imkit.model;

import android.net.Uri;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class UIConversation {
    private final Conversation conversation;
    private final String title;
    private final Uri iconUrl;

    private UIConversation(Conversation conversation) {
        this.conversation = conversation;
        // Title and portrait always come from user info keyed by the target id, for group
        // conversations too; IMKit takes a group conversation's title and portrait from group
        // info.
        UserInfo userInfo = RongIM.getInstance().getUserInfo(conversation.getTargetId());
        title = userInfo != null && userInfo.getName() != null ? userInfo.getName() : conversation.getTargetId();
        iconUrl = userInfo != null ? userInfo.getPortraitUri() : null;
    }

    public static UIConversation obtain(Conversation conversation) {
        return new UIConversation(conversation);
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    // 会话聚合未实现，总是 false
    public boolean getConversationGatherState() {
        return false;
    }

    public String getUIConversationTitle() {
        return title;
    }

    public Uri getIconUrl() {
        return iconUrl;
    }

    public CharSequence getConversationContent() {
        Message latest = conversation.getLatestMessage();
        return latest == null ? "" : RongIM.getInstance().getContentSummary(latest.getContent());
    }

    public long getUIConversationTime() {
        return conversation.getSentTime();
    }

    public int getUnReadMessageCount() {
        return conversation.getUnreadMessageCount();
    }

    public boolean isTop() {
        return conversation.isTop();
    }
}
