/*
 * Lists items from a paged server request under a banner carousel, and opens a detail screen for a
 * tapped row. initView wires the banner, adapter and refresh layout; autoRefresh then fires
 * onRefresh, which loads page 1, while selectCarousel fetches the banner items separately. getList
 * is the single loader for both refresh and load-more, sharing page and totalPage: page is bumped
 * before a load-more request and rolled back on failure, and totalPage is recomputed from each
 * response's total. Results fill listBeans and toggle the no-data placeholder.
 */
package com.dorrivik.cyzj.ui.fragment.bx;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.bean.ResultDataListBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.activity.BxDetailAct;
import com.dorrivik.cyzj.ui.activity.GoodsDetailAct;
import com.dorrivik.cyzj.ui.activity.ShopDetailAct;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.WebFra;
import com.dorrivik.cyzj.ui.fragment.bx.adapter.BxListAdapter;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class BxListFra extends TitleFragment{
    Unbinder unbinder;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Each successful carousel response replaces the earlier items held here.
     */
    List<DataListBean> bannerList=new ArrayList<>();
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    BxListAdapter adapter;
    /**
     * The same list object is given to BxListAdapter. getList mutates it in place and then calls
     * notifyDataSetChanged, and item clicks index into it by position.
     */
    List<DataListBean> listBeans;

    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    /**
     * page is 1-based and holds the last page requested; totalPage stays 1 until a response
     * supplies the real count.
     */
    private int page = 1;
    private int totalPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_bx, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private BGABanner.Adapter bannerAdapter = new BGABanner.Adapter() {
        @Override
        public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
            PicassoUtil.setImag(getContext(), ((DataListBean) model).images, (ImageView) itemView);
        }
    };

    private void initView() {
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
                DataListBean bean = (DataListBean) model;
                Bundle bundle = new Bundle();
                // jumpType selects the action: "1" does nothing, "2" opens WebFra on
                // Url.WebUrlStart + "4/" + id, "3" opens ShopDetailAct with dataId as storeId, and
                // "4" opens GoodsDetailAct with dataId and productType. Any other value does
                // nothing, and a null jumpType throws NullPointerException from the string switch.
                switch (bean.jumpType) {
                    case "1"://无
                        break;
                    case "2": //网页  用id
                        bundle.putString("url", Url.WebUrlStart + "4/" + bean.id);
                        ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                        break;
                    case "3"://跳店铺
                        bundle.putString("storeId", bean.dataId);
                        ActivitySwitcher.start(getActivity(), ShopDetailAct.class, bundle);
                        break;
                    case "4"://跳商品
                        bundle.putString("id", bean.dataId);
                        bundle.putString("type", bean.productType);
                        ActivitySwitcher.start(getActivity(), GoodsDetailAct.class, bundle);
                        break;
                }
            }
        });
        listBeans = new ArrayList<>();
        adapter = new BxListAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext())); //使用默认RecyclerView的LinearLayoutManager（线性布局）
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No request is sent once the last page is loaded. For example, total 25 gives
                // totalPage 3, so after page 3 the footer switches to no-more-data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets paging and re-enables the load-more that an earlier last page may have
                // disabled.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });

        adapter.setOnItemClickListener(new BxListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // BxDetailFra reads this back with getSerializable("bean"), so the key must match.
                bundle.putSerializable("bean",listBeans.get(position));
                ActivitySwitcher.start(act, BxDetailAct.class,bundle);
            }
        });

        recyclerView.setAdapter(adapter);
        // autoRefresh triggers onRefresh above, which performs the first page load.
        refreshLayout.autoRefresh();

        selectCarousel();
    }

    private void selectCarousel() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "insurance_carouse");
        // Errors are ignored and leave the banner as it was; a null data field also leaves it
        // untouched.
        mOkHttpHelper.get(getContext(), Url.selectCarousel, map, new SpotsCallBack<ResultDataListBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultDataListBean bean) {
                if (bean.data != null) {
                    bannerList.clear();
                    bannerList.addAll(bean.data);
                    banner.setData(bannerList, null);
                    banner.setAdapter(bannerAdapter);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void getList() {
        Map map = new HashMap();
        // lng and lat are fields inherited from TitleFragment. size must stay equal to the divisor
        // 10 used when computing totalPage.
        map.put("longitude", lng);
        map.put("latitude", lat);
        map.put("page", page + "");
        map.put("size", "10");

            mOkHttpHelper.get(getContext(), Url.selectStoreList, map, new BaseCallback<ResultBean>() {
                
                @Override
                public void onBeforeRequest(Request request) {
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    // Undoes the page++ from onLoadMore, so the next load-more asks for the same
                    // page again; page 1 is never decremented.
                    if (page > 1) {
                        page--;
                    }
                    // Both finish calls run because one callback serves both refresh and
                    // load-more, and only one of them is active.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }

                @Override
                public void onSuccess(Response response, ResultBean bean) {
                    // Ceiling of total / 10: total "25" gives 25 / 10 + 1 = 3, "20" gives 2, and
                    // "0" gives 0, which makes page >= totalPage stop any further load-more. A
                    // non-numeric total makes parseInt throw NumberFormatException.
                    if (Integer.parseInt(bean.data.total) % 10 == 0) {
                        totalPage = Integer.parseInt(bean.data.total) / 10;
                    } else {
                        totalPage = Integer.parseInt(bean.data.total) / 10 + 1;
                    }
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    // A first-page result replaces the list rather than appending to it, so
                    // pull-to-refresh does not duplicate rows.
                    if (page == 1) {
                        listBeans.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (bean.data.data != null) {
                        listBeans.addAll(bean.data.data);
                    }
                    // The placeholder reflects the whole accumulated list, so an empty later page
                    // keeps earlier rows visible.
                    if (listBeans.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                    } else {
                        llNoData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    // Same rollback as onFailure, applied to responses the callback reports as
                    // errors.
                    if (page > 1) {
                        page--;
                    }
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }

                @Override
                public void onResponse(Response response) {

                }
            });

    }

    @Override
    public String getTitleName() {
        return "保险";
    }
}
