/*
 * Lists filter groups. Each row shows a group name over a three-column grid of that group's
 * values. Values reuse PriceXxAdapter's tag layout, holder and styling. Tapping a value flips
 * isSelect on its ChildrenListBean in the caller's data, and no callback is made, so the caller
 * reads the selection back from attributeScreenValueList.
 */
package com.dorrivik.cyzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.ChildrenListBean;
import com.dorrivik.cyzj.bean.DataListBean;

import java.util.List;

/**
 * 筛选属性: 每组一个名称, 下面是该组的属性值标签(每行 3 个), 点一下切换该值的 isSelect
 */
public class SxAdapter extends RecyclerView.Adapter<SxAdapter.ViewHolder> {
    private final Context context;
    private final List<DataListBean> list;

    public SxAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sx, parent, false));
        // The layout manager is attached once, when the holder is created, because holders are
        // reused across groups.
        holder.rvValue.setLayoutManager(new GridLayoutManager(context, 3));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DataListBean bean = list.get(position);
        holder.tvName.setText(bean.name);
        // Each bind installs a fresh inner adapter over that group's own value list, so a recycled
        // row never shows another group's values.
        holder.rvValue.setAdapter(new ValueAdapter(bean.attributeScreenValueList));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        RecyclerView rvValue;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            rvValue = itemView.findViewById(R.id.rvValue);
        }
    }

    /**
     * Non-static so it can reach the outer context.
     */
    private class ValueAdapter extends RecyclerView.Adapter<PriceXxAdapter.ViewHolder> {
        private final List<ChildrenListBean> values;

        ValueAdapter(List<ChildrenListBean> values) {
            this.values = values;
        }

        @NonNull
        @Override
        public PriceXxAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PriceXxAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_price_xx, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PriceXxAdapter.ViewHolder holder, final int position) {
            final ChildrenListBean value = values.get(position);
            holder.tvName.setText(value.attributeValueName);
            PriceXxAdapter.showSelect(context, holder.tvName, value.isSelect);
            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is stored on the value object itself, so it survives rebinding and
                    // scrolling.
                    value.isSelect = !value.isSelect;
                    // Only the tapped tag in the inner grid is redrawn; the outer list is not
                    // notified.
                    notifyItemChanged(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return values.size();
        }
    }
}
