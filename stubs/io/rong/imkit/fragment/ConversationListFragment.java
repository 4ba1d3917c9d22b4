// Stand-in for RongCloud IMKit's io.rong.imkit.fragment.ConversationListFragment: a plain androidx Fragment
// listing the connected user's conversations (all types, pinned first, then newest); a tap opens the
// conversation with RongIM.startConversation. Subclasses may supply the adapter in onResolveAdapter.
package io.rong.imkit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    private final Runnable refresher = this::refresh;
    private ConversationListAdapter adapter;

    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        FrameLayout root = new FrameLayout(context);
        ListView listView = new ListView(context);
        adapter = onResolveAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            UIConversation item = adapter.getItem(position);
            RongIM.getInstance().startConversation(requireContext(), item.getConversationType(), item.getConversationTargetId(), item.getUIConversationTitle());
        });
        TextView empty = new TextView(context);
        empty.setText("暂无会话");
        empty.setTextColor(0xFF999999);
        empty.setGravity(Gravity.CENTER);
        root.addView(listView);
        root.addView(empty);
        listView.setEmptyView(empty);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().addChangeListener(refresher);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIMClient.getInstance().removeChangeListener(refresher);
    }

    private void refresh() {
        List<UIConversation> list = new ArrayList<>();
        // Every conversation type is listed. The type query parameters of the activity Uri, which
        // IMKit reads to choose the types shown, are not consulted here.
        for (Conversation conversation : RongIMClient.getInstance().getConversationList()) {
            list.add(UIConversation.obtain(conversation));
        }
        adapter.setConversations(list);
    }
}
