/*
 * Displays a read-only list of DataListBean rows, each with an avatar, a nickname and a creation
 * time; it has no click callbacks. Each bind reads the bean at its position in the list given to
 * the constructor. That list is held by reference, so the caller's changes appear after a notify
 * call.
 */
package com.dorrivik.cyzj.ui.fragment.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.utils.PicassoUtil;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我邀请的好友: 头像、昵称、注册时间
 */
public class InviteFriendAdapter extends RecyclerView.Adapter<InviteFriendAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> listBeans;

    public InviteFriendAdapter(Context context, List<DataListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invite_friend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DataListBean listBean = listBeans.get(position);
        // Avatars go through PicassoUtil.setHeadImag, a different helper from the setImag used by
        // the collection adapters.
        PicassoUtil.setHeadImag(context, listBean.headImg, holder.ivHead);
        holder.tvNickName.setText(listBean.nickName);
        // createTime is shown as the raw string, without formatting.
        holder.tvCreateTime.setText(listBean.createTime);
    }

    @Override
    public int getItemCount() {
        // Row count tracks the shared list's current size.
        return listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivHead)
        CircleImageView ivHead;
        @BindView(R.id.tvNickName)
        TextView tvNickName;
        @BindView(R.id.tvCreateTime)
        TextView tvCreateTime;

        public ViewHolder(View view) {
            super(view);
            // Binds the annotated fields from the item view once, when the holder is created.
            ButterKnife.bind(this, view);
        }
    }
}
