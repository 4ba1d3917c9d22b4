/*
 * Stand-in for indexlib's SuspensionDecoration (com.mcxtzhang.indexlib, not served): draws a
 * section title with the entry's index tag above the first entry of each tag, and keeps the
 * current section's title pinned at the top of the list (pushed up by the next one).
 */
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int titleHeight, padding;
    private List<? extends BaseIndexPinyinBean> datas;
    private int headerViewCount;

    public SuspensionDecoration(Context context, List<? extends BaseIndexPinyinBean> datas) {
        this.datas = datas;
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setmDatas(List<? extends BaseIndexPinyinBean> datas) {
        this.datas = datas;
        return this;
    }

    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    /** the tag of entry `pos` (adapter position minus headers), or null when it shows no title */
    private String tagAt(int pos) {
        if (datas == null || pos < 0 || pos >= datas.size() || !datas.get(pos).isShowSuspension()) {
            return null;
        }
        return datas.get(pos).getSuspensionTag();
    }

    private boolean startsSection(int pos) {
        String tag = tagAt(pos);
        return tag != null && (pos == 0 || !tag.equals(datas.get(pos - 1).getSuspensionTag()));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (startsSection(parent.getChildAdapterPosition(view) - headerViewCount)) {
            outRect.set(0, titleHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child) - headerViewCount;
            if (startsSection(pos)) {
                int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                drawTitle(c, parent, bottom - titleHeight, tagAt(pos));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int pos = parent.getChildAdapterPosition(first) - headerViewCount;
        String tag = tagAt(pos);
        if (tag == null) {
            return;
        }
        int top = parent.getPaddingTop();
        if (startsSection(pos + 1) && first.getBottom() < top + titleHeight) {
            top = first.getBottom() - titleHeight;
        }
        drawTitle(c, parent, top, tag);
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String tag) {
        // Title background, text colour, font size and title height are fixed here, while the
        // library's decoration has setters for them, such as setColorTitleBg and setTitleFontSize.
        paint.setColor(0xffeeeeee);
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + titleHeight, paint);
        paint.setColor(0xff999999);
        float dy = -(paint.descent() + paint.ascent()) / 2;
        c.drawText(tag, parent.getPaddingLeft() + padding, top + titleHeight / 2f + dy, paint);
    }
}
