/*
 * Static helpers over the RongIM singleton: they start private or group chats, pin, mute or remove
 * conversations, send text, custom goods, custom red-packet and image messages, and swap the
 * plus-panel module. Every call is asynchronous and returns before the IM work finishes. Most
 * callbacks are empty, so callers get no success or failure signal; only the mute helper logs
 * success and only the red-packet sender logs failure.
 */
package com.dorrivik.cyzj.rong;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.dorrivik.cyzj.rong.massage.CustomeGoodsMsg;
import com.dorrivik.cyzj.rong.massage.CustomeRedPacketMsg;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.List;

public class RongUtil {

    /**
     * 启动单聊
     *
     * @param context      应用上下文。
     * @param targetUserId 要与之聊天的用户 Id。
     * @param title        聊天的标题。
     */
    public static void startConversation(Context context, String targetUserId, String title) {
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title);
    }

    //启动单聊
    public static void startConversation(Context context, String targetUserId, String title, Bundle bundle) {
        // The bundle is handed on to the conversation screen together with the usual target and
        // title.
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title, bundle);

    }

    //启动群聊
    public static void startGroupConversation(Context context, String targetUserId, String title) {
        // Despite the parameter name, the id is used as the group target because the conversation
        // type is GROUP.
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.GROUP, targetUserId, title);
    }

    /**
     * 设置置顶
     *
     * @param conversationType 单聊、群聊
     * @param targetId         对方id
     * @param isToTop          true:置顶 false:取消置顶
     */
    public static void setConversationToTop(Conversation.ConversationType conversationType, String targetId, boolean isToTop) {
        // Returns at once, and the outcome is not passed back, so callers cannot tell whether
        // pinning took effect.
        RongIM.getInstance().setConversationToTop(conversationType, targetId, isToTop, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 设置消息免打扰
     *
     * @param conversationType 单聊、群聊
     * @param targetId         对方id
     * @param isMute           true:免打扰 false:打开
     */
    public static void setConversationNotificationStatus(Conversation.ConversationType conversationType, String targetId, boolean isMute) {
        //设置通知状态
        Conversation.ConversationNotificationStatus status;
        // Maps the boolean to the two SDK statuses: true gives DO_NOT_DISTURB and false gives
        // NOTIFY.
        if (isMute) {//免打扰
            status = Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
        } else {
            status = Conversation.ConversationNotificationStatus.NOTIFY;
        }

        RongIM.getInstance().setConversationNotificationStatus(conversationType, targetId, status, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                // Logs at error level even though this is the success path.
                Log.e("onSuccess","onSuccess");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    //删除会话
    public static void removeConversation(Conversation.ConversationType conversationType, String targetId) {
        // The conversation is removed asynchronously; a failure is silently ignored.
        RongIM.getInstance().removeConversation(conversationType, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    //发送文本信息
    public static void sendTextMessage(String targetId, String content) {
        // The type is fixed to PRIVATE, so this and the other send helpers can only reach single
        // chats.
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, TextMessage.obtain(content));
        // The two nulls leave the push text and push data unset.
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    //发送自定义商品信息
    public static void sendCustomGoodsMessage(String targetId, String content) {
        // The content string goes straight into CustomeGoodsMsg.obtain, so its format is whatever
        // that message class expects.
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, CustomeGoodsMsg.obtain(content));
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    //发送自定义红包信息
    public static void sendCustomRedPacketMessage(String targetId, String content) {
        // Same private-chat send path as the goods message, but wrapped in CustomeRedPacketMsg.
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, CustomeRedPacketMsg.obtain(content));
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // This is the only send helper that reports failure, and it logs the target id
                // with the SDK error code.
                Log.e("RongUtil", "sendCustomRedPacketMessage failed to " + targetId + ": " + errorCode);
            }
        });
    }

    //发送图片信息
    public static void sendImageMessage(String targetId, String imagePath) {
        Uri imageUri = Uri.parse("file://" + imagePath);
        // The same local URI is passed for both image arguments.
        ImageMessage content = ImageMessage.obtain(imageUri, imageUri);
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, content);
        // Media messages go through sendMediaMessage so the file can be uploaded; progress and
        // cancel callbacks are ignored.
        RongIM.getInstance().sendMediaMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onCanceled(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }

            @Override
            public void onProgress(Message message, int progress) {
            }

            @Override
            public void onSuccess(Message message) {
            }
        });
    }

    /**
     * 注册扩展插件（比如拍摄、图片、位置、语音、视频）
     */
    public static void registerExtensionPlugin() {
        // Removes only the first DefaultExtensionModule found and then registers
        // MyExtensionModule. Because MyExtensionModule is itself a DefaultExtensionModule, a
        // second call removes the earlier instance rather than stacking a duplicate.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        // When the manager returns a null list, nothing is removed or registered, and the stock
        // panel stays.
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                // 将默认的插件模块移除
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
            }
            // 将新的插件模块添加
            RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
        }
    }
}
