// Stand-in for RongCloud IMLib's io.rong.imlib.RongIMClient. There is no RongCloud server here: the
// conversations and messages of the connected user are kept in memory on this device. connect()
// accepts any non-empty token and takes it as the user id; callbacks run on the main thread.
// deliverIncoming() and kickOffline() are the server side of the stand-in: the first hands this device a
// message from another user, the second disconnects it because the account signed in on another device.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {

    public enum ErrorCode {
        PARAMETER_ERROR, RC_NET_UNAVAILABLE
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus databaseOpenStatus);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, UNCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT
        }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        // left: 还未拉取的消息数，这里总是 0
        boolean onReceived(Message message, int left);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static OnReceiveMessageListener receiveListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    // 每个用户一份会话列表
    private final Map<String, List<Conversation>> stores = new HashMap<>();
    private final List<Runnable> changeListeners = new ArrayList<>();
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private ConnectionStatusListener statusListener;
    private String userId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    // 消息在本机内存中不编解码，无需登记；与真 SDK 一样，没有 @MessageTag 的类型不能注册
    public static void registerMessageType(Class<? extends MessageContent> type) {
        if (type.getAnnotation(MessageTag.class) == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void connect(String token, ConnectCallback callback) {
        INSTANCE.doConnect(token, callback);
    }

    private void doConnect(String token, ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            handler.post(() -> callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT));
            return;
        }
        status = ConnectionStatusListener.ConnectionStatus.CONNECTING;
        handler.post(() -> {
            callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            userId = token;
            if (!stores.containsKey(userId)) {
                stores.put(userId, new ArrayList<>());
            }
            status = ConnectionStatusListener.ConnectionStatus.CONNECTED;
            if (statusListener != null) {
                statusListener.onChanged(status);
            }
            callback.onSuccess(userId);
            notifyChanged();
        });
    }

    public void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    // 断开并退出当前用户；本机内存中的会话保留，该用户再次连接时还在
    public void logout() {
        userId = null;
        status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
        notifyChanged();
    }

    /**
     * pushContent and pushData are ignored here. In the RongCloud SDK they set the text and data
     * of the push notification that goes to an offline recipient.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (!storeOwn(message)) {
            if (callback != null) {
                handler.post(() -> callback.onError(message, ErrorCode.RC_NET_UNAVAILABLE));
            }
            return;
        }
        if (callback != null) {
            handler.post(() -> {
                callback.onAttached(message);
                callback.onSuccess(message);
            });
        }
    }

    public void sendMediaMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        if (!storeOwn(message)) {
            if (callback != null) {
                handler.post(() -> callback.onError(message, ErrorCode.RC_NET_UNAVAILABLE));
            }
            return;
        }
        // 媒体文件留在本机，不上传
        if (callback != null) {
            handler.post(() -> {
                callback.onAttached(message);
                // Progress jumps straight to 100 because nothing is uploaded. The RongCloud SDK
                // reports upload progress in steps before onSuccess.
                callback.onProgress(message, 100);
                callback.onSuccess(message);
            });
        }
    }

    private boolean storeOwn(Message message) {
        if (userId == null || message.getTargetId() == null) {
            return false;
        }
        message.setSenderUserId(userId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentTime(System.currentTimeMillis());
        conversation(message.getConversationType(), message.getTargetId(), true).getMessages().add(message);
        notifyChanged();
        return true;
    }

    /**
     * 服务端替身的投递：把 senderUserId 发来的消息交给本机当前用户。计入未读（内容的 @MessageTag 带 ISCOUNTED 时），
     * 再交给 setOnReceiveMessageListener 设置的监听器。未连接时不投递，返回 null。
     */
    public Message deliverIncoming(Conversation.ConversationType type, String targetId, String senderUserId, MessageContent content) {
        if (userId == null) {
            return null;
        }
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(senderUserId);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSentTime(System.currentTimeMillis());
        Conversation conversation = conversation(type, targetId, true);
        conversation.getMessages().add(message);
        if ((content.getClass().getAnnotation(MessageTag.class).flag() & MessageTag.ISCOUNTED) != 0) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
        if (receiveListener != null) {
            receiveListener.onReceived(message, 0);
        }
        notifyChanged();
        return message;
    }

    /**
     * 服务端替身的踢下线：该账号在别的设备登录，服务端断开本机连接。置状态后在主线程通知 setConnectionStatusListener 设置的监听器。
     */
    public void kickOffline() {
        status = ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT;
        handler.post(() -> {
            if (statusListener != null) {
                statusListener.onChanged(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
            }
        });
    }

    private Conversation conversation(Conversation.ConversationType type, String targetId, boolean create) {
        List<Conversation> store = stores.get(userId);
        if (store == null) {
            return null;
        }
        for (Conversation c : store) {
            if (c.getConversationType() == type && c.getTargetId().equals(targetId)) {
                return c;
            }
        }
        if (!create) {
            return null;
        }
        Conversation c = new Conversation(type, targetId);
        store.add(c);
        return c;
    }

    // 当前用户的会话，置顶的在前，其余按最后一条消息时间倒序
    public List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>();
        if (userId != null) {
            list.addAll(stores.get(userId));
        }
        list.sort((a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(b.getSentTime(), a.getSentTime()));
        return list;
    }

    /**
     * Returns the whole history at once and synchronously. RongCloud's getHistoryMessages pages
     * back from an oldest message id by a count and answers through a callback.
     */
    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        Conversation c = conversation(type, targetId, false);
        return c == null ? new ArrayList<>() : new ArrayList<>(c.getMessages());
    }

    public int getUnreadCount(Conversation.ConversationType... types) {
        int count = 0;
        List<Conversation.ConversationType> typeList = Arrays.asList(types);
        for (Conversation c : getConversationList()) {
            if (typeList.contains(c.getConversationType())) {
                count += c.getUnreadMessageCount();
            }
        }
        return count;
    }

    // 会话界面打开时调用：清零该会话未读
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        Conversation c = conversation(type, targetId, false);
        if (c != null && c.getUnreadMessageCount() > 0) {
            c.setUnreadMessageCount(0);
            notifyChanged();
        }
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, ResultCallback<Boolean> callback) {
        Conversation c = conversation(type, targetId, false);
        if (c == null) {
            handler.post(() -> callback.onError(ErrorCode.PARAMETER_ERROR));
            return;
        }
        c.setTop(isTop);
        notifyChanged();
        handler.post(() -> callback.onSuccess(true));
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId, Conversation.ConversationNotificationStatus notificationStatus,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation c = conversation(type, targetId, false);
        if (c == null) {
            handler.post(() -> callback.onError(ErrorCode.PARAMETER_ERROR));
            return;
        }
        c.setNotificationStatus(notificationStatus);
        handler.post(() -> callback.onSuccess(notificationStatus));
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        Conversation c = conversation(type, targetId, false);
        if (c != null) {
            stores.get(userId).remove(c);
            notifyChanged();
        }
        handler.post(() -> callback.onSuccess(c != null));
    }

    // 会话或消息有变化时通知（会话界面、会话列表、未读数观察者）
    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    public void notifyChanged() {
        for (Runnable listener : new ArrayList<>(changeListeners)) {
            listener.run();
        }
    }
}
