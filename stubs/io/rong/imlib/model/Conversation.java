// Stand-in for RongCloud IMLib's io.rong.imlib.model.Conversation: one conversation of this device's
// in-memory store (its messages, unread count, top flag and notification status).
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

    public enum ConversationType {
        /**
         * Only three types exist here; the library's enum also has others, such as CHATROOM and
         * SYSTEM.
         */
        PRIVATE("private"), DISCUSSION("discussion"), GROUP("group");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        // 会话 Uri 中的路径名，如 rong://pkg/conversation/private
        public String getName() {
            return name;
        }

        public static ConversationType fromName(String name) {
            for (ConversationType type : values()) {
                if (type.name.equals(name)) {
                    return type;
                }
            }
            return PRIVATE;
        }
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB, NOTIFY
    }

    private final ConversationType conversationType;
    private final String targetId;
    private final List<Message> messages = new ArrayList<>();
    private boolean top;
    // 免打扰状态只记下，不影响未读数
    private ConversationNotificationStatus notificationStatus = ConversationNotificationStatus.NOTIFY;
    private int unreadMessageCount;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public void setNotificationStatus(ConversationNotificationStatus notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    // 会话内的消息，按时间先后
    public List<Message> getMessages() {
        return messages;
    }

    public Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /**
     * Taken from the newest stored message, or 0 if there is none; the library's Conversation
     * keeps its own sent time, set through setSentTime.
     */
    public long getSentTime() {
        Message latest = getLatestMessage();
        return latest == null ? 0 : latest.getSentTime();
    }
}
