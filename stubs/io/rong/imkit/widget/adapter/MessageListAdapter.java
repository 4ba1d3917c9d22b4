// Stand-in for RongCloud IMKit's io.rong.imkit.widget.adapter.MessageListAdapter: the messages of one
// conversation. A message class with a registered template is drawn by its provider; any other is a
// plain text bubble. Own messages sit on the right, received ones on the left.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

@SuppressWarnings("unchecked")
public class MessageListAdapter extends BaseAdapter {
    // 没有模板的消息所用行的标记
    private static final Object TEXT_ROW = new Object();
    private final Context context;
    private final List<UIMessage> messages = new ArrayList<>();

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    public void setMessages(List<Message> list) {
        messages.clear();
        for (Message message : list) {
            messages.add(UIMessage.obtain(message));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UIMessage uiMessage = messages.get(position);
        IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(uiMessage.getContent().getClass());
        Object kind = provider != null ? provider : TEXT_ROW;
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        FrameLayout row;
        View item;
        if (convertView != null && convertView.getTag() == kind) {
            row = (FrameLayout) convertView;
            item = row.getChildAt(0);
        } else {
            row = new FrameLayout(context);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            row.setTag(kind);
            if (provider != null) {
                item = provider.newView(context, row);
            } else {
                TextView text = new TextView(context);
                text.setTextSize(15);
                text.setTextColor(0xFF333333);
                text.setPadding(pad + pad / 2, pad, pad + pad / 2, pad);
                item = text;
            }
            row.addView(item);
        }
        // Rows carry no portrait, nickname or sending state, so this adapter never calls
        // onUserPortraitClick or onUserPortraitLongClick; IMKit wraps each template view with the
        // sender's portrait and the send status.
        boolean send = uiMessage.getMessageDirection() == Message.MessageDirection.SEND;
        item.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                send ? Gravity.END : Gravity.START));
        // 先设点击，模板在 bindView 里给自己的视图设的监听优先
        item.setOnClickListener(v -> onItemClick(v, position, uiMessage, provider));
        item.setOnLongClickListener(v -> RongIM.getConversationClickListener() != null
                && RongIM.getConversationClickListener().onMessageLongClick(context, v, uiMessage.getMessage()));
        if (provider != null) {
            provider.bindView(item, position, uiMessage.getContent(), uiMessage);
        } else {
            ((TextView) item).setText(RongIM.getInstance().getContentSummary(uiMessage.getContent()));
            item.setBackgroundColor(send ? 0xFFA8D8FF : 0xFFFFFFFF);
        }
        return row;
    }

    // 先交给 ConversationClickListener；它不处理时由模板处理，文本里的链接交给 onMessageLinkClick，图片用系统查看
    private void onItemClick(View view, int position, UIMessage uiMessage, IContainerItemProvider.MessageProvider provider) {
        RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
        if (listener != null && listener.onMessageClick(context, view, uiMessage.getMessage())) {
            return;
        }
        if (provider != null) {
            provider.onItemClick(view, position, uiMessage.getContent(), uiMessage);
        } else if (uiMessage.getContent() instanceof TextMessage) {
            // Only the first URL in the text is passed on, and a tap anywhere on the bubble
            // counts; in IMKit the tapped link itself is reported.
            Matcher matcher = Patterns.WEB_URL.matcher(((TextMessage) uiMessage.getContent()).getContent());
            if (listener != null && matcher.find()) {
                listener.onMessageLinkClick(context, matcher.group(), uiMessage.getMessage());
            }
        } else if (uiMessage.getContent() instanceof ImageMessage) {
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(((ImageMessage) uiMessage.getContent()).getLocalUri(), "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        }
    }
}
