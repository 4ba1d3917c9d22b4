/*
 * Shows a list of amount strings as tiles, with at most one tile highlighted. selectPosition holds
 * the chosen index. A tap stores the tapped position and rebinds every tile, so the old highlight
 * is cleared, and then reports the position to the listener. Callers can also set or clear the
 * highlight with setSelectPosition.
 */
package com.dorrivik.cyzj.ui.fragment.user.adapter;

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

import java.util.List;

/**
 * 充值金额选项; 点中的一项高亮, selectPosition 为 -1 时都不高亮
 */
public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.ViewHolder> {

    private Context context;
    private List<String> moneys;
    /**
     * Not checked against the list size; any value outside 0..size-1 just leaves every tile plain.
     */
    private int selectPosition = -1;
    private OnItemClickListener onItemClickListener;

    public GiftAdapter(Context context, List<String> moneys) {
        this.context = context;
        this.moneys = moneys;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelectPosition(int pos) {
        selectPosition = pos;
        // A full refresh, because both the previously chosen tile and the new one change their
        // look.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // "元" is appended to the raw string, so "50" shows as "50元".
        holder.tvMoney.setText(moneys.get(position) + "元");
        // Text colour and background are set in both branches, so a recycled holder never keeps
        // another tile's highlight.
        if (selectPosition == position) {
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvMoney.setBackgroundResource(R.drawable.bg_rect_0673ec_8dp);
        } else {
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.txt_lv1));
            holder.tvMoney.setBackgroundResource(R.drawable.bg_rect_f6f6f6_8dp);
        }
        holder.tvMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated before the callback, so the highlight moves even when
                // no listener is set.
                setSelectPosition(position);
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return moneys.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvMoney)
        TextView tvMoney;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
