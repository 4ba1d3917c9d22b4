/*
 * A plain holder whose views are found by the caller.
 */
package com.dorrivik.cyzj.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用的 RecyclerView 行, 由布局 id 创建。
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Inflates with the parent for layout params without attaching, as RecyclerView attaches
        // the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }
}
