/*
 * Shows the order list as seven swipeable tabs, each an OrderListFra given its own state filter
 * string, and opens on the tab index passed in as "position". Tab labels and pages are paired by
 * index through the pager adapter, and the tab strip follows the pager.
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

/**
 * 全部订单
 */
public class OrderFra extends TitleFragment {
	@BindView(R.id.tabLayout)
	SlidingTabLayout tabLayout;
	@BindView(R.id.viewPager)
	ViewPager viewPager;
	Unbinder unbinder;
	/**
	 * Pages in tab order; index i pairs with nameArr[i].
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fra_order,container,false);
		unbinder = ButterKnife.bind(this, rootView);
		initView();
		return rootView;
	}

	int position;

	private void initView() {
		// A missing key yields 0, the first tab.
		position = getArguments().getInt("position");
		// By index, these labels pair with the states "", "1", "2", "3", "6", "7", "4" given to
		// the pages below; the states are not in numeric order, so adding a tab means changing
		// both lists at the same index.
		String[] nameArr = {"全部", "待付款", "待发货", "待收货","待预约","待安装", "待评价"};
		OrderListFra orderListFra = new OrderListFra();
		Bundle bundle = new Bundle();
		// The first tab gets an empty state string, unlike the numbered filters of the others.
		bundle.putString("state", "");
		orderListFra.setArguments(bundle);

		OrderListFra orderListFra1 = new OrderListFra();
		Bundle bundle1 = new Bundle();
		bundle1.putString("state", "1");
		orderListFra1.setArguments(bundle1);

		OrderListFra orderListFra2 = new OrderListFra();
		Bundle bundle2 = new Bundle();
		bundle2.putString("state", "2");
		orderListFra2.setArguments(bundle2);

		OrderListFra orderListFra3 = new OrderListFra();
		Bundle bundle3 = new Bundle();
		bundle3.putString("state", "3");
		orderListFra3.setArguments(bundle3);

		OrderListFra orderListFra4 = new OrderListFra();
		Bundle bundle4 = new Bundle();
		bundle4.putString("state", "6");
		orderListFra4.setArguments(bundle4);

		OrderListFra orderListFra5 = new OrderListFra();
		Bundle bundle5 = new Bundle();
		bundle5.putString("state", "7");
		orderListFra5.setArguments(bundle5);

		OrderListFra orderListFra6 = new OrderListFra();
		Bundle bundle6 = new Bundle();
		bundle6.putString("state", "4");
		orderListFra6.setArguments(bundle6);

		fragments.add(orderListFra);
		fragments.add(orderListFra1);
		fragments.add(orderListFra2);
		fragments.add(orderListFra3);
		fragments.add(orderListFra4);
		fragments.add(orderListFra5);
		fragments.add(orderListFra6);

		// getChildFragmentManager keeps the pages owned by this fragment.
		viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, nameArr));
		tabLayout.setViewPager(viewPager);
		// Selects the start tab by index; for example, position 6 opens the page whose state is
		// "4".
		viewPager.setCurrentItem(position);
	}

	@Override
	public String getTitleName() {
		return "全部订单";
	}
}
