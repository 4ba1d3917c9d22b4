/*
 * Shows a store's insurance kinds as RecyclerView rows, each with a picture and a name. The list
 * passed to the constructor is held by reference rather than copied, so the caller changes it and
 * then notifies the adapter. Each row is inflated from item_bx, and its views are bound through
 * ButterKnife in ViewHolder. A tap on a row reports its adapter position to the optional
 * OnItemClickListener.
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
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 门店提供的保险种类
 */
public class BxAdapter extends RecyclerView.Adapter<BxAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> listBeans;
    /**
     * May stay null; row taps are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public BxAdapter(Context context, List<DataListBean> listBeans) {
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
        // Inflated against the parent without attaching, so the item's layout params come from the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_bx, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListBean listBean = listBeans.get(position);
        // The image load is delegated to PicassoUtil using the bean's picture value.
        PicassoUtil.setImag(context, listBean.picture, holder.ivPicture);
        holder.tvInsuranceName.setText(listBean.insuranceName);
        // A new listener is set on every bind, and it captures the position this row had when it
        // was bound.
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
        // An empty list shows no rows; a null list would fail here.
        return listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.ivPicture)
        RoundedImageView ivPicture;
        @BindView(R.id.tvInsuranceName)
        TextView tvInsuranceName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
