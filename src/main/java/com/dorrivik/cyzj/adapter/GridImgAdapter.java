/*
 * Backs an image-picker grid. The first list.size() cells show images, each with a delete badge.
 * While fewer than maxSize images are chosen, one more cell shows the add icon. Taps only reach
 * the registered listeners, so after changing the list the caller must call notifyDataSetChanged
 * itself.
 */
package com.dorrivik.cyzj.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.ImageItem;

import java.util.ArrayList;

/**
 * 选图网格: 已选图片(本地路径或网址)各带删除角标, 没满 maxSize 时最后一格是添加。
 * 添加、删除只回调, 列表由调用方改。
 */
public class GridImgAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<ImageItem> list;
    // 调用方给的编号, 原样由 getNumber() 返回
    private final int number;
    /**
     * Changing it through setMaxSize refreshes the grid, since it decides whether the add cell
     * shows.
     */
    private int maxSize = 9;
    private AddImageListencer addImageListencer;
    private DelImageListencer delImageListencer;

    public GridImgAdapter(Activity activity, ArrayList<ImageItem> list, int number) {
        this.activity = activity;
        this.list = list;
        this.number = number;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        notifyDataSetChanged();
    }

    public int getNumber() {
        return number;
    }

    public void setAddImageListencer(AddImageListencer addImageListencer) {
        this.addImageListencer = addImageListencer;
    }

    public void setDelImageListencer(DelImageListencer delImageListencer) {
        this.delImageListencer = delImageListencer;
    }

    @Override
    public int getCount() {
        // With 3 images and maxSize 9 there are 4 cells, the last being the add cell; with 9
        // images there are 9 cells and no add cell.
        return list.size() < maxSize ? list.size() + 1 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item behind it, so it gets null.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_grid_img, parent, false);
        }
        ImageView ivImage = convertView.findViewById(R.id.ivImage);
        ImageView ivDelete = convertView.findViewById(R.id.ivDelete);
        // A recycled view may come from either kind of cell, so each branch resets the image, the
        // badge's visibility and the click listener.
        if (position < list.size()) {
            Glide.with(activity).load(list.get(position).getThumbnailPath()).into(ivImage);
            ivDelete.setVisibility(View.VISIBLE);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delImageListencer != null) {
                        // Passing the adapter back lets one listener serve several grids and tell
                        // them apart, for example by getNumber().
                        delImageListencer.delImageAtPostion(position, GridImgAdapter.this);
                    }
                }
            });
            ivImage.setOnClickListener(null);
        } else {
            // Clearing cancels any load still pending for this recycled view, which could
            // otherwise replace the add icon when it finishes.
            Glide.with(activity).clear(ivImage);
            ivImage.setImageResource(R.mipmap.ic_add_img);
            ivDelete.setVisibility(View.GONE);
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addImageListencer != null) {
                        addImageListencer.addImageClicked(GridImgAdapter.this);
                    }
                }
            });
        }
        return convertView;
    }

    public interface AddImageListencer {
        void addImageClicked(GridImgAdapter adapter);
    }

    public interface DelImageListencer {
        void delImageAtPostion(int position, GridImgAdapter adapter);
    }
}
