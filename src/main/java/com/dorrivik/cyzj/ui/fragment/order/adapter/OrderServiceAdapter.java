/*
 * Shows a RecyclerView of service order items, one row per DataListBean, with price, product name,
 * picture and a refund state label chosen from the item's status string. A tap anywhere on the row
 * container goes to an optional listener with the position captured at bind time. setState stores
 * a value and redraws every row, but binding reads only each bean's own status.
 */
package com.dorrivik.cyzj.ui.fragment.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class OrderServiceAdapter extends RecyclerView.Adapter<OrderServiceAdapter.ViewHolder> {

    private Context context;

    /**
     * Used without a null check by getItemCount and onBindViewHolder, so it must be non-null.
     */
    private List<DataListBean> list;

    private String state;

    public OrderServiceAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;

    }

    public interface OnItemClickListener {

        void OnItemClick(int position);

    }


    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }



    /**
     * notifyDataSetChanged rebinds every row, even when the new state equals the old one.
     */
    public void setState(String state){
        this.state = state;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_service_order_detail, parent, false);

        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The captured position is valid only until the list changes and the row is bound again.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
        holder.tvPrice.setText("¥"+list.get(position).price);
        holder.tvProductName.setText(list.get(position).productName);
        PicassoUtil.setImag(context,list.get(position).picture,holder.ivPicture);



        // Status "1" clears the label. A status with no case sets nothing, so a recycled row keeps
        // the previous item's text, and a null status throws.
        switch (list.get(position).status) {
            case "1":
                holder.tvState.setText("");
                break;
            case "2":
                holder.tvState.setText("退款中");
                break;
            case "3":
                holder.tvState.setText("退款完成");
                break;
            case "4":
                holder.tvState.setText("已拒绝");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Returns the size of the list given to the constructor, so it must be non-null.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivPicture)
        RoundedImageView ivPicture;
        @BindView(R.id.tvProductName)
        TextView tvProductName;
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.item)
        FrameLayout item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
