/*
 * Stand-in for citypicker's CityPickerDialogFragment (com.zaaach.citypicker, not served): a
 * full-screen list of the located city (with 重新定位), the hot cities and a small built-in list of
 * cities by pinyin; a tap reports the city through OnPickListener.onPick and closes it, 取消 or
 * back reports onCancel.
 */
package com.zaaach.citypicker;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class CityPickerDialogFragment extends DialogFragment {
    /** name, province, pinyin, code; in pinyin order; the cities of the app's res/raw/province */
    private static final String[][] CITIES = {
            {"北京", "北京", "beijing", "101010100"}, {"广州", "广东", "guangzhou", "101280101"},
            {"杭州", "浙江", "hangzhou", "101210101"}, {"上海", "上海", "shanghai", "101020100"},
            {"深圳", "广东", "shenzhen", "101280601"}, {"郑州", "河南", "zhengzhou", "101180101"},
    };

    boolean animation;
    LocatedCity locatedCity;
    List<HotCity> hotCities = new ArrayList<>();
    OnPickListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = inflater.getContext();
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(ctx);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(ctx, "取消", 15, 0xff333333);
        cancel.setPadding(dp(16), 0, dp(16), 0);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView title = text(ctx, "选择城市", 17, 0xff333333);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(new View(ctx), new LinearLayout.LayoutParams(dp(60), 1));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        ScrollView scroll = new ScrollView(ctx);
        LinearLayout list = new LinearLayout(ctx);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        list.addView(header(ctx, "当前定位城市"));
        LinearLayout located = new LinearLayout(ctx);
        located.setPadding(dp(16), dp(8), dp(16), dp(8));
        if (locatedCity != null) {
            located.addView(chip(ctx, locatedCity, 0));
        }
        TextView relocate = text(ctx, "重新定位", 14, 0xff999999);
        relocate.setPadding(dp(16), dp(8), dp(16), dp(8));
        // A tap here only calls onLocate, and the located row never changes while the picker is
        // open; in the library, the app hands the new location back through CityPicker's
        // locateComplete to refresh that row, and this stub has no counterpart for that.
        relocate.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLocate();
            }
        });
        located.addView(relocate);
        list.addView(located);

        list.addView(header(ctx, "热门城市"));
        GridLayout hot = new GridLayout(ctx);
        hot.setColumnCount(3);
        hot.setPadding(dp(16), dp(4), dp(16), dp(8));
        for (int i = 0; i < hotCities.size(); i++) {
            hot.addView(chip(ctx, hotCities.get(i), i));
        }
        list.addView(hot);

        String letter = "";
        for (int i = 0; i < CITIES.length; i++) {
            String[] c = CITIES[i];
            String first = c[2].substring(0, 1).toUpperCase();
            if (!first.equals(letter)) {
                letter = first;
                list.addView(header(ctx, letter));
            }
            City city = new City(c[0], c[1], c[2], c[3]);
            TextView row = text(ctx, c[0], 15, 0xff333333);
            row.setPadding(dp(16), dp(12), dp(16), dp(12));
            final int position = i;
            row.setOnClickListener(v -> pick(position, city));
            list.addView(row);
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(animation ? android.R.style.Animation_InputMethod : 0);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void pick(int position, City city) {
        dismiss();
        if (listener != null) {
            listener.onPick(position, city);
        }
    }

    private TextView chip(Context ctx, City city, int position) {
        TextView tv = text(ctx, city.getName(), 14, 0xff333333);
        tv.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xfff5f5f5);
        bg.setCornerRadius(dp(4));
        tv.setBackground(bg);
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        lp.width = dp(96);
        lp.height = dp(36);
        lp.setMargins(0, dp(4), dp(12), dp(4));
        tv.setLayoutParams(lp);
        tv.setOnClickListener(v -> pick(position, city));
        return tv;
    }

    private TextView header(Context ctx, String title) {
        TextView tv = text(ctx, title, 13, 0xff999999);
        tv.setBackgroundColor(0xfff5f5f5);
        tv.setPadding(dp(16), dp(6), dp(16), dp(6));
        return tv;
    }

    private static TextView text(Context ctx, String s, int sp, int color) {
        TextView tv = new TextView(ctx);
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        return tv;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
