/*
 * Shows a user's saved cars and sends three kinds of tap to one listener, each with the row's
 * position: the default checkbox, the delete text and the whole row. Binding builds a title from
 * brand and model, and an info line from year, displacement and type names. It ticks the checkbox
 * when isDefault is "1". The checkbox's shown state comes only from isDefault, so the tick changes
 * only after the data changes and the row is bound again.
 */
package com.dorrivik.cyzj.ui.fragment.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.utils.PicassoUtil;

import java.util.List;

/**
 * 我的车库: 品牌车型、年款排量、默认车辆勾选、删除
 */
public class UserCarAdapter extends RecyclerView.Adapter<UserCarAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference with no copy; it must not be null, since getItemCount calls size on it.
     */
    private List<DataListBean> listBeans;
    /**
     * Null until setOnItemClickListener is called; each of the three click handlers checks for
     * null, so taps before then do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public UserCarAdapter(Context context, List<DataListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    public interface OnItemClickListener {
        void OnCheckClick(int position);

        void OnDeleteClick(int position);

        void OnItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_car, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListBean listBean = listBeans.get(position);
        PicassoUtil.setImag(context, listBean.brandLogo, holder.ivBrandLogo);
        // String concatenation turns a null part into the text "null", so a missing modelName
        // shows as "<brand> - null".
        holder.tvBrandName.setText(listBean.brandTypeName + " - " + listBean.modelName);
        // The three names are joined with single spaces in this fixed order; an empty name leaves
        // a double space.
        holder.tvCarInfo.setText(listBean.yearsName + " " + listBean.displacementName + " " + listBean.cardModelTypeName);
        // "1".equals keeps a null isDefault from throwing. A null, like any value other than "1",
        // counts as not default.
        holder.cbDefault.setChecked("1".equals(listBean.isDefault));
        holder.cbDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before its click listener runs. Resetting it from
                // isDefault undoes that toggle, so the tick keeps matching the data until
                // isDefault changes and the row is bound again.
                holder.cbDefault.setChecked("1".equals(listBean.isDefault));
                if (onItemClickListener != null) {
                    onItemClickListener.OnCheckClick(position);
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnDeleteClick(position);
                }
            }
        });
        holder.llItem.setOnClickListener(new View.OnClickListener() {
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
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.ivBrandLogo)
        ImageView ivBrandLogo;
        @BindView(R.id.tvBrandName)
        TextView tvBrandName;
        @BindView(R.id.tvCarInfo)
        TextView tvCarInfo;
        @BindView(R.id.cbDefault)
        CheckBox cbDefault;
        @BindView(R.id.tvDelete)
        TextView tvDelete;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
