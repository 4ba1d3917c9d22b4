/*
 * Lists collected goods from a shared DataListBean list, with picture, name and price in each row,
 * and supports an edit mode. setEdit stores isEdit and rebinds every row. In edit mode each row's
 * checkbox shows, and both the checkbox and the whole row report OnCheckClick. Outside edit mode a
 * row tap reports OnItemClick. On every bind the box is set from the bean's isSelect, so a tick
 * only survives a rebind if the listener changes isSelect.
 */
package com.dorrivik.cyzj.ui.fragment.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 收藏的商品(两列); 编辑模式下显示勾选框, 勾选状态即 isSelect
 */
public class CollectGoodsAdapter extends RecyclerView.Adapter<CollectGoodsAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference, so changes made through the caller's list appear after a notify call, and
     * getItemCount reads its current size.
     */
    private List<DataListBean> listBeans;
    private OnItemClickListener onItemClickListener;
    /**
     * Starts false, so checkboxes stay hidden until setEdit(true).
     */
    private boolean isEdit;

    public CollectGoodsAdapter(Context context, List<DataListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    /**
     * Both callbacks receive the adapter position that was captured when the row was bound.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);

        void OnCheckClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        // A full refresh, because every visible row has to show or hide its checkbox.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_collect_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListBean listBean = listBeans.get(position);
        PicassoUtil.setImag(context, listBean.picture, holder.ivPicture);
        holder.tvProductName.setText(listBean.productName);
        // The price is shown as given after a ¥ prefix; for example, price "12.5" shows as
        // "¥12.5".
        holder.tvPrice.setText("¥" + listBean.price);
        holder.cbSelect.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // Set on every bind because a recycled holder may still show the checked state of another
        // row.
        holder.cbSelect.setChecked(listBean.isSelect);
        holder.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reports the tap even outside edit mode, though the box is hidden then.
                    onItemClickListener.OnCheckClick(position);
                }
            }
        });
        // The row decides between checking and opening by reading isEdit at click time, not at
        // bind time.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener == null) {
                    return;
                }
                // 编辑时点整项也是勾选
                if (isEdit) {
                    onItemClickListener.OnCheckClick(position);
                } else {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows the shared list's current size.
        return listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.ivPicture)
        RoundedImageView ivPicture;
        @BindView(R.id.tvProductName)
        TextView tvProductName;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.cbSelect)
        CheckBox cbSelect;

        public ViewHolder(View view) {
            super(view);
            // Resolves the five annotated fields from the item view once, when the holder is
            // created.
            ButterKnife.bind(this, view);
        }
    }
}
