/*
 * Shows each delivery address as a row with the name, the mobile number, the joined region and
 * street, and a default mark. Taps on the row, the default mark and delete report the row's
 * current adapter position to the single OnItemClickListener, which may be unset. The edit tap
 * opens EditeAddressFra directly with the row's bean as "data". The list is the caller's own
 * object, so the caller changes it and then notifies the adapter.
 */
package com.dorrivik.cyzj.ui.fragment.address.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.ui.fragment.address.EditeAddressFra;

import java.util.List;

/**
 * 收货地址列表：点行、设为默认、删除交给 OnItemClickListener；编辑直接打开 EditeAddressFra("data")。
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

    private Context context;

    /**
     * Not copied: AddressListFra clears and refills this same list.
     */
    private List<DataListBean> list;

    private OnItemClickListener onItemClickListener;

    public AddressAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnItemClickListener {

        void onItemClickListener(int position);

        void onCheckListener(int position);

        void onDeleteClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DataListBean bean = list.get(position);
        holder.tvName.setText(bean.userName);
        holder.tvMobile.setText(bean.mobile);
        // The parts are joined with no separator, so province, city, district and street run
        // together in one string.
        holder.tvAddress.setText(bean.province + bean.city + bean.area + bean.address);
        // "1" shows the selected icon; any other value, including null, shows the unselected one.
        holder.ivDefault.setImageResource("1".equals(bean.isDefault) ? R.mipmap.ic_select : R.mipmap.ic_unselect);

        holder.llInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition gives the current position even if rows have shifted
                    // since binding, and it is NO_POSITION (-1) while the row is being removed.
                    onItemClickListener.onItemClickListener(holder.getAdapterPosition());
                }
            }
        });
        holder.llDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 已是默认地址时不再请求
                if (onItemClickListener != null && !"1".equals(bean.isDefault)) {
                    onItemClickListener.onCheckListener(holder.getAdapterPosition());
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onDeleteClickListener(holder.getAdapterPosition());
                }
            }
        });
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other actions, editing needs no listener; it uses the bean bound at
                // this position.
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", bean);
                ActivitySwitcher.startFragment(context, EditeAddressFra.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds each row's views, looked up once per inflated row so that binding does no lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llInfo;
        TextView tvName;
        TextView tvMobile;
        TextView tvAddress;
        LinearLayout llDefault;
        ImageView ivDefault;
        TextView tvEdit;
        TextView tvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            llInfo = itemView.findViewById(R.id.llInfo);
            tvName = itemView.findViewById(R.id.tvName);
            tvMobile = itemView.findViewById(R.id.tvMobile);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            llDefault = itemView.findViewById(R.id.llDefault);
            ivDefault = itemView.findViewById(R.id.ivDefault);
            tvEdit = itemView.findViewById(R.id.tvEdit);
            tvDelete = itemView.findViewById(R.id.tvDelete);
        }
    }
}
