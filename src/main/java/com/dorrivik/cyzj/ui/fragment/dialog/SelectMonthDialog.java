/*
 * Bottom dialog fragment with two wheels for picking a year and a month, reporting the choice as
 * strings through OnConfirmClick. onCreateView binds the views with ButterKnife; onResume sizes
 * the window and calls initData, which builds the five-year list, the month list for the selected
 * year and the wheel listeners. selectYear and selectMonth hold the current choice and are updated
 * by the listeners; choosing the current year limits the months to those up to today. The listener
 * must be set with setOnConfirmClick before confirm is tapped.
 */
package com.dorrivik.cyzj.ui.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.utils.AppUtil;
import com.dorrivik.cyzj.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectMonthDialog extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.wheelViewYear)
    WheelView wheelViewYear;
    @BindView(R.id.wheelViewMonth)
    WheelView wheelViewMonth;

    View frView;
    Window window;
    Unbinder unbinder;
    List<String> years, months;

    /**
     * currentYear and currentMonth describe today; selectYear is the year the year wheel has
     * chosen.
     */
    int currentYear, currentMonth, selectYear;

    /**
     * Zero-padded two-digit month string taken from months, such as "03".
     */
    private String selectMonth;

    OnConfirmClick onConfirmClick;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_fra_select_month, null);
        // The returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, frView);
        tvCancel.setOnClickListener(this::onClick);
        tvConfirm.setOnClickListener(this::onClick);
        return frView;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public SelectMonthDialog setOnConfirmClick(OnConfirmClick onConfirmClick) {
        this.onConfirmClick = onConfirmClick;
        return this;
    }

    /**
     * Runs on every onResume, so each resume rebuilds both lists and adapters and resets
     * selectYear to the current year and selectMonth to the first entry.
     */
    private void initData() {
        currentYear = DateUtil.getYear();
        selectYear = currentYear;
        // currentMonth is a 1-based upper bound for getMonths and stays at today's month.
        currentMonth = DateUtil.getMonth() + 1;
        years = getYears();
        months = getMonths();
        selectMonth = months.get(0);
        wheelViewYear.setCyclic(false);
        wheelViewMonth.setCyclic(false);

        wheelViewYear.setItemsVisibleCount(5);
        wheelViewMonth.setItemsVisibleCount(5);


        wheelViewYear.setAdapter(new ArrayWheelAdapter(years));
        wheelViewYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Changing the year rebuilds the month list, because the current year has fewer
                // months whenever currentMonth is below 12.
                selectYear = Integer.parseInt(years.get(index));
                months = getMonths();
                wheelViewMonth.setAdapter(new ArrayWheelAdapter(months));
                // Clamps the old month position to the new list: with the wheel on "11" (index 10)
                // of a past year and currentMonth 7, the new list has 7 entries and min(10, 6) = 6
                // selects "07".
                int monthIndex = Math.min(wheelViewMonth.getCurrentItem(), months.size() - 1);
                wheelViewMonth.setCurrentItem(monthIndex);
                selectMonth = months.get(monthIndex);
            }
        });

        wheelViewMonth.setAdapter(new ArrayWheelAdapter(months));
        wheelViewMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectMonth = months.get(index);
            }
        });

        // Puts the year wheel on its last entry, the current year, which matches selectYear set
        // above.
        wheelViewYear.setCurrentItem(years.size() - 1);
    }

    /**
     * 获取年份
     *
     * @return
     */
    private List<String> getYears() {
        // Five years ending with currentYear, where selectYear starts: for year Y, Y-4 to Y.
        List<String> years = new ArrayList<>();
        for (int i = 4; i >= 0; i--) {
            years.add(currentYear - i + "");
        }
        return years;
    }

    /**
     * 获取月份
     *
     * @return
     */
    private List<String> getMonths() {
        // For the current year the list runs from "01" to currentMonth, e.g. "01" to "07" when
        // currentMonth is 7; for any other year it holds all twelve months, with a leading zero
        // below 10.
        List<String> months = new ArrayList<>();
        if (selectYear == currentYear) {
            for (int i = 1; i <= currentMonth; i++) {
                if (i < 10) {
                    months.add("0" + i);
                } else {
                    months.add("" + i);
                }
            }
        } else {
            for (int i = 1; i < 13; i++) {
                if (i < 10) {
                    months.add("0" + i);
                } else {
                    months.add("" + i);
                }
            }
        }

        return months;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume makes the window background transparent and applies the bottom animation
        // style; the steps below anchor it to the bottom at full screen width before the wheel
        // data is reloaded.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        //获得dialog的window窗口
        WindowManager.LayoutParams attributes = window.getAttributes();
        //设置窗口宽度为充满全屏
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = AppUtil.getScreenWidth(getContext());
        //将属性设置给窗口
        window.setAttributes(attributes);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife field references bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvConfirm:
                // onConfirmClick must be non-null here; the year is sent as its decimal string and
                // the month as the zero-padded selectMonth.
                onConfirmClick.onConform(selectYear + "", selectMonth);
                dismiss();
                break;
        }
    }

    public interface OnConfirmClick {
        void onConform(String year, String month);
    }
}
