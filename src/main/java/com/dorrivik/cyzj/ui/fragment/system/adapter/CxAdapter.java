/*
 * Shows a list of DataListBean items as single text rows using each bean's modelName, and reports
 * taps by adapter position to an optional listener. The adapter stores a reference to the list it
 * is given, so changes the caller makes to that list appear once the adapter is notified.
 */
package com.dorrivik.cyzj.ui.fragment.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;

import java.util.List;

/**
 * 排量、年份、车型的选择列表, 每行显示 modelName
 */
public class CxAdapter extends RecyclerView.Adapter<CxAdapter.ViewHolder> {

    private Context context;
    /**
     * Must not be null: getItemCount and onBindViewHolder use it without a check.
     */
    private List<DataListBean> listBeans;
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public CxAdapter(Context context, List<DataListBean> listBeans) {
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
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params without adding it to the parent; RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_cx, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvName.setText(listBeans.get(position).modelName);
        // The listener is replaced on every bind, so a recycled holder reports the position it was
        // last bound to.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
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
        @BindView(R.id.tvName)
        TextView tvName;

        public ViewHolder(View view) {
            super(view);
            // Fills tvName from the inflated item_cx through CxAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
