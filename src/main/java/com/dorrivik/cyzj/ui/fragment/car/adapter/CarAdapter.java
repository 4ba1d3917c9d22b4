/*
 * Shows a list of cars in a RecyclerView, one row per DataListBean with a cover image, two names
 * and a price. Rows are inflated in onCreateViewHolder and their views are found by the
 * ViewHolder. onBindViewHolder fills each row from the list entry at the same index and sends a
 * tap on the row to an optional listener as a position.
 */
package com.dorrivik.cyzj.ui.fragment.car.adapter;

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

public class CarAdapter extends RecyclerView.Adapter<CarAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> listBeans;
    private OnItemClickListener onItemClickListener;

    public CarAdapter(Context context, List<DataListBean> listBeans) {
        this.context = context;
        // The list is kept as given, not copied, so the caller must notify the adapter after
        // changing it.
        this.listBeans = listBeans;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public CarAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row use the parent's layout params
        // while RecyclerView does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.item_car, parent, false);
        CarAdapter.ViewHolder viewHolder = new CarAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CarAdapter.ViewHolder holder, final int position) {
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // taps, and with none set the tap is ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
        DataListBean listBean = listBeans.get(position);
        PicassoUtil.setHeadImag(context, listBean.coverUrl, holder.ivCoverUrl);
        // The price is shown after a yuan sign, so a price of 199 reads ¥199.
        holder.tvPrice.setText("¥"+listBean.price);
        // cardName fills tvBrandTypeName and brandName fills tvModeName.
        holder.tvBrandTypeName.setText(listBean.cardName);
        holder.tvModeName.setText(listBean.brandName);
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivCoverUrl)
        RoundedImageView ivCoverUrl;
        @BindView(R.id.tvBrandTypeName)
        TextView tvBrandTypeName;
        @BindView(R.id.tvModeName)
        TextView tvModeName;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.llItem)
        LinearLayout llItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
