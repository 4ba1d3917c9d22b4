/*
 * Builds one editable review row per list entry: picture, name, a star bar, a text box and an
 * image grid capped at three images that wraps the entry's own reasonSelectPath list. The adapter
 * never writes into the entries itself. Each user change (star rating, typed text, adding or
 * deleting an image, tapping the row) is reported through OnItemClickListener with the row's
 * adapter position at that moment. Listeners that depend on the bound entry are created in
 * onBindViewHolder. The rating and text listeners are attached once per ViewHolder and look up the
 * position when they fire.
 */
package com.dorrivik.cyzj.ui.fragment.order.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.adapter.GridImgAdapter;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.ImageItem;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.dorrivik.cyzj.view.FeedBackGridView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 评价订单：每个商品(或服务)一行，星级、评价内容、最多3张图片。
 * 改动都交给 OnItemClickListener，由页面写进提交的数据。
 */
public class EvaluateGoodsAdapter extends RecyclerView.Adapter<EvaluateGoodsAdapter.ViewHolder> {

    /**
     * Used as the inflater context and passed to Picasso and to each row's GridImgAdapter.
     */
    private Activity activity;

    /**
     * Shared with the caller and read on every bind; afterTextChanged also compares typed text
     * against the entry's content here.
     */
    private List<DataListBean> list;

    /**
     * Set through setOnItemClickListener before rows are shown, because every row callback invokes
     * it directly.
     */
    private OnItemClickListener onItemClickListener;

    public EvaluateGoodsAdapter(Activity activity, List<DataListBean> list) {
        this.activity = activity;
        this.list = list;
    }

    /**
     * Each position passed to these callbacks is an adapter position taken when the event fires,
     * not when the row was bound.
     */
    public interface OnItemClickListener {

        void OnItemClick(int position);

        /**
         * The score arrives as the float rating turned into a string, so a 4-star tap gives "4.0".
         */
        void onProductScoreListener(int position, String productScore);

        void onInputTextListener(int position, String msg);

        /**
         * Reports which row's grid asked to add an image; the adapter itself opens nothing.
         */
        void onAddImageListencer(int position);

        /** position: 行号; imagePosition: 该行第几张图 */
        void onDeleteImageListener(int position, int imagePosition);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row and apply its own
        // layout params.
        View v = LayoutInflater.from(activity).inflate(R.layout.item_goods_evaluate, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A recycled holder is rebound here, so each field below must be set on every call or the
        // previous entry's value stays visible.
        DataListBean bean = list.get(position);
        PicassoUtil.setImag(activity, bean.picture, holder.ivPicture);
        holder.tvProductName.setText(bean.productName);
        // 没打过分时显示默认的5星，与提交数据的默认值一致
        holder.ratingBar.setRating(bean.productScore == 0 ? 5 : bean.productScore);
        // This setText triggers the holder's TextWatcher; the equality check in afterTextChanged
        // keeps it from being reported as an edit.
        holder.etContent.setText(bean.content);

        // The grid shows and works on the entry's reasonSelectPath directly; the cast requires
        // that list to be an ArrayList at runtime, otherwise binding throws ClassCastException.
        GridImgAdapter imgAdapter = new GridImgAdapter(activity, (ArrayList<ImageItem>) bean.reasonSelectPath, -1);
        // Caps the grid at three images per row.
        imgAdapter.setMaxSize(3);
        imgAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter gridImgAdapter) {
                // getAdapterPosition is read at tap time so the report matches the row's current
                // place after items move.
                onItemClickListener.onAddImageListencer(holder.getAdapterPosition());
            }
        });
        imgAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int imagePosition, GridImgAdapter gridImgAdapter) {
                onItemClickListener.onDeleteImageListener(holder.getAdapterPosition(), imagePosition);
            }
        });
        // A fresh grid adapter per bind means a recycled row never shows the previous entry's
        // images.
        holder.gvImage.setAdapter(imgAdapter);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the row outside the child views that handle their own touches.
                onItemClickListener.OnItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds one row's views; the rating and text listeners live here so they are attached once,
     * not stacked on each rebind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView ivPicture;
        TextView tvProductName;
        MaterialRatingBar ratingBar;
        EditText etContent;
        FeedBackGridView gvImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPicture = itemView.findViewById(R.id.ivPicture);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            etContent = itemView.findViewById(R.id.etContent);
            gvImage = itemView.findViewById(R.id.gvImage);
            // 监听只在创建时加一次，按当前行号回报，行被复用时不会写到别的商品上
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // fromUser is false for the setRating call in onBindViewHolder, so only user
                    // taps are reported; NO_POSITION filters rows being removed or not yet laid
                    // out.
                    if (fromUser && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        onItemClickListener.onProductScoreListener(getAdapterPosition(), rating + "");
                    }
                }
            });
            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // 绑定时写回的原文不算修改
                    int position = getAdapterPosition();
                    // Example: entry content "good" is written back on bind, the text equals it
                    // and nothing is reported; typing one more letter gives "goods", which differs
                    // and is reported with that row's position.
                    if (position != RecyclerView.NO_POSITION && !s.toString().equals(list.get(position).content)) {
                        onItemClickListener.onInputTextListener(position, s.toString());
                    }
                }
            });
        }
    }
}
