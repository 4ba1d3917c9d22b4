/*
 * Lists refund requests, one card per DataListBean, with the order number, a status line, the
 * refunded goods and up to two action buttons. onBindViewHolder rebuilds the goods rows inside
 * llGoods through addGoods. It then maps refundStatus to the status text and to which of tvLeft
 * and tvRight show and what they read. Taps on the card go to OnItemClick, while taps on tvLeft,
 * tvRight or tvShDetail go to OnButtonClick with that view's current text, so the listener tells
 * actions apart by label.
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
import com.dorrivik.cyzj.bean.ChildrenListBean;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RefundOrderAdapter extends RecyclerView.Adapter<RefundOrderAdapter.ViewHolder> {
    private Context context;
    private List<DataListBean> list;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public RefundOrderAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public RefundOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_refund, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener is set, taps are ignored.
                if (onItemClickListener != null) onItemClickListener.OnItemClick(position);
            }
        });

        holder.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is read at tap time and is whatever the status switch last set, e.g.
                // "填写物流单号" on the right button for status "2".
                if (onItemClickListener != null)
                    onItemClickListener.OnButtonClick(position, holder.tvRight.getText().toString());
            }
        });
        holder.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.OnButtonClick(position, holder.tvLeft.getText().toString());
            }
        });
        holder.tvShDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.OnButtonClick(position, holder.tvShDetail.getText().toString());
            }
        });

        List<ChildrenListBean> refundProductResponses = list.get(position).refundProductResponses;
        // Clearing first keeps a recycled holder from stacking goods rows left over from
        // earlier binds, or showing them for an order without a goods list.
        holder.llGoods.removeAllViews();
        if (refundProductResponses != null) {
            // Each ChildrenListBean becomes one inflated row, appended in list order.
            for (int i = 0; i < list.get(position).refundProductResponses.size(); i++) {
                addGoods(holder.llGoods, list.get(position).refundProductResponses.get(i));
            }
        }

        holder.tvRight.setTag(position);
        holder.tvLeft.setTag(position);

        // The bottom bar and both buttons are made visible before the switch, because a recycled
        // holder may still carry GONE from a row in another status. Each case then hides only what
        // it does not use.
        holder.llBottom.setVisibility(View.VISIBLE);
        holder.tvOrderNum.setText("订单编号：" + list.get(position).orderNum);
        holder.tvRight.setVisibility(View.VISIBLE);

        holder.tvLeft.setVisibility(View.VISIBLE);
        // A null refundStatus makes the string switch throw NullPointerException. A value outside
        // "1" to "6" leaves the status text and button labels as they were.
        switch (list.get(position).refundStatus) {
            // Status "1" offers only withdrawing the request, on the left button.
            case "1": //待商家审核，只有撤销申请
                holder.tvState.setText("等待商家同意");
                holder.tvLeft.setText("撤销申请");
                holder.tvRight.setVisibility(View.GONE);
                break;
            case "2": //商家同意，填写物流信息  显示 撤销申请和填写物流单号
                holder.tvState.setText("商家已同意 待发货");
                holder.tvLeft.setText("撤销申请");
                holder.tvRight.setText("填写物流单号");
                break;
            case "3": //拒绝退款申请
                holder.tvState.setText("商家已拒绝");
                holder.tvLeft.setVisibility(View.GONE);
                holder.tvRight.setVisibility(View.GONE);
                break;
            // Statuses "4" and "5" render the same: status text only and no buttons.
            case "4": //已发货
                holder.tvState.setText("退款中 已发货");
                holder.tvLeft.setVisibility(View.GONE);
                holder.tvRight.setVisibility(View.GONE);
                break;
            case "5": //已发货
                holder.tvState.setText("退款中 已发货");
                holder.tvLeft.setVisibility(View.GONE);
                holder.tvRight.setVisibility(View.GONE);
                break;
            // Status "6" hides the left button and shows delete on the right.
            case "6": //已退款
                holder.tvState.setText("已退款");
                holder.tvLeft.setVisibility(View.GONE);
                holder.tvRight.setText("删除订单");
                break;
        }
    }

    private void addGoods(LinearLayout parent, ChildrenListBean listBean) {
        // The row is inflated without a parent, so on addView it gets the LinearLayout's default
        // layout parameters rather than ones from its XML root.
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_order, null);
        TextView tvProductName = view.findViewById(R.id.tvProductName);
        RoundedImageView ivPicture = view.findViewById(R.id.ivPicture);
        TextView tvSpecificationsName = view.findViewById(R.id.tvSpecificationsName);
        TextView tvPrice = view.findViewById(R.id.tvPrice);
        TextView tvNum = view.findViewById(R.id.tvNum);

        PicassoUtil.setImag(context, listBean.productImage, ivPicture);
        tvProductName.setText(listBean.productName);
        // An empty specification clears the text, so a reused row shows no stale value.
        if (!StringUtil.isEmpty(listBean.specificationsName)) {
            tvSpecificationsName.setText(listBean.specificationsName);
        } else {
            tvSpecificationsName.setText("");
        }

        tvPrice.setText("¥" + listBean.price);
        // The quantity has a space after "x", e.g. "x 3", and a null num reads "x null".
        tvNum.setText("x " + listBean.num);
        parent.addView(view);
    }


    @Override
    public int getItemCount() {
        // The list must be non-null here; a null list throws NullPointerException.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvOrderNum)
        TextView tvOrderNum;
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.llGoods)
        LinearLayout llGoods;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvShDetail)
        TextView tvShDetail;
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

    public interface OnItemClickListener {
        /**
         * OnItemClick fires for taps on the whole card (ll_item). OnButtonClick carries the tapped
         * view's text as its second argument.
         */
        void OnItemClick(int position);

        void OnButtonClick(int position, String string);
    }
}
