/*
 * Lists order goods that can be picked for a refund, one row per DataListBean with picture, name,
 * specification, price and quantity. The adapter only draws isSelect. A tap on the tick icon is
 * handed to the OnItemClickListener with the row position, and the caller must change isSelect in
 * listBeans and notify the adapter before the icon switches.
 */
package com.dorrivik.cyzj.ui.fragment.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RefundGoodsAdapter extends RecyclerView.Adapter<RefundGoodsAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller owns this list, and it may be null, which getItemCount treats as empty.
     */
    private List<DataListBean> listBeans;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public RefundGoodsAdapter(Context context, List<DataListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_refund, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With no listener set, the tap is dropped and nothing changes.
        holder.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnCheckClick(position);
                }
            }
        });
        PicassoUtil.setImag(context, listBeans.get(position).picture, holder.ivPicture);
        // An empty or missing specification clears the text, so a recycled holder does not keep
        // another product's value.
        if (!StringUtil.isEmpty(listBeans.get(position).specificationsName)) {
            holder.tvSpecificationsName.setText(listBeans.get(position).specificationsName);
        } else {
            holder.tvSpecificationsName.setText("");
        }
        holder.tvPrice.setText("¥" + listBeans.get(position).price);
        holder.tvProductName.setText(listBeans.get(position).productName);
        // The quantity is prefixed with "x", e.g. num 2 shows "x2", and a null num shows nothing.
        if (listBeans.get(position).num != null) {
            holder.tvNum.setText("x" + listBeans.get(position).num);
        } else {
            holder.tvNum.setText("");
        }
        if (listBeans.get(position).isSelect) {
            holder.ivSelect.setImageResource(R.mipmap.ic_select);
        } else {
            holder.ivSelect.setImageResource(R.mipmap.ic_unselect);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return listBeans != null ? listBeans.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivSelect)
        ImageView ivSelect;
        @BindView(R.id.ivPicture)
        RoundedImageView ivPicture;
        @BindView(R.id.tvProductName)
        TextView tvProductName;
        @BindView(R.id.tvSpecificationsName)
        TextView tvSpecificationsName;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvNum)
        TextView tvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void OnCheckClick(int position);
    }
}
