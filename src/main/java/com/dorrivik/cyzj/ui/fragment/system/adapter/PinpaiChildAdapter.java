/*
 * Shows a two-level list. Each row holds a DataListBean's brandName, with one item_cx text view
 * below it for each entry in that bean's brandPageResponsePageEntity. The child views are rebuilt
 * on every bind, and a tap on one reports both the row position and the child index to an optional
 * listener.
 */
package com.dorrivik.cyzj.ui.fragment.system.adapter;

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
 * 品牌下的厂商, 每行是一个厂商名和它下面的车系(brandPageResponsePageEntity), 点车系回调行号和车系下标
 */
public class PinpaiChildAdapter extends RecyclerView.Adapter<PinpaiChildAdapter.ViewHolder> {

    private Context context;
    /**
     * Must not be null, and neither may any bean's brandPageResponsePageEntity, because both are
     * read without checks.
     */
    private List<DataListBean> listBeans;
    private OnItemClikListener onItemClikListener;

    public PinpaiChildAdapter(Context context, List<DataListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    public interface OnItemClikListener {
        /**
         * position indexes listBeans; childPosition indexes that row's brandPageResponsePageEntity
         * list.
         */
        void onItemClik(int position, int childPosition);
    }

    public void setOnItemClikListener(OnItemClikListener onItemClikListener) {
        this.onItemClikListener = onItemClikListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pinpai_child, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListBean listBean = listBeans.get(position);
        holder.tvName.setText(listBean.brandName);
        // 行会复用, 车系每次重新加
        holder.llChild.removeAllViews();
        // Example: a bean with three entries adds three text views, with childPosition 0, 1 and 2.
        for (int i = 0; i < listBean.brandPageResponsePageEntity.size(); i++) {
            // The cast requires the root view of item_cx to be a TextView. Passing llChild as
            // parent with attachToRoot false gives the view LinearLayout params before addView
            // attaches it.
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_cx, holder.llChild, false);
            tv.setText(listBean.brandPageResponsePageEntity.get(i).brandName);
            // Copied into a final local so that each listener keeps its own index; the loop
            // variable i cannot be captured by the anonymous class.
            final int childPosition = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the tap happens, so one set after binding still
                    // receives taps.
                    if (onItemClikListener != null) {
                        onItemClikListener.onItemClik(position, childPosition);
                    }
                }
            });
            holder.llChild.addView(tv);
        }
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.llChild)
        LinearLayout llChild;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
