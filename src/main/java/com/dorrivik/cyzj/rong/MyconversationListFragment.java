/*
 * A conversation list fragment that supplies its own adapter. That adapter runs the stock row
 * binding first and then, for gathered discussion rows only, swaps the left avatar for the app
 * launcher icon.
 */
package com.dorrivik.cyzj.rong;

import android.content.Context;
import android.view.View;

import com.dorrivik.cyzj.R;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

public class MyconversationListFragment extends ConversationListFragment {

    /**
     * 重写此方法以定制会话列表 UI, 注意：会话列表Adapter必须继承于{@link ConversationListAdapter}或者派生类
     */
    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        // Returning a subclass of ConversationListAdapter keeps all the default list behavior
        // apart from the bindView change below.
        return new MyConversationListAdapter(context);
    }

    /**
     * 继承ConversationListAdapter并重写bindView以修改默认的绑定数据 UI
     */
    class MyConversationListAdapter extends ConversationListAdapter {


        /**
         * 构造方法
         */
        public MyConversationListAdapter(Context context) {
            super(context);
        }

        @Override
        protected void bindView(View v, int position, UIConversation data) {
            // Super runs first so the stock binding fills the row; the override only overwrites
            // the avatar afterwards.
            super.bindView(v, position, data);
            // Both checks must hold, so a discussion that is not gathered, or a gathered row of
            // another type, keeps its stock avatar.
            if (data.getConversationGatherState() && data.getConversationType() == Conversation.ConversationType.DISCUSSION) {
                AsyncImageView leftImageView = (AsyncImageView) v.findViewById(R.id.rc_left);
                // No image source is given, so the launcher mipmap is what shows.
                leftImageView.setAvatar(null, R.mipmap.ic_launcher);
            }
        }
    }

}
