/*
 * Stand-in for flowlayout's TagFlowLayout (com.zhy.view.flowlayout, not served): a FlowLayout of
 * the adapter's tags; a tap toggles a tag's selection (at most app:max_select tags, -1 = any; with
 * 1 a tap moves the selection), tells the adapter onSelected/unSelected, then the click listener.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private int maxSelect = -1;
    /**
     * The chosen positions live only in this set and in the TagViews. The library's TagFlowLayout
     * also exposes them through getSelectedList and keeps them across recreation in
     * onSaveInstanceState, and this stub does neither. A rebuilt layout therefore starts again
     * from the adapter's setSelectedList positions.
     */
    private final Set<Integer> selected = new LinkedHashSet<>();
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // app:max_select needs an <attr name="max_select" format="integer"/> in the app's values
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("max_select".equals(attrs.getAttributeName(i))) {
                maxSelect = attrs.getAttributeIntValue(i, -1);
            }
        }
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        removeAllViews();
        selected.clear();
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tag = viewOf(adapter, i);
            final TagView box = new TagView(getContext());
            LayoutParams lp = tag.getLayoutParams();
            if (lp == null) {
                MarginLayoutParams mlp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                mlp.setMargins(margin, margin, margin, margin);
                lp = mlp;
            }
            box.setLayoutParams(lp);
            tag.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            tag.setDuplicateParentStateEnabled(true);
            box.addView(tag);
            addView(box);
            if (adapter.preChecked.contains(i)) {
                check(i, box);
            }
            box.setOnClickListener(v -> {
                toggle(position, box);
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tag, position, this);
                }
            });
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    private void toggle(int position, TagView box) {
        if (box.isChecked()) {
            uncheck(position, box);
        } else if (maxSelect == 1 && selected.size() == 1) {
            int old = selected.iterator().next();
            uncheck(old, (TagView) getChildAt(old));
            check(position, box);
        } else if (maxSelect <= 0 || selected.size() < maxSelect) {
            check(position, box);
        }
    }

    private void check(int position, TagView box) {
        box.setChecked(true);
        selected.add(position);
        adapter.onSelected(position, box.getChildAt(0));
    }

    private void uncheck(int position, TagView box) {
        box.setChecked(false);
        selected.remove(position);
        adapter.unSelected(position, box.getChildAt(0));
    }

    private <T> View viewOf(TagAdapter<T> a, int position) {
        return a.getView(this, position, a.getItem(position));
    }
}
