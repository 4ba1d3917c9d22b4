/*
 * Stand-in for flowlayout's TagAdapter (com.zhy.view.flowlayout, not served): supplies the tag
 * views, the positions to start selected, and hears selection changes.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    final Set<Integer> preChecked = new HashSet<>();

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    /** Positions selected when the adapter is attached. */
    public void setSelectedList(int... positions) {
        preChecked.clear();
        for (int p : positions) {
            preChecked.add(p);
        }
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }
}
