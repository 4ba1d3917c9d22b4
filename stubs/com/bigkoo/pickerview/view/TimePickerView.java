/*
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview, not served): a bottom
 * dialog with 取消/确定 and one WheelView per shown column (年 月 日 时 分 秒). Each column only
 * offers values inside the range date, days follow the month's length; 确定 reports the date.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final Dialog dialog;
    private final int[] value = new int[6], start = new int[6], end = new int[6], min = new int[6];
    private final WheelView[] wheels = new WheelView[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date,
                          Calendar startDate, Calendar endDate, int cancelColor, int submitColor,
                          int titleBgColor, int textColorCenter) {
        Calendar now = date != null ? date : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            value[i] = now.get(FIELDS[i]);
            start[i] = startDate != null ? startDate.get(FIELDS[i]) : (i == 0 ? 1900 : i == 2 ? 1 : 0);
            end[i] = endDate != null ? endDate.get(FIELDS[i]) : (i == 0 ? 2100 : i == 1 ? 11 : i == 2 ? 31 : i == 3 ? 23 : 59);
        }
        // This stub always shows the picker in a Dialog at the bottom of the screen. The library
        // by default adds it to the activity's decor view and uses a dialog only when asked to.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        FrameLayout bar = new FrameLayout(context);
        bar.setBackgroundColor(titleBgColor);
        TextView cancel = button(context, "取消", cancelColor, Gravity.START);
        TextView submit = button(context, "确定", submitColor, Gravity.END);
        bar.addView(cancel);
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 44)));

        LinearLayout columns = new LinearLayout(context);
        for (int i = 0; i < 6; i++) {
            if (!type[i]) {
                continue;
            }
            final int column = i;
            wheels[i] = new WheelView(context);
            wheels[i].setCyclic(false);
            wheels[i].setTextColorCenter(textColorCenter);
            wheels[i].setOnItemSelectedListener(index -> {
                value[column] = min[column] + index;
                refresh(column + 1);
            });
            columns.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(columns);
        refresh(0);

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            for (int i = 0; i < 6; i++) {
                picked.set(FIELDS[i], value[i]);
            }
            dialog.dismiss();
            // The View argument is null here, unlike the library, which hands the listener the
            // submit view that was clicked.
            listener.onTimeSelect(picked.getTime(), null);
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        dialog.show();
    }

    /** Recomputes the range of each column from `from` on (it depends on the columns before it). */
    private void refresh(int from) {
        for (int i = from; i < 6; i++) {
            boolean atStart = true, atEnd = true;
            for (int j = 0; j < i; j++) {
                atStart &= value[j] == start[j];
                atEnd &= value[j] == end[j];
            }
            int fieldMin = i == 2 ? 1 : 0;
            int fieldMax;
            if (i == 2) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(value[0], value[1], 1);
                fieldMax = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            } else {
                fieldMax = i == 1 ? 11 : i == 3 ? 23 : 59;
            }
            int lo = atStart ? start[i] : fieldMin;
            int hi = !atEnd ? fieldMax : i == 0 ? end[0] : Math.min(end[i], fieldMax);
            value[i] = Math.max(lo, Math.min(hi, value[i]));
            min[i] = lo;
            if (wheels[i] != null) {
                List<String> items = new ArrayList<>();
                for (int v = lo; v <= hi; v++) {
                    items.add(String.format(Locale.US, i == 0 ? "%d" : "%02d", i == 1 ? v + 1 : v) + LABELS[i]);
                }
                wheels[i].setAdapter(new ArrayWheelAdapter<>(items));
                wheels[i].setCurrentItem(value[i] - lo);
            }
        }
    }

    private static TextView button(Context context, String text, int color, int gravity) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        int pad = dp(context, 16);
        tv.setPadding(pad, 0, pad, 0);
        tv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, gravity | Gravity.CENTER_VERTICAL));
        return tv;
    }

    private static int dp(Context context, int v) {
        return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
