/*
 * Shows a list of beans as toggle tags. Each tap flips the bean's isSelect, redraws that tag and
 * then reports its position. Selection state lives in the caller's beans, so the caller reads the
 * choice from its own list. showSelect and ViewHolder are package-private so SxAdapter can draw
 * its tags the same way.
 */
package com.dorrivik.cyzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;

import java.util.List;

/**
 * 特色服务多选标签: 点一下切换 isSelect, 再回调位置
 */
public class PriceXxAdapter extends RecyclerView.Adapter<PriceXxAdapter.ViewHolder> {
    private final Context context;
    private final List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public PriceXxAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_price_xx, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final DataListBean bean = list.get(position);
        holder.tvName.setText(bean.name);
        showSelect(context, holder.tvName, bean.isSelect);
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped and the tag redrawn before the listener runs, so the
                // listener already sees the new value in the list.
                bean.isSelect = !bean.isSelect;
                notifyItemChanged(position);
                if (onItemClickListener != null) {
                    // Only the position is passed; the listener looks up the bean in its own list
                    // to learn the new state.
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 标签的选中样式, SxAdapter 的属性值标签也用它
     */
    static void showSelect(Context context, TextView tv, boolean isSelect) {
        // Selected tags get the light-blue rounded background and main colour text; unselected
        // ones get the grey background and level-one text colour.
        tv.setBackgroundResource(isSelect ? R.drawable.bg_rect_e6f1fd_50dp : R.drawable.bg_rect_f6f6f6_50dp);
        tv.setTextColor(context.getResources().getColor(isSelect ? R.color.main_color : R.color.txt_lv1));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
