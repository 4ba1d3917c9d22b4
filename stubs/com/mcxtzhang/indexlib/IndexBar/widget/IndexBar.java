/*
 * Stand-in for indexlib's IndexBar (com.mcxtzhang.indexlib, not served): a vertical bar of index
 * letters. setmSourceDatas tags each entry with the upper-case first letter of getTarget() ("#"
 * when that is not a Latin letter: there is no pinyin converter here) and sorts the list by tag.
 * Touching a letter shows it in the hint TextView and scrolls the list to its first entry.
 */
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexBar extends View {
    private static final String ALL = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> indexDatas = new ArrayList<>();
    private List<? extends BaseIndexPinyinBean> sourceDatas;
    private boolean needRealIndex;
    private LinearLayoutManager layoutManager;
    private TextView pressedShowTextView;
    private int headerViewCount;

    /**
     * attrs goes only to View: the library's indexBarTextSize and indexBarPressBackground
     * attributes are not read, so text size, colour and the pressed tint stay fixed.
     */
    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        paint.setColor(0xff666666);
        paint.setTextAlign(Paint.Align.CENTER);
        computeIndex();
    }

    public IndexBar setmPressedShowTextView(TextView textView) {
        pressedShowTextView = textView;
        return this;
    }

    /** true: only the letters that entries have; false: A-Z and # */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        computeIndex();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public IndexBar setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        sourceDatas = datas;
        for (BaseIndexPinyinBean bean : datas) {
            if (bean.isNeedToPinyin()) {
                String target = bean.getTarget();
                char c = target == null || target.isEmpty() ? '#' : Character.toUpperCase(target.charAt(0));
                bean.setBaseIndexTag(c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#");
            }
        }
        Collections.sort(datas, Comparator.comparing(IndexBar::sortKey));
        computeIndex();
        requestLayout();
        return this;
    }

    private static String sortKey(BaseIndexPinyinBean bean) {
        // pinned first, then A-Z, then #
        return !bean.isNeedToPinyin() ? "" : "#".equals(bean.getSuspensionTag()) ? "[" : bean.getSuspensionTag();
    }

    private void computeIndex() {
        indexDatas.clear();
        if (needRealIndex && sourceDatas != null) {
            for (BaseIndexPinyinBean bean : sourceDatas) {
                String tag = bean.getSuspensionTag();
                if (tag != null && !indexDatas.contains(tag)) {
                    indexDatas.add(tag);
                }
            }
        } else if (!needRealIndex) {
            for (char c : ALL.toCharArray()) {
                indexDatas.add(String.valueOf(c));
            }
        }
    }

    private float rowHeight() {
        return paint.getTextSize() * 1.4f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (paint.getTextSize() * 1.6f) + getPaddingLeft() + getPaddingRight();
        int height = (int) (rowHeight() * indexDatas.size()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = (getHeight() - rowHeight() * indexDatas.size()) / 2f;
        float dy = -(paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < indexDatas.size(); i++) {
            canvas.drawText(indexDatas.get(i), getWidth() / 2f, top + rowHeight() * (i + 0.5f) + dy, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexDatas.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(0x39000000);
                float top = (getHeight() - rowHeight() * indexDatas.size()) / 2f;
                int i = Math.max(0, Math.min(indexDatas.size() - 1, (int) ((event.getY() - top) / rowHeight())));
                String letter = indexDatas.get(i);
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(VISIBLE);
                    pressedShowTextView.setText(letter);
                }
                scrollTo(letter);
                return true;
            default:
                setBackgroundColor(0);
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(GONE);
                }
                return true;
        }
    }

    private void scrollTo(String letter) {
        if (layoutManager == null || sourceDatas == null) {
            return;
        }
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (letter.equals(sourceDatas.get(i).getSuspensionTag())) {
                layoutManager.scrollToPositionWithOffset(i + headerViewCount, 0);
                return;
            }
        }
    }
}
