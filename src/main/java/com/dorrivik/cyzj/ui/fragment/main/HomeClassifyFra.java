/*
 * Shows a banner carousel above a two-level category browser. initView wires both lists and the
 * banner, then starts two independent requests: one for the carousel and one for the top-level
 * categories. When the top-level list arrives, entry 0 is selected and its sub-categories are
 * fetched. Tapping a top-level entry reloads the second list, and tapping a second-level entry
 * opens ClassifyGoodsFra. Lists are changed in place and followed by notifyDataSetChanged; banner
 * taps are dispatched on each item's jumpType.
 */
package com.dorrivik.cyzj.ui.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.ResultDataListBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.activity.GoodsDetailAct;
import com.dorrivik.cyzj.ui.activity.ShopDetailAct;
import com.dorrivik.cyzj.ui.fragment.CachableFrg;
import com.dorrivik.cyzj.ui.fragment.WebFra;
import com.dorrivik.cyzj.ui.fragment.goods.ClassifyGoodsFra;
import com.dorrivik.cyzj.ui.fragment.main.adapter.FirstClassifyAdapter;
import com.dorrivik.cyzj.ui.fragment.main.adapter.SecondClassifyAdapter;
import com.dorrivik.cyzj.utils.PicassoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 首页分类
 */
public class HomeClassifyFra extends CachableFrg implements View.OnClickListener {


    /**
     * Filled in place, never reassigned after initView, and followed by a notify call on the
     * adapter built with it.
     */
    List<DataListBean> first;
    List<DataListBean> second;

    FirstClassifyAdapter firstClassifyAdapter;
    SecondClassifyAdapter secondClassifyAdapter;
    @BindView(R.id.banner)
    BGABanner banner;
    private Context mContext;
    private List<DataListBean> mDatas;
    /**
     * Only ever appended to, by the single selectCarousel call in initView.
     */
    List<DataListBean> bannerList = new ArrayList<>();

    /**
     * Loads each item's images value into its page, which is cast to ImageView.
     */
    private BGABanner.Adapter bannerAdapter = new BGABanner.Adapter() {
        @Override
        public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
            DataListBean bean = (DataListBean) model;
            PicassoUtil.setImag(getContext(), bean.images, (ImageView) itemView);
        }
    };
    @BindView(R.id.rvFirstClassify)
    RecyclerView rvFirstClassify;
    @BindView(R.id.rvClassify)
    RecyclerView rvClassify;

    @Override
    protected void initView() {
        mContext = getContext();

        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
                DataListBean bean = (DataListBean) model;
                Bundle bundle;
                bundle = new Bundle();
                // "1" and any unlisted value leave the tap without effect.
                switch (bean.jumpType) {
                    case "1":

                        break;

                    case "2":
                        //H5
                        bundle.putString("url", Url.WebUrlStart + "4/" + bean.id);
                        ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                        break;

                    case "3":
                        // Shop and goods jumps use dataId, while the H5 jump uses id.
                        bundle.putString("storeId", bean.dataId);
                        ActivitySwitcher.start(getActivity(), ShopDetailAct.class, bundle);
                        break;
                    case "4":
                        //商品
                        bundle.putString("id", bean.dataId);
                        bundle.putString("type", bean.productType);
                        ActivitySwitcher.start(getActivity(), GoodsDetailAct.class, bundle);
                        break;
                }
            }
        });
        first = new ArrayList<>();
        second = new ArrayList<>();


        firstClassifyAdapter = new FirstClassifyAdapter(getContext(), first);
        secondClassifyAdapter = new SecondClassifyAdapter(getContext(), second);
        rvFirstClassify.setLayoutManager(new LinearLayoutManager(getContext()));
        // The second level is laid out as a three-column grid; the first level is a single
        // vertical list.
        rvClassify.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvFirstClassify.setAdapter(firstClassifyAdapter);
        rvClassify.setAdapter(secondClassifyAdapter);
        firstClassifyAdapter.setOnItemClickListener(new FirstClassifyAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // The highlight moves first, then the grid is refetched for the tapped category's
                // id.
                firstClassifyAdapter.setSelectPosition(position);
                twoClassifyList(first.get(position).id);
            }
        });
        secondClassifyAdapter.setOnItemClickListener(new SecondClassifyAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // The child's id is forwarded as parentId, together with its operatingName and
                // type.
                bundle.putString("parentId", second.get(position).id);
                bundle.putString("name", second.get(position).operatingName);
                bundle.putString("type", second.get(position).type);
                ActivitySwitcher.startFragment(getActivity(), ClassifyGoodsFra.class, bundle);
            }
        });
        // Both requests are started without waiting on each other, so either may finish first.
        getFirst();

        selectCarousel();


    }

    private void getFirst() {
        HashMap<String, String> map = new HashMap<>();
        // Same endpoint as twoClassifyList, but with no parentId parameter, which returns the top
        // level.
        mOkHttpHelper.get(getContext(), Url.selectClassification, map, new SpotsCallBack<ResultDataListBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultDataListBean bean) {
                if (bean.data != null) {
                    // Appends without clearing; this is safe because getFirst runs once per
                    // initView.
                    first.addAll(bean.data);
                    firstClassifyAdapter.notifyDataSetChanged();
                    // Position 0 is marked even when the list came back empty; only the follow-up
                    // fetch is guarded.
                    firstClassifyAdapter.setSelectPosition(0);
                    // an empty category list has no first entry to load
                    if (!first.isEmpty()) {
                        twoClassifyList(first.get(0).id);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void twoClassifyList(String parentId) {
        Map<String, String> map = new HashMap<>();
        map.put("parentId", parentId);
        mOkHttpHelper.get(getContext(), Url.selectClassification, map, new SpotsCallBack<ResultDataListBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultDataListBean bean) {
                // Clearing before the null check means a reply with no data empties the grid
                // instead of leaving the previous category's children visible.
                second.clear();
                if (bean.data != null) {
                    second.addAll(bean.data);
                }
                secondClassifyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


    private void selectCarousel() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "classification_carouse");
        mOkHttpHelper.get(getContext(), Url.selectCarousel, map, new SpotsCallBack<ResultDataListBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultDataListBean bean) {
                if (bean.data != null) {
                    bannerList.addAll(bean.data);
                    // Data is set before the adapter that draws each item.
                    banner.setData(bannerList, null);
                    banner.setAdapter(bannerAdapter);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {


        }
    }

    @Override
    protected int rootLayout() {
        return R.layout.fra_home_classify;
    }

}
