/*
 * Shows a two-page favourites screen: a pager holds a goods list and a shop list, two tab labels
 * switch between them, and an edit label toggles edit mode. onCreateView inflates and binds the
 * layout, then initView wires the click listeners, the pager adapter and the page listener. Any
 * page change stores the new index in position, and setShow then highlights the matching tab. The
 * edit toggle broadcasts its new state to the pages as a DoCollectEvent on the default EventBus.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.adapter.MyPagerAdapter;
import com.dorrivik.cyzj.event.DoCollectEvent;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.view.NoTouchViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的收藏
 */
public class UserCollectFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;
    /**
     * Starts false, so the first tap on the edit label posts true and shows "完成".
     */
    private boolean isEdit = false;
    /**
     * Order is fixed: index 0 is the goods page and index 1 the shop page, which
     * setCurrentItem(0/1) in onClick and the position test in setShow both rely on.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the selected page. Only onPageSelected changes it, and setShow reads it.
     */
    private int position = 0;
    @BindView(R.id.tvGoods)
    TextView tvGoods;
    @BindView(R.id.tvShop)
    TextView tvShop;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.viewPager)
    NoTouchViewPager viewPager;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_collect_user, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }


    /**
     * Runs once from onCreateView after ButterKnife.bind, so every bound view field is set by this
     * point.
     */
    protected void initView() {
        act.hindNaviBar();
        tvGoods.setOnClickListener(this);
        tvShop.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        CollectGoodsFra collectGoodsFra = new CollectGoodsFra();
        CollectShopFra collectShopFra = new CollectShopFra();
        fragments.add(collectGoodsFra);
        fragments.add(collectShopFra);

        MyPagerAdapter adapter = new MyPagerAdapter(getFragmentManager());
        adapter.setFragments(fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {
                // The field must be written before setShow, because setShow reads it rather than
                // taking the index as an argument.
                position = pos;
                setShow();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Page 0 gives the goods tab the white rounded background and clears the shop tab. Any other
     * index does the reverse. For example, selecting page 1 highlights the shop tab only.
     */
    private void setShow() {
        if (position == 0) {
            tvGoods.setBackgroundResource(R.drawable.bg_rect_white_50dp);
            tvShop.setBackground(null);
        } else {
            tvShop.setBackgroundResource(R.drawable.bg_rect_white_50dp);
            tvGoods.setBackground(null);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                act.finishSelf();
                break;
            case R.id.tvGoods:
                // The tabs only move the pager. The highlight changes when the pager reports the
                // page through onPageSelected.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tvShop:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tvEdit:
                // The flag is flipped before posting, so subscribers receive the new state. For
                // example, the first tap posts true and shows "完成", and the second tap posts false
                // and shows "编辑" again.
                isEdit = !isEdit;
                EventBus.getDefault().post(new DoCollectEvent(isEdit));
                if (isEdit)
                    tvEdit.setText("完成");
                else
                    tvEdit.setText("编辑");
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public String getTitleName() {
        return "";
    }
}
