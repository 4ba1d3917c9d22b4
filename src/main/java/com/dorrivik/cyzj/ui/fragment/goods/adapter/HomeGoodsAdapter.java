/*
 * Shows goods as tiles of picture, name and price, bound from a DataListBean list the caller owns.
 * Taps on a tile go to an optional listener set through setOnItemClickListener, which receives the
 * tile's position. No other click handling is done here.
 */
package com.dorrivik.cyzj.ui.fragment.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.utils.PicassoUtil;

import java.util.List;

/**
 * 两列网格里的商品/服务格子: 首图、名称、价格
 */
public class HomeGoodsAdapter extends RecyclerView.Adapter<HomeGoodsAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> listBeans;
    /**
     * Optional and may be set or replaced at any time, because each click reads the field when the
     * tap happens, not when the row is bound.
     */
    private OnItemClickListener onItemClickListener;

    public HomeGoodsAdapter(Context context, List<DataListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    public interface OnItemClickListener {
        /**
         * Called with the position the tapped tile was bound at.
         */
        void OnItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListBean listBean = listBeans.get(position);
        PicassoUtil.setImag(context, listBean.picture, holder.ivPicture);
        holder.tvProductName.setText(listBean.productName);
        // The yuan sign is put before the field's string form with no formatting, so a price of
        // 12.5 is shown as ¥12.5.
        holder.tvPrice.setText("¥" + listBean.price);
        // A new listener is set on each bind, replacing the one a recycled row held for its
        // previous item.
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
        return listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.ivPicture)
        ImageView ivPicture;
        @BindView(R.id.tvProductName)
        TextView tvProductName;
        @BindView(R.id.tvPrice)
        TextView tvPrice;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
