/*
 * Shows a store's goods in two levels: a horizontal category strip and a paged vertical list of
 * items in the selected category. Categories load once in initView; once they arrive, the first
 * one is selected and a refresh starts. Refresh and load-more both go through getList, sharing the
 * page and totalPage counters, and getList either replaces or extends the list backing the goods
 * adapter. The fragment registers with EventBus in initView and unregisters in onDestroy, and a
 * ChangeCarEvent reloads the list from page one.
 */
package com.dorrivik.cyzj.ui.fragment.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.bean.ResultDataListBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.event.ChangeCarEvent;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.activity.GoodsDetailAct;
import com.dorrivik.cyzj.ui.fragment.CachableFrg;
import com.dorrivik.cyzj.ui.fragment.shop.adapter.ShopGoodsClassifyAdapter;
import com.dorrivik.cyzj.ui.fragment.shop.adapter.ShopServiceAdapter;
import com.dorrivik.cyzj.utils.ListUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopSearviceFra extends CachableFrg {


    @BindView(R.id.rvClassify)
    RecyclerView rvClassify;
    @BindView(R.id.xRecyclerView)
    RecyclerView rvGoods;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backs goodsAdapter; it is changed in place and never replaced, so the adapter keeps seeing
     * the same list.
     */
    List<DataListBean> listBeans;
    /**
     * Filled once by selectClassification and shared with classifyAdapter, which holds this same
     * list.
     */
    List<DataListBean> classifys = new ArrayList<>();
    ShopGoodsClassifyAdapter classifyAdapter;
    ShopServiceAdapter goodsAdapter;
    private String storeId;
    /**
     * Id of the selected category; it stays null until categories load, and getList only sends it
     * when it is set.
     */
    private String parentId;
    /**
     * Current 1-based page; getList reads it, and the failure handlers roll it back.
     */
    private int page = 1;
    /**
     * Page count worked out from the last successful response; onLoadMore compares page against
     * it.
     */
    private int totalPage = 1;

    @Override
    protected int rootLayout() {
        return R.layout.fra_shop_goods;
    }

    @Override
    protected void initView() {
        // Registration lets onEvent receive ChangeCarEvent and is undone in onDestroy.
        EventBus.getDefault().register(this);
        // The fragment needs arguments carrying storeId, which both requests send.
        storeId = getArguments().getString("storeId");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvClassify.setLayoutManager(manager);
        classifyAdapter = new ShopGoodsClassifyAdapter(getContext(), classifys);
        rvClassify.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickListener(new ShopGoodsClassifyAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // The order matters here: highlight the item and store its id first, because
                // autoRefresh leads to onRefresh, which resets page to 1 and calls getList using
                // parentId.
                classifyAdapter.setSelectPosition(position);
                parentId = classifys.get(position).id;
                refreshLayout.autoRefresh();
            }
        });

        rvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        listBeans = new ArrayList<>();
        goodsAdapter = new ShopServiceAdapter(getContext(), listBeans);
        goodsAdapter.setOnItemClickListener(new ShopServiceAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // The item's id is passed to the detail screen with a fixed type of "2", unlike
                // the search result list, which takes the type from the item.
                bundle.putString("id", listBeans.get(position).id);
                bundle.putString("type", "2");
                ActivitySwitcher.start(getActivity(), GoodsDetailAct.class, bundle);

            }
        });
        rvGoods.setAdapter(goodsAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once the last known page is shown, load-more is switched off without sending a
                // request; for example, with page 3 and totalPage 3 nothing is fetched.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // The page is increased before the request; if it fails, onFailure or onError
                // decrease it again so the next attempt asks for the same page.
                page++;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getList();
                // Clears any earlier setNoMoreData(true), so load-more works again after a
                // refresh.
                refreshLayout.setNoMoreData(false);
            }
        });

        // In this flow the goods list is first loaded only after categories arrive; if the
        // category list is empty or the call fails, no goods request is made here.
        selectClassification();

    }

    private void selectClassification() {
        Map<String, String> map = new HashMap<>();
        map.put("storeId", storeId);
        map.put("type", "2");
        mOkHttpHelper.get(getContext(), Url.selectSecondType, map, new SpotsCallBack<ResultDataListBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultDataListBean result) {
                // An empty or missing category list leaves the strip empty and starts no refresh.
                if (!ListUtil.isEmpty(result.data)) {
                    classifys.addAll(result.data);
                    classifyAdapter.notifyDataSetChanged();
                    classifyAdapter.setSelectPosition(0);
                    parentId = classifys.get(0).id;
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    private void getList() {
        Map map = new HashMap<>();
        map.put("selectType", "2");
        // With no category chosen yet, parentId is left out so the request is not filtered by it.
        if (parentId != null) {
            map.put("parentId", parentId);
        }
        map.put("storeId", storeId);
        map.put("page", page + "");
        mOkHttpHelper.get(getContext(), Url.storeProductByType, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment made in onLoadMore; a failed refresh leaves page at 1.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                // Ten items per page, rounded up: total 30 gives 3 pages and total 25 gives
                // 25/10+1 = 3; total 0 gives 0, so load-more stops right away.
                if (Integer.parseInt(result.data.total) % 10 == 0) {
                    totalPage = Integer.parseInt(result.data.total) / 10;
                } else {
                    totalPage = Integer.parseInt(result.data.total) / 10 + 1;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 comes from a refresh, so the earlier items are dropped and the list is
                // replaced instead of extended.
                if (page == 1) {
                    listBeans.clear();
                    goodsAdapter.notifyDataSetChanged();
                }
                if (result.data.data != null) {
                    listBeans.addAll(result.data.data);
                }
                // Shows the empty-state layout in place of the list when no items are held after
                // the merge.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    rvGoods.setVisibility(View.GONE);
                } else {
                    llNoData.setVisibility(View.GONE);
                    rvGoods.setVisibility(View.VISIBLE);
                }
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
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


    /**
     * Delivered on the main thread; it reloads from page 1 with the current category.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeCarEvent event) {
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown so no later event reaches a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
