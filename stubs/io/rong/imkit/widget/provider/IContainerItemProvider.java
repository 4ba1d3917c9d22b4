// Stand-in for RongCloud IMKit's io.rong.imkit.widget.provider.IContainerItemProvider: MessageProvider is
// the base of a message template (RongIM.registerMessageTemplate) that draws one message class in the conversation.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider {

    abstract class MessageProvider<K extends MessageContent> {

        public abstract View newView(Context context, ViewGroup group);

        public abstract void bindView(View view, int position, K content, UIMessage message);

        public abstract void onItemClick(View view, int position, K content, UIMessage message);

        // 会话列表里最后一条消息的摘要；null 时列表显示空摘要
        public abstract Spannable getContentSummary(K content);
    }
}
