/*
 * Renders shipment tracking entries as a vertical timeline, each row showing content and
 * createTime with a dot and a connecting line. Row 0 gets main_color text and its own dot
 * background; every other row gets txt_lv6 text and the other dot. The line is hidden on the last
 * row.
 */
package com.dorrivik.cyzj.ui.fragment.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;

import java.util.List;

/**
 * 物流轨迹：每条显示描述(content)和时间(createTime)，第一条(最新)用主题色标出。
 */
public class WuLiuAdapter extends RecyclerView.Adapter<WuLiuAdapter.ViewHolder> {

    /**
     * Needed for inflation and for resolving the color resources on each bind.
     */
    private Context context;

    /**
     * Shared with the caller; the highlight and the hidden line both depend on an entry's index in
     * it.
     */
    private List<DataListBean> list;

    public WuLiuAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_wuliu, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvContent.setText(list.get(position).content);
        holder.tvTime.setText(list.get(position).createTime);
        // Both branches set a color, so a recycled row that once was row 0 loses the highlight
        // when rebound elsewhere.
        int color = context.getResources().getColor(position == 0 ? R.color.main_color : R.color.txt_lv6);
        holder.tvContent.setTextColor(color);
        // With a single entry, row 0 is both the highlighted first row and the last row without a
        // line.
        holder.viewDot.setBackgroundResource(position == 0 ? R.drawable.bg_rect_0673ec_50dp : R.drawable.bg_rect_cccccc_50dp);
        // 最后一条下面不再画竖线
        holder.viewLine.setVisibility(position == list.size() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the dot, the line and the two text views of one timeline row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        View viewDot;
        View viewLine;
        TextView tvContent;
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            viewDot = itemView.findViewById(R.id.viewDot);
            viewLine = itemView.findViewById(R.id.viewLine);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }
}
