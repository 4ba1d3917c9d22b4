/*
 * Shows read-only product rows: picture, name, specification, unit price, quantity and a
 * refund-state label on the right. Each bind resets every view from its DataListBean, so recycled
 * rows carry nothing over. Row taps are forwarded through an optional OnItemClickListener with the
 * row's current adapter position.
 */
package com.dorrivik.cyzj.ui.fragment.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 订单详情、售后详情里的商品行：图片、名称、规格、单价、数量，商品有退款状态时在右侧标出。
 */
public class OrderGoodsAdapter extends RecyclerView.Adapter<OrderGoodsAdapter.ViewHolder> {

    /**
     * Used to inflate rows and to load pictures through PicassoUtil.
     */
    private Context context;

    /**
     * Shared with the caller; getItemCount reads its size directly.
     */
    private List<DataListBean> list;

    /**
     * Optional; when null, row taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public OrderGoodsAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnItemClickListener {

        void OnItemClick(int position);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView add the row and use the parent's layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.item_goods_order, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DataListBean bean = list.get(position);
        // The click listener is replaced on each bind, and getAdapterPosition is read at tap time
        // rather than captured.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(holder.getAdapterPosition());
                }
            }
        });
        // Image loading runs through PicassoUtil with the row's picture field.
        PicassoUtil.setImag(context, bean.picture, holder.ivPicture);
        holder.tvProductName.setText(bean.productName);
        // A null specification becomes an empty string so a recycled row does not keep the
        // previous product's text.
        holder.tvSpecificationsName.setText(bean.specificationsName == null ? "" : bean.specificationsName);
        // Price is prefixed with the yuan sign, so "12.50" shows as "¥12.50".
        holder.tvPrice.setText("¥" + bean.price);
        // Quantity shows as "x " plus the number, e.g. "x 2".
        holder.tvNum.setText("x " + bean.num);
        // 商品状态：1正常 2退款中 3退款完成 4已拒绝（售后详情里的行没有状态）
        if ("2".equals(bean.status)) {
            holder.tvState.setText("退款中");
        } else if ("3".equals(bean.status)) {
            holder.tvState.setText("退款完成");
        } else if ("4".equals(bean.status)) {
            holder.tvState.setText("已拒绝");
        } else {
            // Any other value, "1" and null included, clears the label so a recycled row drops an
            // earlier refund state.
            holder.tvState.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView ivPicture;
        TextView tvProductName;
        TextView tvSpecificationsName;
        TextView tvPrice;
        TextView tvNum;
        TextView tvState;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPicture = itemView.findViewById(R.id.ivPicture);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            tvSpecificationsName = itemView.findViewById(R.id.tvSpecificationsName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvNum = itemView.findViewById(R.id.tvNum);
            tvState = itemView.findViewById(R.id.tvState);
        }
    }
}
