/*
 * Lists DataListBean records, each showing its product names one per line, a creation time and a
 * delete control. A row tap reports onItemClick, and a tap on tvDelete reports onDeleteClick; both
 * pass the position captured at bind time. The adapter never changes its list itself, so removing
 * an entry and refreshing are up to the listener.
 */
package com.dorrivik.cyzj.ui.fragment.user.adapter;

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
 * 商品库/工时库: 一条记录是一组用 ";" 连起来的商品名
 */
public class KuAdapter extends RecyclerView.Adapter<KuAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> listBeans;
    /**
     * May stay null; both click handlers check it and then ignore the tap.
     */
    private OnItemClickListener onItemClickListener;

    public KuAdapter(Context context, List<DataListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    /**
     * Lower-case method names here, unlike the other adapters' OnItemClick.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onDeleteClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ku, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListBean listBean = listBeans.get(position);
        // A null name becomes an empty string. Otherwise every ";" becomes a line break, so
        // "Oil;Filter" shows as "Oil" and "Filter" on two lines.
        holder.tvProductName.setText(listBean.productName == null ? "" : listBean.productName.replace(";", "\n"));
        holder.tvCreateTime.setText(listBean.createTime);
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        // tvDelete has its own listener, so a tap on it is reported as onDeleteClick rather than
        // as a row tap.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onDeleteClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the shared list's current size.
        return listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.tvProductName)
        TextView tvProductName;
        @BindView(R.id.tvCreateTime)
        TextView tvCreateTime;
        @BindView(R.id.tvDelete)
        TextView tvDelete;

        public ViewHolder(View view) {
            super(view);
            // Resolves the four annotated views from the item view when the holder is created.
            ButterKnife.bind(this, view);
        }
    }
}
