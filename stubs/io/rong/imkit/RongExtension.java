// Stand-in for RongCloud IMKit's io.rong.imkit.RongExtension: the chat input under the message list - a
// text box with a send button and a "+" panel of the plugins the registered extension modules give.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class RongExtension extends LinearLayout {
    private final EditText input;
    private final HorizontalScrollView pluginScroll;
    private final LinearLayout pluginPanel;
    private final List<IPluginModule> plugins = new ArrayList<>();
    private Fragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;

    public RongExtension(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF5F5F5);
        int pad = dp(8);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        TextView plus = new TextView(context);
        plus.setText("+");
        plus.setTextSize(26);
        plus.setPadding(pad, 0, pad, 0);
        plus.setOnClickListener(v -> togglePlugins());
        input = new EditText(context);
        input.setMaxLines(4);
        input.setTextSize(15);
        input.setBackgroundColor(0xFFFFFFFF);
        input.setPadding(pad, pad, pad, pad);
        TextView send = new TextView(context);
        send.setText("发送");
        send.setTextSize(15);
        send.setTextColor(0xFFFFFFFF);
        send.setBackgroundColor(0xFF0673EC);
        send.setPadding(dp(12), pad, dp(12), pad);
        send.setOnClickListener(v -> sendText());
        bar.addView(plus);
        LayoutParams inputParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        inputParams.setMargins(pad, 0, pad, 0);
        bar.addView(input, inputParams);
        bar.addView(send);
        addView(bar);

        pluginScroll = new HorizontalScrollView(context);
        pluginPanel = new LinearLayout(context);
        pluginPanel.setPadding(pad, pad, pad, pad);
        pluginScroll.addView(pluginPanel);
        pluginScroll.setVisibility(GONE);
        addView(pluginScroll);
    }

    // 由会话界面调用：本输入框所属的会话
    public void setConversation(Fragment fragment, Conversation.ConversationType conversationType, String targetId) {
        this.fragment = fragment;
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public EditText getInputEditText() {
        return input;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    private void sendText() {
        String text = input.getText().toString();
        if (text.trim().isEmpty()) {
            return;
        }
        if (RongIMClient.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            Toast.makeText(getContext(), "聊天未连接", Toast.LENGTH_SHORT).show();
            return;
        }
        input.setText("");
        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)), null, null, null);
    }

    // 每次展开时按当前登记的扩展模块重建插件面板
    private void togglePlugins() {
        if (pluginScroll.getVisibility() == VISIBLE) {
            pluginScroll.setVisibility(GONE);
            return;
        }
        plugins.clear();
        pluginPanel.removeAllViews();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            plugins.addAll(module.getPluginModules(conversationType));
        }
        for (IPluginModule plugin : plugins) {
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setTextSize(12);
            item.setText(plugin.obtainTitle(getContext()));
            item.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(getContext()), null, null);
            item.setCompoundDrawablePadding(dp(4));
            item.setPadding(dp(10), 0, dp(10), 0);
            item.setOnClickListener(v -> plugin.onClick(fragment, this));
            pluginPanel.addView(item);
        }
        pluginScroll.setVisibility(VISIBLE);
    }

    // 插件借会话界面启动页面；结果经 onActivityPluginResult 回到该插件，请求码还原为插件自己的
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        // Here a requestCode above 255 is silently cut to its low 8 bits, where IMKit's
        // RongExtension throws IllegalArgumentException instead. For example, for the second
        // plugin a code of 300 goes out as (2 << 8) + 44 = 556 and comes back to that plugin as
        // 44.
        fragment.startActivityForResult(intent, ((plugins.indexOf(plugin) + 1) << 8) + (requestCode & 0xff));
    }

    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 8) - 1;
        if (index >= 0 && index < plugins.size()) {
            plugins.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
