/*
 * Read-only grid of image addresses with square cells. The cell size is computed once in the
 * constructor from the screen width. Each cell's root view is loaded through PicassoUtil.
 */
package com.dorrivik.cyzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.utils.PicassoUtil;

import java.util.List;

/**
 * 只读的图片网格, 每格为正方形: 边长 = (屏幕宽 - marginDp) / columns
 */
public class GvImageAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> list;
    private final int size;

    public GvImageAdapter(Context context, List<String> list, int marginDp, int columns) {
        this.context = context;
        this.list = list;
        float density = context.getResources().getDisplayMetrics().density;
        // The margin is in dp, so it is scaled to pixels first; with width 1080, density 3,
        // marginDp 30 and 3 columns the size is (1080 - 90) / 3 = 330 px.
        size = (int) ((context.getResources().getDisplayMetrics().widthPixels - marginDp * density) / columns);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_image, parent, false);
            // The height is set only when a view is inflated, and recycled views keep it.
            convertView.getLayoutParams().height = size;
        }
        // The cast needs the root of item_gv_image to be an ImageView.
        PicassoUtil.setImag(context, list.get(position), (ImageView) convertView);
        return convertView;
    }
}
