/*
 * Shows paged search results for a keyword within one store, with pull-to-refresh and load-more.
 * The keyword and store come from the fragment arguments, and a refresh starts at the end of
 * initView. Refresh resets page to 1 and load-more increases it; both call getList, whose callback
 * replaces or extends the list backing the adapter and switches between the list and the
 * empty-state layout. A SearchEvent swaps in a new keyword and refreshes from page one.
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
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.event.SearchEvent;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.activity.GoodsDetailAct;
import com.dorrivik.cyzj.ui.fragment.CachableFrg;
import com.dorrivik.cyzj.ui.fragment.shop.adapter.ShopServiceAdapter;
import com.dorrivik.cyzj.utils.StringUtil;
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

public class ShopServiceSearchResultFra extends CachableFrg {
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shared with the adapter and only changed in place, so adapter notifications show its current
     * contents.
     */
    private List<DataListBean> listBeans;
    ShopServiceAdapter adapter;
    private String storeId;
    /**
     * Set from the arguments at first, then replaced by each SearchEvent.
     */
    private String keyWord;
    private int page = 1;
    private int totalPage = 1;

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initView() {
        // Registers for SearchEvent delivery to onEvent.
        EventBus.getDefault().register(this);
        keyWord = getArguments().getString("keyWord");
        storeId = getArguments().getString("storeId");

        listBeans = new ArrayList<>();
        adapter = new ShopServiceAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Stops paging once the last known page is shown; totalPage starts at 1, so
                // load-more does nothing until a response sets a larger value.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // Increased before the request; the failure callbacks roll it back so a retry asks
                // for the same page.
                page++;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getList();
                // Turns load-more back on after an earlier no-more-data state.
                refreshLayout.setNoMoreData(false);
            }
        });
        adapter.setOnItemClickListener(new ShopServiceAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // Uses the item's productId and its own type, not the id field used by the
                // category list.
                bundle.putString("id", listBeans.get(position).productId);
                bundle.putString("type", listBeans.get(position).type);
                ActivitySwitcher.start(getActivity(), GoodsDetailAct.class, bundle);
            }


        });
        recyclerView.setAdapter(adapter);
        // The initial load happens through this refresh, which runs onRefresh and so getList with
        // page 1.
        refreshLayout.autoRefresh();
    }


    private void getList() {
        Map map = new HashMap<>();
        map.put("type", "2");
        map.put("page", page + "");
        // String concatenation turns a null storeId into the text "null" rather than leaving the
        // parameter out.
        map.put("storeId", storeId + "");
        map.put("search", keyWord);
        mOkHttpHelper.get(getContext(), Url.searchPsForStore, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                // totalPage is only recalculated when getTotalPage() is non-empty, and is then
                // computed from data.total at ten per page (total 25 gives 3); otherwise the
                // previous value is kept.
                if (!StringUtil.isEmpty(result.getTotalPage())) {
                    if (Integer.parseInt(result.data.total) % 10 == 0) {
                        totalPage = Integer.parseInt(result.data.total) / 10;
                    } else {
                        totalPage = Integer.parseInt(result.data.total) / 10 + 1;
                    }
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A page-1 response replaces the earlier results, so a new keyword never mixes
                // with old items.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (result.data.data != null) {
                    listBeans.addAll(result.data.data);
                }
                // The empty-state layout is shown only when nothing is held after the merge,
                // including after later pages.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchEvent event) {
        // The keyword is stored before autoRefresh, so the request that onRefresh starts uses the
        // new search text.
        keyWord = event.keyWords;
        refreshLayout.autoRefresh();
    }
}
