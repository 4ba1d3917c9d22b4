/*
 * Displays the user's reviews, one row per DataListBean, showing picture, product name, a star
 * rating taken from scope, the review text and the time. It has no listener, so rows are display
 * only.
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
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 我的评价: 商品、星级、内容、时间
 */
public class UserPjAdapter extends RecyclerView.Adapter<UserPjAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> listBeans;

    public UserPjAdapter(Context context, List<DataListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_pj, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DataListBean listBean = listBeans.get(position);
        PicassoUtil.setImag(context, listBean.picture, holder.ivPicture);
        holder.tvProductName.setText(listBean.productName);
        // scope must parse as a float. For example, "4.5" gives four and a half stars. A value
        // that is not a number makes Float.parseFloat throw NumberFormatException during binding.
        if (!StringUtil.isEmpty(listBean.scope)) {
            holder.star.setRating(Float.parseFloat(listBean.scope));
        } else {
            // Setting zero here stops a recycled row from keeping the previous row's stars.
            holder.star.setRating(0f);
        }
        holder.tvContent.setText(listBean.content);
        holder.tvCreateTime.setText(listBean.createTime);
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPicture)
        RoundedImageView ivPicture;
        @BindView(R.id.tvProductName)
        TextView tvProductName;
        @BindView(R.id.star)
        MaterialRatingBar star;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvCreateTime)
        TextView tvCreateTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
