/*
 * Feeds a RecyclerView with review rows built from a DataListBean list that the caller owns. Each
 * row is inflated from item_evaluate_goods. onBindViewHolder copies avatar, nickname, time,
 * optional spec name and text into the row, then rebuilds the image strip from the images field.
 * The list is kept by reference, so the caller's later edits show only after the adapter is
 * notified.
 */
package com.dorrivik.cyzj.ui.fragment.goods.adapter;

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

import java.util.List;

/**
 * 商品/门店评价: 头像、昵称、时间、规格、内容, 以及评价图片(images 用 "|" 隔开)
 */
public class GoodsEvaluateAdapter extends RecyclerView.Adapter<GoodsEvaluateAdapter.ViewHolder> {

    private Context context;
    /**
     * The same list object the caller passed in. getItemCount and binding read it directly, so it
     * must not be null.
     */
    private List<DataListBean> listBeans;

    public GoodsEvaluateAdapter(Context context, List<DataListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_evaluate_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DataListBean listBean = listBeans.get(position);
        PicassoUtil.setHeadImag(context, listBean.headImg, holder.ivHead);
        holder.tvNickName.setText(listBean.nickName);
        holder.tvTime.setText(listBean.createTime);
        // 服务的评价没有规格
        holder.tvSpecificationsName.setVisibility(StringUtil.isEmpty(listBean.specificationsName) ? View.GONE : View.VISIBLE);
        holder.tvSpecificationsName.setText(listBean.specificationsName);
        holder.tvContent.setText(listBean.content);
        // 行会复用, 先清掉上一条评价的图片
        holder.llImages.removeAllViews();
        if (!StringUtil.isEmpty(listBean.images)) {
            // Thumbnail edge in pixels from evaluate_image_size. The right margin is a tenth of
            // it, so 90px gives a 9px gap.
            int size = context.getResources().getDimensionPixelSize(R.dimen.evaluate_image_size);
            // The pipe is escaped because split takes a regex. "a.jpg|b.jpg" yields two views. A
            // trailing pipe adds no entry because split drops trailing empty strings, but a
            // leading or doubled pipe yields an empty URL.
            for (String image : listBean.images.split("\\|")) {
                ImageView iv = new ImageView(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.rightMargin = size / 10;
                iv.setLayoutParams(lp);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                PicassoUtil.setImag(context, image, iv);
                holder.llImages.addView(iv);
            }
        }
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivHead)
        ImageView ivHead;
        @BindView(R.id.tvNickName)
        TextView tvNickName;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvSpecificationsName)
        TextView tvSpecificationsName;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.llImages)
        LinearLayout llImages;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
