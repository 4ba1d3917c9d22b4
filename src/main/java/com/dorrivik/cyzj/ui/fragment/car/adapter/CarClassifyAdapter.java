/*
 * Shows category labels in a RecyclerView and highlights one of them. The selected index lives in
 * selectPosition, which changes only through setSelectPosition. onBindViewHolder compares each
 * row's index with it to choose white text on one background or the normal text color on another.
 * A tap reports the row's position to an optional listener without moving the highlight itself.
 */
package com.dorrivik.cyzj.ui.fragment.car.adapter;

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

public class CarClassifyAdapter extends RecyclerView.Adapter<CarClassifyAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    /**
     * -1 matches no row index, so no label is highlighted until a position is set.
     */
    private int selectPosition = -1;
    private Context context;
    private List<DataListBean> listBeans;

    public CarClassifyAdapter(Context context, List<DataListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //刷新子选项位置
    public void setSelectPosition(int pos) {
        selectPosition = pos;
        // Every row is rebound, so the old highlighted row goes back to the normal style while the
        // new one takes the highlight.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_classify_goods_shop, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        if (selectPosition == position) {
            viewHolder.tvClassify.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.tvClassify.setBackgroundResource(R.drawable.bg_rect_442976_50dp);
        } else {
            viewHolder.tvClassify.setTextColor(context.getResources().getColor(R.color.txt_lv1));
            viewHolder.tvClassify.setBackgroundResource(R.drawable.bg_rect_f6f6f6_50dp);
        }
        viewHolder.tvClassify.setText(listBeans.get(position).name);
        viewHolder.tvClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller decides what a tap means; to move the highlight it must call
                // setSelectPosition with this position.
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is used as given, so changes to it need a notify call before rows are rebound.
        return listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvClassify)
        TextView tvClassify;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
