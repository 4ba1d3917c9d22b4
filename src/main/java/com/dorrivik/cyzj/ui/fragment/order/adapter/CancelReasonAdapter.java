/*
 * Presents a single-choice list of reasons: each row shows a reason text and a selected or
 * unselected icon, depending on whether its index matches the stored selected position. Taps are
 * only forwarded to the listener with the row position. The selection changes only when
 * setSelectPosition is called, which then redraws every row.
 */
package com.dorrivik.cyzj.ui.fragment.order.adapter;

import android.annotation.SuppressLint;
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

import java.util.List;

public class CancelReasonAdapter extends RecyclerView.Adapter<CancelReasonAdapter.ViewHolder> {
    private Context context;
    private List<DataListBean> listBeans;
    /**
     * -1 matches no adapter position, so nothing is shown as selected until setSelectPosition is
     * called.
     */
    private int selectPosition = -1;

    public CancelReasonAdapter(Context context, List<DataListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Redraws all rows because both the previously selected row and the newly selected row
        // need their icons swapped.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvReportingData)
        TextView tvReportingData;
        @BindView(R.id.ivSelect)
        ImageView ivSelect;
        @BindView(R.id.llItem)
        LinearLayout llItem;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reason_cancel_order, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {

        viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping leaves selectPosition untouched; the icon only moves once
                // setSelectPosition is called with the reported position.
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);

                }
            }
        });

        // An icon is set on both branches, so a recycled holder never keeps the previous row's
        // selected image.
        if (selectPosition == position) {
            viewHolder.ivSelect.setImageResource(R.mipmap.ic_select);
        } else {
            viewHolder.ivSelect.setImageResource(R.mipmap.ic_unselect);
        }

        viewHolder.tvReportingData.setText(listBeans.get(position).reson);

        // A non-null refundReason replaces the reson text set just above, so a bean carrying both
        // shows refundReason.
        if (listBeans.get(position).refundReason!=null)
        viewHolder.tvReportingData.setText(listBeans.get(position).refundReason);



    }


    @Override
    public int getItemCount() {
        return listBeans.size();
    }


    public interface OnItemClickListener {
        void OnItemClick(int position);

    }


}
