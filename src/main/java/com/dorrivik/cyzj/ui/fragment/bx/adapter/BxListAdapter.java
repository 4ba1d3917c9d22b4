/*
 * Lists insurance stores as RecyclerView rows built from item_bx_shop, showing a logo, store name,
 * full address and a distance. The caller owns the DataListBean list passed to the constructor;
 * the adapter reads it directly for counts and rows. Each bind fills the ViewHolder's fields,
 * which ButterKnife sets in the holder constructor. Taps go to an optional listener as the row's
 * position.
 */
package com.dorrivik.cyzj.ui.fragment.bx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.utils.DistanceUtil;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 保险门店列表: logo、店名、地址、距离
 */
public class BxListAdapter extends RecyclerView.Adapter<BxListAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> listBeans;
    /**
     * Optional; when null, taps on a row do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public BxListAdapter(Context context, List<DataListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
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
        // The parent is given only for layout params; RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_bx_shop, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListBean listBean = listBeans.get(position);
        PicassoUtil.setImag(context, listBean.logo, holder.ivLogo);
        holder.tvStoreName.setText(listBean.storeName);
        // The address is built by joining province, city, area and address in that order with no
        // separator, for example a city, area and street run together into one line.
        holder.tvAddress.setText(listBean.province + listBean.city + listBean.area + listBean.address);
        // The raw distance from the bean is turned into display text by DistanceUtil.
        holder.tvDistance.setText(DistanceUtil.formatDistance(listBean.distance));
        // The position is fixed at bind time and is what the listener receives.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // This count follows listBeans, so changes made by the caller show only after a notify
        // call.
        return listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.ivLogo)
        RoundedImageView ivLogo;
        @BindView(R.id.tvStoreName)
        TextView tvStoreName;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.tvDistance)
        TextView tvDistance;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
