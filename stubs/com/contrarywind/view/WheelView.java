/*
 * Stand-in for Android-PickerView's WheelView (com.contrarywind, not served): a vertical wheel of
 * the adapter's items with the selected one in the middle between two lines. Dragging scrolls it,
 * a fling keeps it turning, a tap on a row turns it there; when it comes to rest on a row it
 * reports that index to the OnItemSelectedListener. setCurrentItem moves it without reporting.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int itemHeight, touchSlop, minFling;
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private int visibleCount = 7;
    private int textColorCenter = 0xff2a2a2a;
    /** scroll position in px: item i is in the middle at offset i * itemHeight */
    private int offset;
    private float downY, lastY;
    private VelocityTracker velocity;

    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                offset = clamp(scroller.getCurrY());
                invalidate();
                postOnAnimation(this);
                return;
            }
            int target = clamp(Math.round(offset / (float) itemHeight) * itemHeight);
            if (target != offset) {
                scroller.startScroll(0, offset, 0, target - offset, 200);
                postOnAnimation(this);
            } else if (listener != null && adapter != null && adapter.getItemsCount() > 0) {
                listener.onItemSelected(getCurrentItem());
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text size, colours and other settings from XML attributes are not read here; attrs goes
        // only to View, while the library's WheelView reads its pickerview attributes, such as the
        // text size.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = (int) (paint.getTextSize() * 2.2f);
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        offset = clamp(offset);
        requestLayout();
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        offset = clamp(offset);
        invalidate();
    }

    /** Rows shown; an even count is made odd so one row sits in the middle. */
    public void setItemsVisibleCount(int count) {
        visibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        removeCallbacks(animation);
        offset = clamp(index * itemHeight);
        invalidate();
    }

    public int getCurrentItem() {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return 0;
        }
        int index = Math.round(offset / (float) itemHeight);
        return cyclic ? Math.floorMod(index, count) : Math.max(0, Math.min(count - 1, index));
    }

    private int clamp(int value) {
        if (cyclic) {
            return value;
        }
        int count = adapter == null ? 0 : adapter.getItemsCount();
        return Math.max(0, Math.min(Math.max(0, count - 1) * itemHeight, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        for (int i = 0; adapter != null && i < adapter.getItemsCount(); i++) {
            width = Math.max(width, (int) paint.measureText(String.valueOf(adapter.getItem(i))));
        }
        width += itemHeight + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(itemHeight * visibleCount + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /**
     * Rows are drawn flat at even spacing, with no label, unlike the library's WheelView, which
     * draws its items curved like a turning wheel.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // Divider and outer text colours are fixed here; the library's WheelView also lets them be
        // set, through setDividerColor and setTextColorOut.
        paint.setColor(0xffd5d5d5);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        int base = Math.floorDiv(offset, itemHeight);
        int frac = offset - base * itemHeight;
        float textDy = -(paint.descent() + paint.ascent()) / 2;
        for (int k = -visibleCount / 2 - 1; k <= visibleCount / 2 + 1; k++) {
            int index = base + k;
            if (cyclic) {
                index = Math.floorMod(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + k * itemHeight - frac;
            boolean center = Math.abs(y - centerY) < itemHeight / 2f;
            paint.setColor(center ? textColorCenter : 0xffa8a8a8);
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, y + textDy, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return false;
        }
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        }
        velocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                removeCallbacks(animation);
                downY = lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset = clamp(offset + (int) (lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocity.computeCurrentVelocity(1000);
                int vy = (int) velocity.getYVelocity();
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    int target = clamp((Math.round(offset / (float) itemHeight) + rows) * itemHeight);
                    scroller.startScroll(0, offset, 0, target - offset, 200);
                } else if (Math.abs(vy) > minFling) {
                    int max = cyclic ? Integer.MAX_VALUE / 2 : clamp(Integer.MAX_VALUE);
                    scroller.fling(0, offset, 0, -vy, 0, 0, cyclic ? Integer.MIN_VALUE / 2 : 0, max);
                }
                velocity.recycle();
                velocity = null;
                post(animation);
                break;
            default:
                break;
        }
        return true;
    }
}
