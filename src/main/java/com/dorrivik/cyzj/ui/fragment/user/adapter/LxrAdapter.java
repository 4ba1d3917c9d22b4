/*
 * Lists contacts from DataListBean rows, with name, mobile, a default checkbox and a delete
 * control. Three kinds of tap are passed to OnItemClickListener by position. The checkbox never
 * keeps a user's toggle: its state is always recomputed from isDefault, so the mark changes only
 * after the caller updates the beans and refreshes the adapter.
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

import java.util.List;

/**
 * 常用联系人: 姓名、电话、默认勾选、删除
 */
public class LxrAdapter extends RecyclerView.Adapter<LxrAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> listBeans;
    /**
     * May stay null; every click handler checks it before calling back.
     */
    private OnItemClickListener onItemClickListener;

    public LxrAdapter(Context context, List<DataListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    /**
     * The method names differ from the other adapters' interfaces, so implementers must match
     * these exactly.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position);

        void onCheckListener(int position);

        void onDeleteClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_lxr, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListBean listBean = listBeans.get(position);
        holder.tvName.setText(listBean.contactsName);
        holder.tvMobile.setText(listBean.contactsMobile);
        // 勾选状态只跟随 isDefault, 点击后由列表刷新决定
        holder.cbDefault.setChecked("1".equals(listBean.isDefault));
        holder.cbDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the click has already toggled the box. Resetting it
                // from isDefault undoes that, so a row with isDefault "0" stays unchecked until
                // the list changes and is rebound.
                holder.cbDefault.setChecked("1".equals(listBean.isDefault));
                if (onItemClickListener != null) {
                    onItemClickListener.onCheckListener(position);
                }
            }
        });
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // A row tap calls the interface method that shares the interface's own name.
                    onItemClickListener.onItemClickListener(position);
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The adapter does not remove the row itself; the listener owns the list
                    // change.
                    onItemClickListener.onDeleteClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the current size of the shared list.
        return listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvMobile)
        TextView tvMobile;
        @BindView(R.id.cbDefault)
        CheckBox cbDefault;
        @BindView(R.id.tvDelete)
        TextView tvDelete;

        public ViewHolder(View view) {
            super(view);
            // Binds the five annotated views from the item view when the holder is created.
            ButterKnife.bind(this, view);
        }
    }
}
