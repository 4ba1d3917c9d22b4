/*
 * Shows order lists as swipeable tabs, with one DspOrderListFra per order state. onCreateView
 * inflates the layout and binds tabLayout and viewPager. initView then reads the "type" and
 * "position" arguments and picks a tab set: four tabs when type is "2", six otherwise. Each child
 * gets its own Bundle with a state code and the same type. The list of children goes, with the
 * titles, into a pager adapter backed by the child fragment manager. The pager is then attached to
 * the tab strip and moved to the requested tab.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class DspOrderFra extends TitleFragment {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * The order type from the arguments; it selects the tab set and is passed unchanged to every
     * child list.
     */
    private String type;
    /**
     * Child lists in tab order; index i here pairs with titles[i] in the adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The tab index to open first, read from the arguments; getInt yields 0 when the key is
     * absent.
     */
    int position;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order, container, false);
        // Binding must come before initView, which uses tabLayout and viewPager.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The arguments must be set and must carry a "type" string, or the equals call below
        // throws.
        type = getArguments().getString("type");
        position = getArguments().getInt("position");
        // Only the exact string "2" takes the four-tab branch; any other type gets six tabs.
        if (type.equals("2")) {
            // Only the four-tab set spreads its tabs evenly; the six-tab set keeps the tab
            // layout's own spacing setting.
            tabLayout.setTabSpaceEqual(true);
            String[] titles = {"全部", "待报价", "已报价", "已完成"};
            DspOrderListFra fra = new DspOrderListFra();
            Bundle bundle = new Bundle();
            // The first tab in both sets passes an empty state string rather than a number.
            bundle.putString("state", "");
            bundle.putString("type", type);
            fra.setArguments(bundle);
            DspOrderListFra fra1 = new DspOrderListFra();
            Bundle bundle1 = new Bundle();
            bundle1.putString("state", "1");
            bundle1.putString("type", type);
            fra1.setArguments(bundle1);
            DspOrderListFra fra2 = new DspOrderListFra();
            Bundle bundle2 = new Bundle();
            bundle2.putString("state", "2");
            bundle2.putString("type", type);
            fra2.setArguments(bundle2);
            DspOrderListFra fra3 = new DspOrderListFra();
            Bundle bundle3 = new Bundle();
            // State codes are not tab indices. Here states "", 1, 2, 6 sit at tabs 0 to 3, while
            // in the six-tab set 已完成 is state 5.
            bundle3.putString("state", "6");
            bundle3.putString("type", type);
            fra3.setArguments(bundle3);
            fragments.add(fra);
            fragments.add(fra1);
            fragments.add(fra2);
            fragments.add(fra3);
            // The adapter uses the child fragment manager, so the lists are children of this
            // fragment.
            MFragmentStatePagerAdapter fragmentStatePagerAdapter = new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles);
            viewPager.setAdapter(fragmentStatePagerAdapter);
            // setViewPager runs after setAdapter because the tab strip builds its tabs from the
            // pager's adapter.
            tabLayout.setViewPager(viewPager);
            // position must fit the chosen set, which is 0 to 3 here, so position 3 opens 已完成 with
            // state "6".
            viewPager.setCurrentItem(position);
        } else {
            // Six tabs with states "" and then "1" to "5" in order, so for tabs 1 to 5 the tab
            // index and the state number match.
            String[] titles = {"全部", "待报价", "已报价", "待发货", "已发货", "已完成"};
            DspOrderListFra fra = new DspOrderListFra();
            Bundle bundle = new Bundle();
            bundle.putString("state", "");
            bundle.putString("type", type);
            fra.setArguments(bundle);
            DspOrderListFra fra1 = new DspOrderListFra();
            Bundle bundle1 = new Bundle();
            bundle1.putString("state", "1");
            bundle1.putString("type", type);
            fra1.setArguments(bundle1);
            DspOrderListFra fra2 = new DspOrderListFra();
            Bundle bundle2 = new Bundle();
            bundle2.putString("state", "2");
            bundle2.putString("type", type);
            fra2.setArguments(bundle2);
            DspOrderListFra fra3 = new DspOrderListFra();
            Bundle bundle3 = new Bundle();
            bundle3.putString("state", "3");
            bundle3.putString("type", type);
            fra3.setArguments(bundle3);
            DspOrderListFra fra4 = new DspOrderListFra();
            Bundle bundle4 = new Bundle();
            bundle4.putString("state", "4");
            bundle4.putString("type", type);
            fra4.setArguments(bundle4);
            DspOrderListFra fra5 = new DspOrderListFra();
            Bundle bundle5 = new Bundle();
            bundle5.putString("state", "5");
            bundle5.putString("type", type);
            fra5.setArguments(bundle5);
            fragments.add(fra);
            fragments.add(fra1);
            fragments.add(fra2);
            fragments.add(fra3);
            fragments.add(fra4);
            fragments.add(fra5);
            MFragmentStatePagerAdapter fragmentStatePagerAdapter = new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles);
            viewPager.setAdapter(fragmentStatePagerAdapter);
            tabLayout.setViewPager(viewPager);
            // The same position in this set picks a different state: position 3 opens 待发货 with
            // state "3", and position 5 opens 已完成.
            viewPager.setCurrentItem(position);
        }

    }


    @Override
    public String getTitleName() {
        return "全部订单";
    }
}
