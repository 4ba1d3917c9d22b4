/*
 * Renders DataListBean categories as clickable labels and highlights the one at selectPosition
 * with its own background drawable and white text; the rest get the grey drawable and txt_lv1
 * text. A tap only reports the position to the listener, and the highlight moves only when the
 * caller passes that position to setSelectPosition, which redraws every row.
 */
package com.dorrivik.cyzj.ui.fragment.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.utils.StringUtil;

import java.util.List;

/**
 * 横向的分类标签, 选中的一个高亮
 */
public class ShopGoodsClassifyAdapter extends RecyclerView.Adapter<ShopGoodsClassifyAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> listBeans;
    private OnItemClickListener onItemClickListener;
    /**
     * -1 matches no position, so no label is highlighted until setSelectPosition is called.
     */
    private int selectPosition = -1;

    public ShopGoodsClassifyAdapter(Context context, List<DataListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // notifyDataSetChanged rebinds every row, which clears the old highlight and draws the new
        // one in one pass; an index past the end leaves no label highlighted.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_goods_classify, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListBean listBean = listBeans.get(position);
        // 平台分类用 operatingName, 门店的分类另带 name
        holder.tvClassify.setText(StringUtil.isEmpty(listBean.operatingName) ? listBean.name : listBean.operatingName);
        // Both branches set the background and the text color, because a recycled holder last
        // bound as selected would otherwise keep the highlight.
        if (position == selectPosition) {
            holder.tvClassify.setBackgroundResource(R.drawable.bg_rect_0673ec_50dp);
            holder.tvClassify.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.tvClassify.setBackgroundResource(R.drawable.bg_rect_f6f6f6_50dp);
            holder.tvClassify.setTextColor(ContextCompat.getColor(context, R.color.txt_lv1));
        }
        holder.tvClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The listener decides what a tap does; to move the highlight it has to call
                    // setSelectPosition(position) itself.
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
        @BindView(R.id.tvClassify)
        TextView tvClassify;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
