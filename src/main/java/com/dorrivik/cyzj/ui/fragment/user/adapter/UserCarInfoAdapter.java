/*
 * Lists a user's vehicles with a first photo, factory date and add date. It marks the single row
 * whose id equals the currentId given to the constructor. Row taps, edit and delete are each
 * reported through OnItemClickListener with the bound position. currentId has no setter, so the
 * mark can only follow the value passed at construction.
 */
package com.dorrivik.cyzj.ui.fragment.user.adapter;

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
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 维修车辆信息: 外观首图、出厂日期、添加时间; 当前选中的车辆(id 等于 currentId)打勾
 */
public class UserCarInfoAdapter extends RecyclerView.Adapter<UserCarInfoAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> listBeans;
    /**
     * Compared with each row's id; a null currentId marks no row, because String.equals(null)
     * returns false.
     */
    private String currentId;
    private OnItemClickListener onItemClickListener;

    public UserCarInfoAdapter(Context context, List<DataListBean> listBeans, String currentId) {
        this.context = context;
        this.listBeans = listBeans;
        this.currentId = currentId;
    }

    public interface OnItemClickListener {
        void OnDeleteClick(int position);

        void OnItemClick(int position);

        void OnEditClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_carinfo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListBean listBean = listBeans.get(position);
        // 外观照片优先, 没有时用车辆信息照片
        String images = !StringUtil.isEmpty(listBean.appearance) ? listBean.appearance : listBean.carImage;
        // Both photo fields can be empty, so the chosen value is checked again before it is split.
        if (!StringUtil.isEmpty(images)) {
            // images holds paths separated by ';', and only the first is loaded. For example,
            // "a.jpg;b.jpg" loads "a.jpg", and a single "a.jpg" loads itself.
            PicassoUtil.setImag(context, images.split(";")[0], holder.ivImage);
        } else {
            // Clearing the drawable stops a recycled holder from showing the previous row's photo
            // when this row has none.
            holder.ivImage.setImageDrawable(null);
        }
        // A null factoryTime or createTime is shown as the text "null" after the label, since
        // string concatenation does this.
        holder.tvFactoryTime.setText("出厂日期：" + listBean.factoryTime);
        holder.tvCreateTime.setText("添加时间：" + listBean.createTime);
        // id is checked for null first, so equals is never called on null. For example, with
        // currentId "12", only the row with id "12" shows the tick, and every other row hides it
        // with GONE.
        holder.ivSelect.setVisibility(listBean.id != null && listBean.id.equals(currentId) ? View.VISIBLE : View.GONE);
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnEditClick(position);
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
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.ivImage)
        RoundedImageView ivImage;
        @BindView(R.id.tvFactoryTime)
        TextView tvFactoryTime;
        @BindView(R.id.tvCreateTime)
        TextView tvCreateTime;
        @BindView(R.id.ivSelect)
        ImageView ivSelect;
        @BindView(R.id.tvEdit)
        TextView tvEdit;
        @BindView(R.id.tvDelete)
        TextView tvDelete;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
