/*
 * Shows order rows whose status codes run from "1" to "5" in a RecyclerView, using the same row
 * layout as DspOrderListAdapter. Each bind hides the bottom bar, hides tvQx and clears the label.
 * The item's status then sets the label and the left button text while hiding the right button.
 * Row and button taps go to optional listeners with the bound position and, for buttons, the
 * displayed text.
 */
package com.dorrivik.cyzj.ui.fragment.order.adapter;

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

import java.util.List;

public class DspShOrderListAdapter extends RecyclerView.Adapter<DspShOrderListAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept by reference and indexed by position in every bind, so changes made by the caller need
     * a matching notify call.
     */
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;//item点击事件
    private OnButtonClickListener onButtonClickListener;//按钮点击事件

    public DspShOrderListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_order_dsp, the layout DspOrderListAdapter uses, so the holder expects the
        // same view ids.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_dsp, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Reassigned on every bind, so a recycled holder reports the position of the item it
        // currently shows.
        holder.llItem.setOnClickListener(new View.OnClickListener() {//item点击事件
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.OnItemClick(position);
            }
        });

        holder.tvRight.setOnClickListener(new View.OnClickListener() {//右侧按钮点击事件
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null)
                    onButtonClickListener.OnRightClick(position, holder.tvRight.getText().toString());
            }
        });
        holder.tvLeft.setOnClickListener(new View.OnClickListener() {//左侧按钮点击事件
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null)
                    onButtonClickListener.OnLeftClick(position, holder.tvLeft.getText().toString());
            }
        });

        //设置Tag
        holder.tvRight.setTag(position);
        holder.tvLeft.setTag(position);

        // Only the bar, tvQx and the label are reset here. tvRight is set GONE by every handled
        // status and is never made visible again, and tvLeft is never hidden.
        holder.llBottom.setVisibility(View.GONE);
        holder.tvOrderNum.setText(list.get(position).storeName);
        holder.tvGoodsName.setText(list.get(position).productName);
        holder.tvCreateDate.setText(list.get(position).createTime);
        holder.tvQx.setVisibility(View.INVISIBLE);
        holder.tvState.setText("");

        if (list.get(position).status != null) {
            switch (list.get(position).status) {
                // Each handled status shows the bar with a single left button. Null and codes
                // outside "1" to "5" keep the bar hidden and the label empty.
                case "1"://1-待审核2-待发货3-已拒绝4-退款中5-已退款
                    holder.tvState.setText("待审核");
                    holder.llBottom.setVisibility(View.VISIBLE);
                    holder.tvLeft.setText("撤销申请");
                    holder.tvRight.setVisibility(View.GONE);
                    break;
                case "2":
                    holder.tvState.setText("待发货");
                    holder.llBottom.setVisibility(View.VISIBLE);
                    holder.tvLeft.setText("填写物流单号");
                    holder.tvRight.setVisibility(View.GONE);
                    break;
                case "3":
                    holder.tvState.setText("已拒绝");
                    holder.llBottom.setVisibility(View.VISIBLE);
                    // Status "3" and "5" both offer "删除订单", so a listener keyed on the text treats
                    // them alike.
                    holder.tvLeft.setText("删除订单");
                    holder.tvRight.setVisibility(View.GONE);
                    break;
                case "4":
                    holder.tvState.setText("退款中");
                    holder.llBottom.setVisibility(View.VISIBLE);
                    holder.tvLeft.setText("查看物流");
                    holder.tvRight.setVisibility(View.GONE);
                    break;
                case "5":
                    holder.tvState.setText("已退款");
                    holder.llBottom.setVisibility(View.VISIBLE);
                    holder.tvLeft.setText("删除订单");
                    holder.tvRight.setVisibility(View.GONE);
                    break;
            }
        }
    }


    @Override
    public int getItemCount() {
        // Row count is the backing list's size, so the list must not be null.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvOrderNum)
        TextView tvOrderNum;
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.tvGoodsName)
        TextView tvGoodsName;
        @BindView(R.id.tvCreateDate)
        TextView tvCreateDate;
        @BindView(R.id.tvQx)
        TextView tvQx;
        @BindView(R.id.tvLeft)
        TextView tvLeft;
        @BindView(R.id.tvRight)
        TextView tvRight;
        @BindView(R.id.llBottom)
        LinearLayout llBottom;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //item点击监听
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    //按钮点击监听
    public interface OnButtonClickListener {
        /**
         * Both receive the bound position and the clicked button's text. With this adapter only
         * OnLeftClick can fire for a handled status, since tvRight is hidden.
         */
        void OnLeftClick(int position, String btnName);
        void OnRightClick(int position, String btnName);
    }
}
