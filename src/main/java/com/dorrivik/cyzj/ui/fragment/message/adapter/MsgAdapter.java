/*
 * Shows DataListBean messages, one row per item with title, content and creation time, and reports
 * row taps by position to an optional listener. The adapter reads the caller's list directly, so
 * the caller has to notify the adapter after it changes the list.
 */
package com.dorrivik.cyzj.ui.fragment.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;

import java.util.List;

/**
 * 消息列表
 */
public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.ViewHolder> {

    private Context context;
    /**
     * This is the caller's list, held by reference. getItemCount and onBindViewHolder read it on
     * every call.
     */
    private List<DataListBean> listBeans;
    private OnItemClickListener onItemClickListener;

    public MsgAdapter(Context context, List<DataListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    /**
     * Callback for row taps. It receives the position the row had when it was bound.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_msg, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The holder may be a recycled one, so all three texts are set again on every bind.
        DataListBean listBean = listBeans.get(position);
        holder.tvTitle.setText(listBean.title);
        holder.tvContent.setText(listBean.content);
        holder.tvTime.setText(listBean.createTime);
        // The click reports the bind-time position, so rows have to be rebound after items move
        // for the index to match.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener is set, taps are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvTime)
        TextView tvTime;

        public ViewHolder(View view) {
            super(view);
            // Fills the four @BindView fields from this row view.
            ButterKnife.bind(this, view);
        }
    }
}
