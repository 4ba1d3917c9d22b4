/*
 * Shows store coupons with amount, name and a claim-status pill, from a DataListBean list the
 * caller owns. Binding picks the pill's text and background from the status field. Taps on a row
 * go to the optional listener with the row's position, and what a tap does is left to that
 * listener.
 */
package com.dorrivik.cyzj.ui.fragment.goods.adapter;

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

import java.util.List;

/**
 * 门店优惠券: 面额、名称; status "0" 未领取, "1" 已领取
 */
public class YhqAdapter extends RecyclerView.Adapter<YhqAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> listBeans;
    /**
     * Null until set, and rows tapped before that do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public YhqAdapter(Context context, List<DataListBean> listBeans) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_yhq, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListBean listBean = listBeans.get(position);
        // The amount gets a leading yuan sign, so a price of 10 is shown as ¥10.
        holder.tvPrice.setText("¥" + listBean.price);
        holder.tvName.setText(listBean.name);
        // Only the exact string "0" counts as unclaimed. "1", null, empty or any other value gets
        // the claimed style. Putting the constant first keeps a null status from throwing.
        if ("0".equals(listBean.status)) {
            holder.tvStatus.setText("领取");
            holder.tvStatus.setBackgroundResource(R.drawable.bg_rect_0673ec_50dp);
        } else {
            holder.tvStatus.setText("已领取");
            holder.tvStatus.setBackgroundResource(R.drawable.bg_rect_cccccc_50dp);
        }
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
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvStatus)
        TextView tvStatus;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
