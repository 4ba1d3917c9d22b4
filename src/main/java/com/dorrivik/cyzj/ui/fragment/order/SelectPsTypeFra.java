/*
 * Shows two pages, shop delivery and home delivery, in a ViewPager linked to a sliding tab bar,
 * opening on the tab given by the "position" argument. Only the shop page receives the "serviceId"
 * argument. The screen closes when its back button is pressed or when any SelectSendTypeEvent is
 * posted on EventBus. Registration happens in initView and is undone in onDestroyView, so the two
 * must stay paired.
 */
package com.dorrivik.cyzj.ui.fragment.order;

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
import com.dorrivik.cyzj.event.SelectSendTypeEvent;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择配送类型
 */
public class SelectPsTypeFra extends TitleFragment {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private int position;

    /**
     * Index 0 is the shop page and index 1 the home page, matching the titles array.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private String serviceId;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_select_ps_type, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {

        act.hindNaviBar();

        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice without unregistering.
        EventBus.getDefault().register(this);

        // getInt returns 0 when the key is absent, so the shop tab is the default.
        position = getArguments().getInt("position");
        serviceId = getArguments().getString("serviceId");

        String[] titles = {"配送到店", "配送到家"};

        Bundle bundle = new Bundle();
        bundle.putString("serviceId",serviceId);

        SelectSendShopFra selectSendShopFra = new SelectSendShopFra();
        selectSendShopFra.setArguments(bundle);

        SelectSendHomeFra selectSendHomeFra = new SelectSendHomeFra();

        fragments.add(selectSendShopFra);
        fragments.add(selectSendHomeFra);

        // Pages are added through the child fragment manager, so their lifetime is tied to this
        // fragment.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);

        // Called after the tab bar is linked, so the tab bar and the page both move to the chosen
        // tab.
        viewPager.setCurrentItem(position);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                act.finishSelf();
            }
        });
    }

    /**
     * Runs on the main thread because it closes the screen; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectSendTypeEvent event) {
        act.finishSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getTitleName() {
        return "";
    }
}
