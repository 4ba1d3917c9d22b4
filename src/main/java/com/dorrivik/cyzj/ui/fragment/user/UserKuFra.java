/*
 * Shows a two-tab screen whose pages are both UserKuGoodsFra instances, one built with type "1"
 * and one with type "2", paged by a ViewPager and linked to a SlidingTabLayout. initView reads the
 * "type" and "isSelect" arguments once. isSelect is passed unchanged to both pages, while type
 * only picks the tab that opens first.
 */
package com.dorrivik.cyzj.ui.fragment.user;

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

/**
 * 我的商品库
 */
public class UserKuFra extends TitleFragment {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    Unbinder unbinder;

    /**
     * Holds the pages in tab order; index 0 and 1 must line up with the titles array given to the
     * adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String type;

    /**
     * Copied into both child pages' arguments so they return a tapped entry instead of only
     * listing it.
     */
    private boolean isSelect;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fra_user_ku, container, false);
        // Binding must happen before initView, which uses ivBack, tabLayout and viewPager.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // getArguments() must be non-null here, or initView throws before any view is set up.
        type = getArguments().getString("type");
        isSelect = getArguments().getBoolean("isSelect");
        act.hindNaviBar();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                act.finishSelf();
            }
        });

        // Titles match by index the fragments list built below.
        String[] titles = new String[]{"商品库","工时库"};

        UserKuGoodsFra userKuGoodsFra0 = new UserKuGoodsFra();
        Bundle bundle0 = new Bundle();
        bundle0.putString("type","1");
        bundle0.putBoolean("isSelect",isSelect);
        userKuGoodsFra0.setArguments(bundle0);

        UserKuGoodsFra userKuGoodsFra1 = new UserKuGoodsFra();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type","2");
        bundle1.putBoolean("isSelect",isSelect);
        userKuGoodsFra1.setArguments(bundle1);

        fragments.add(userKuGoodsFra0);
        fragments.add(userKuGoodsFra1);

        // The child fragment manager is used so the pages are owned by this fragment rather than
        // by its activity.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(),fragments,titles));
        // Must run after the adapter is set so the tab strip can read the page count and titles.
        tabLayout.setViewPager(viewPager);

        // Any type other than "2", including null, leaves the pager on tab 0; for example type "2"
        // opens the second tab.
        if (type != null && type.equals("2")) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public String getTitleName() {
        return "";
    }
}
