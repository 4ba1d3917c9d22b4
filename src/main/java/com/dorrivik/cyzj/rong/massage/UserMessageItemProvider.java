/*
 * Renders a custom user-card message in the chat. newView inflates the row, caches its views in a
 * ViewHolder tag and stores the Context, and bindView decodes the message's title field as JSON
 * into a DataListBean and shows its head image and nickname.
 */
package com.dorrivik.cyzj.rong.massage;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.utils.PicassoUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = CustomeUserMsg.class)
public class UserMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomeUserMsg> {

    /**
     * Assigned in newView and used by bindView for image loading, so binding relies on newView
     * having run on this instance first.
     */
    Context context;
    class ViewHolder {
        CircleImageView ivHead;
        TextView tvnickName;
        LinearLayout llItem;
    }
    @Override
    public void bindView(View view, int position, CustomeUserMsg content, UIMessage uiMessage) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // The user data arrives as JSON in the message's title field and is parsed with a new Gson
        // on every bind.
        DataListBean item=new Gson().fromJson(content.title,DataListBean.class);

        PicassoUtil.setHeadImag(context,item.headImg, viewHolder.ivHead);
        viewHolder.tvnickName.setText(item.nickName);

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        this.context=context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_rong_message_user, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.ivHead = (CircleImageView) view.findViewById(R.id.ivHead);
        viewHolder.tvnickName = (TextView) view.findViewById(R.id.tvnickName);
        viewHolder.llItem = (LinearLayout) view.findViewById(R.id.llItem);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void onItemClick(View view, int i, CustomeUserMsg content, UIMessage uiMessage) {



    }

    @Override
    public Spannable getContentSummary(CustomeUserMsg content) {
        return null;
    }
}
