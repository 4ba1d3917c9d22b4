/*
 * Shows PinpaiBean rows, each with a logo set through PicassoUtil and the ppName text, and reports
 * a tap anywhere on a row by its position. The list may be null at construction and replaced later
 * with setDatas; while it is null the adapter shows no rows.
 */
package com.dorrivik.cyzj.ui.fragment.system.adapter;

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
import com.dorrivik.cyzj.bean.PinpaiBean;
import com.dorrivik.cyzj.utils.PicassoUtil;

import java.util.List;

/**
 * 按首字母分组的品牌列表: 品牌 logo + 名称; 分组标题由 SuspensionDecoration 画
 */
public class PinpaiAdapter extends RecyclerView.Adapter<PinpaiAdapter.ViewHolder> {

    private Context context;
    /**
     * Null counts as empty in getItemCount, so onBindViewHolder is never reached while this is
     * null.
     */
    private List<PinpaiBean> mDatas;
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnItemClikListener onItemClikListener;

    /**
     * 数据可以先为 null, 之后用 setDatas 给
     */
    public PinpaiAdapter(Context context, List<PinpaiBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    public interface OnItemClikListener {
        void onItemClik(int position);
    }

    public void setOnItemClikListener(OnItemClikListener onItemClikListener) {
        this.onItemClikListener = onItemClikListener;
    }

    /**
     * Only swaps the reference; the caller has to notify the adapter, for example with
     * notifyDataSetChanged, before the RecyclerView shows the new list.
     */
    public void setDatas(List<PinpaiBean> mDatas) {
        this.mDatas = mDatas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pinpai, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        PinpaiBean bean = mDatas.get(position);
        // Both the image and the name are set on every bind because RecyclerView reuses holders
        // across rows.
        PicassoUtil.setImag(context, bean.image, holder.ivImage);
        holder.tvName.setText(bean.ppName);
        // The whole llItem row is the tap target, not only the text.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClikListener != null) {
                    onItemClikListener.onItemClik(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: before setDatas is given a list, mDatas is null, the count is 0 and nothing is
        // bound.
        return mDatas == null ? 0 : mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.tvName)
        TextView tvName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
