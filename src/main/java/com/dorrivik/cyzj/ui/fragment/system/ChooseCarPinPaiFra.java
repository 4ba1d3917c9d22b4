/*
 * Hosts three CarPinPaiFra pages in a swipeable ViewPager under a sliding tab strip and opens on
 * the page the caller asks for. When the view is created, initView reads the index argument and
 * wires the back button to finish the host through act. It then attaches the tab strip to the
 * pager before setting the start page, so both begin on the same tab.
 */
package com.dorrivik.cyzj.ui.fragment.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;

import java.util.ArrayList;
import java.util.List;

public class ChooseCarPinPaiFra extends TitleFragment {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * One fragment per tab; the order here must match the order of titles, because the adapter
     * pairs them by position.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private int index;


    Unbinder unbinder;
    @Override
    public String getTitleName() {
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_choose_car_pinpai, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    private void initView() {


        // Precondition: arguments must be set, or getArguments() returns null and this throws. A
        // missing "index" key reads as 0, the first tab.
        index = getArguments().getInt("index");

        act.hindNaviBar();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                act.finishSelf();
            }
        });

        String[] titles = {"新车","精品车", "二手车"};

        // Tab order and type values differ: tab 0 gets type "1", tab 1 gets "3" and tab 2 gets
        // "2". Reordering titles therefore means reordering these fragments too.
        CarPinPaiFra carPinPaiFra = new CarPinPaiFra();
        Bundle bundle = new Bundle();
        bundle.putString("type","1");
        carPinPaiFra.setArguments(bundle);

        CarPinPaiFra carPinPaiFra2 = new CarPinPaiFra();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type","3");
        carPinPaiFra2.setArguments(bundle2);

        CarPinPaiFra carPinPaiFra3 = new CarPinPaiFra();
        Bundle bundle3 = new Bundle();
        bundle3.putString("type","2");
        carPinPaiFra3.setArguments(bundle3);

        fragments.add(carPinPaiFra);
        fragments.add(carPinPaiFra2);
        fragments.add(carPinPaiFra3);

        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));

        tabLayout.setViewPager(viewPager);

        // ViewPager clamps out-of-range values, so an index of 5 opens the last tab, 2, and a
        // negative index opens tab 0.
        viewPager.setCurrentItem(index);


    }

}
