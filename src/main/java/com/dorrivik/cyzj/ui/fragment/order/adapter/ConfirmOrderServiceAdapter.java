/*
 * Lists the in-store services that can be selected on the order confirmation page. A tap on the
 * select icon flips the bean's isSelect, redraws the rows and calls OnSelectService so the page
 * can recompute. The service whose id equals serviceId is forced to selected when it is bound and
 * cannot be unselected. The selection state lives in the caller's beans, so the page reads it
 * straight from its own list.
 */
package com.dorrivik.cyzj.ui.fragment.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.ChildrenListBean;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 提交订单页的到店服务：点选框切换 isSelect 后通知 OnSelectService 重算总价。
 * 随商品一起购买的服务(id 等于 serviceId)总是选中，不能取消。
 */
public class ConfirmOrderServiceAdapter extends RecyclerView.Adapter<ConfirmOrderServiceAdapter.ViewHolder> {

    private Context context;

    private List<ChildrenListBean> list;

    /**
     * Id of the service bought with the product. When it is null, no row is locked.
     */
    private String serviceId;

    private OnItemClickListener onItemClickListener;

    public ConfirmOrderServiceAdapter(Context context, List<ChildrenListBean> list, String serviceId) {
        this.context = context;
        this.list = list;
        this.serviceId = serviceId;
    }

    public interface OnItemClickListener {

        void OnSelectService();

        void OnItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_service_order_confirm, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChildrenListBean bean = list.get(position);
        // Calling equals on serviceId means a null bean.id simply gives false.
        boolean isBound = serviceId != null && serviceId.equals(bean.id);
        // 结算接口每次返回新的服务列表，随商品的服务在第一次显示时选上并重算总价
        if (isBound && !bean.isSelect) {
            bean.isSelect = true;
            onItemClickListener.OnSelectService();
        }
        // The icon is set on every bind because a recycled holder keeps its old image.
        holder.ivSelect.setImageResource(bean.isSelect ? R.mipmap.ic_select : R.mipmap.ic_unselect);
        PicassoUtil.setImag(context, bean.picture, holder.ivPicture);
        holder.tvProductName.setText(bean.productName);
        holder.tvPrice.setText("¥" + bean.price);
        holder.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the locked row, taps on the select icon are ignored.
                if (isBound) {
                    return;
                }
                bean.isSelect = !bean.isSelect;
                // Redraws every row so the icons reflect the new state before the page recomputes.
                notifyDataSetChanged();
                onItemClickListener.OnSelectService();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the holder's current adapter position rather than the bind-time one.
                onItemClickListener.OnItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivSelect;
        RoundedImageView ivPicture;
        TextView tvProductName;
        TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ivSelect = itemView.findViewById(R.id.ivSelect);
            ivPicture = itemView.findViewById(R.id.ivPicture);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
        }
    }
}
