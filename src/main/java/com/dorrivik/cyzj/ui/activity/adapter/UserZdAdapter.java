/*
 * Lists entries in a RecyclerView, one row each showing a commission type, a signed amount, a
 * creation time and an optional balance line. A tap on the row's llItem reports the bound position
 * through OnItemClickListener. Rows come from the caller's list as held, and a null list counts as
 * empty.
 */
package com.dorrivik.cyzj.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.utils.StringUtil;

import java.util.List;

public class UserZdAdapter extends RecyclerView.Adapter<UserZdAdapter.ViewHolder> {
    protected List<DataListBean> mDatas;
    protected LayoutInflater mInflater;
    protected Context mContext;
    /**
     * Optional; while null, row taps are ignored.
     */
    OnItemClickListener onItemClickListener;

    public UserZdAdapter(Context mContext, List<DataListBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        // Built once from the context and reused to inflate every row.
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_zd, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The position is captured at bind, so the reported index holds only until the list
        // changes without a rebind.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
        holder.tvCommissionType.setText(mDatas.get(position).commissionType);
        holder.tvCreateTime.setText(mDatas.get(position).createTime);
        // type "1" shows the amount with a plus sign and any other non-null type with a minus. For
        // example, commissionNum "5" with type "1" shows "+¥5". A null type clears the amount text.
        if (mDatas.get(position).type != null) {
            if (mDatas.get(position).type.equals("1")) {
                holder.tvCommissionNum.setText("+¥" + mDatas.get(position).commissionNum);
            } else {
                holder.tvCommissionNum.setText("-¥" + mDatas.get(position).commissionNum);
            }
        } else {
            holder.tvCommissionNum.setText("");
        }
        // The balance line shows only when StringUtil.isEmpty says it has content; e.g. balance
        // "20" shows "余额：¥20". Otherwise GONE takes it out of the layout.
        if (!StringUtil.isEmpty(mDatas.get(position).balance)) {
            holder.tvBalance.setVisibility(View.VISIBLE);
            holder.tvBalance.setText("余额：¥" + mDatas.get(position).balance);
        } else {
            holder.tvBalance.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so onBindViewHolder never runs against a null mDatas.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Static, so it holds no reference to the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvCommissionType)
        TextView tvCommissionType;
        @BindView(R.id.tvCommissionNum)
        TextView tvCommissionNum;
        @BindView(R.id.tvCreateTime)
        TextView tvCreateTime;
        @BindView(R.id.tvBalance)
        TextView tvBalance;
        @BindView(R.id.llItem)
        LinearLayout llItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the index of the tapped row in mDatas.
         */
        void OnItemClick(int position);
    }
}
