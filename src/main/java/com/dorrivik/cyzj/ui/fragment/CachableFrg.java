/*
 * Base fragment that keeps its inflated root view across view recreation and loads shared services
 * and stored values when attached. onAttach reads the user id and saved location through
 * SharePrefUtil and takes the OkHttp helper and the global event center. onCreateView inflates
 * rootLayout() only while rootView is null, binds it and calls initView once. Later calls detach
 * that same view from its old parent and return it. onResume rereads only the user id.
 */
package com.dorrivik.cyzj.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorrivik.cyzj.GlobalBeans;
import com.dorrivik.cyzj.biz.EventCenter;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.utils.SharePrefUtil;

import butterknife.ButterKnife;

/**
 * 缓存根布局的碎片: rootLayout() 只 inflate 一次并绑定控件, 然后调用 initView();
 * 视图重建时(切换 tab、ViewPager 翻页)直接返回同一个根布局。
 */
public abstract class CachableFrg extends Fragment implements EventCenter.EventListener {
    /**
     * Kept for the fragment's whole life, so binding and initView happen only for the first view.
     */
    protected View rootView;
    protected OkHttpHelper mOkHttpHelper;
    protected EventCenter eventCenter;
    protected String userId;
    // 保存的定位, 没有定位过时用和 BaseFragAct 相同的默认值; area 与 district 同为区县
    protected String city, province, area, district, lat, lng;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mOkHttpHelper = OkHttpHelper.getInstance();
        eventCenter = GlobalBeans.getSelf().getEventCenter();
        userId = SharePrefUtil.getString(context, "uid", "");
        city = SharePrefUtil.getString(context, "city", "北京市");
        province = SharePrefUtil.getString(context, "province", "北京市");
        district = SharePrefUtil.getString(context, "district", "");
        // A copy made at attach time; area does not follow later changes to district.
        area = district;
        lat = SharePrefUtil.getString(context, "lat", "39.91095");
        lng = SharePrefUtil.getString(context, "lng", "116.403981");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(rootLayout(), container, false);
            ButterKnife.bind(this, rootView);
            initView();
        } else if (rootView.getParent() != null) {
            // 旧的父容器可能还拿着它
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 登录/退出后回到页面时取最新的用户
        userId = SharePrefUtil.getString(getContext(), "uid", "");
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
    }

    protected abstract int rootLayout();

    protected abstract void initView();
}
