/*
 * Shows a store's reviews in a paged, pull-to-refresh list and switches between two review
 * categories (selectType 1 or 2), which are sent to the server as evaluateType. Every load goes
 * through getList, which sends storeId, page and selectType. Its callback recomputes totalPage,
 * fills the two score bars, and either replaces the list (page 1) or appends to it. The refresh
 * listener and the tab clicks share the page, totalPage and selectType fields. A tab click changes
 * selectType and then calls autoRefresh, whose onRefresh resets page to 1, so the new category
 * starts from a cleared list.
 */
package com.dorrivik.cyzj.ui.fragment.shop;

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
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.CachableFrg;
import com.dorrivik.cyzj.ui.fragment.goods.adapter.GoodsEvaluateAdapter;
import com.dorrivik.cyzj.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.Request;
import okhttp3.Response;

public class ShopEvaluateFra extends CachableFrg implements View.OnClickListener {
    @BindView(R.id.tvGoods)
    TextView tvGoods;
    @BindView(R.id.llGoods)
    LinearLayout llGoods;
    @BindView(R.id.tvService)
    TextView tvService;
    @BindView(R.id.llService)
    LinearLayout llService;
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
    @BindView(R.id.tvSaleScope)
    TextView tvSaleScope;
    @BindView(R.id.saleRb)
    MaterialRatingBar saleRb;
    @BindView(R.id.tvServeScope)
    TextView tvServeScope;
    @BindView(R.id.serveRb)
    MaterialRatingBar serveRb;
    /**
     * Read from the fragment arguments under "storeId" in initView, and sent with every request,
     * so the fragment must be created with that argument set.
     */
    private String storeId;

    /**
     * Category sent as evaluateType; onClick sets it and refreshShow colours the two tab labels
     * from it.
     */
    int selectType = 1;//1商品  2 服务

    /**
     * Backing list handed to evaluateAdapter and changed in place by getList, so the adapter is
     * notified after each change.
     */
    List<DataListBean> dataListBeans;

    GoodsEvaluateAdapter evaluateAdapter;

    /**
     * page is the page most recently requested, starting at 1; totalPage comes from the server
     * total in onSuccess and bounds onLoadMore.
     */
    private int page = 1, totalPage = 1;

    @Override
    protected int rootLayout() {
        return R.layout.fra_evaluate_shop;
    }

    @Override
    protected void initView() {
        storeId = getArguments().getString("storeId");
        llGoods.setOnClickListener(this);
        llService.setOnClickListener(this::onClick);
        tvNoData.setText("该商品还没有评价");
        dataListBeans = new ArrayList<>();
        evaluateAdapter = new GoodsEvaluateAdapter(getActivity(), dataListBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once the last page is reached, no request is made and the footer shows that
                // there is no more data; with total 25, totalPage is 3, so load-more on page 3
                // stops here.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    // page is raised before the request; the failure and error callbacks step it
                    // back, so the next load-more retries the same page.
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Setting page to 1 makes onSuccess clear the list instead of appending, and
                // clearing the no-more-data flag lets load-more work again after a refresh.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });
        recyclerView.setAdapter(evaluateAdapter);
        // autoRefresh starts the refresh animation and fires onRefresh; refreshShow then colours
        // the labels for the initial selectType 1.
        refreshLayout.autoRefresh();
        getList();
        refreshShow();
    }

    /**
     * Builds the query for one page of the selected category and applies the response to the score
     * views and the list; every callback path that finishes a request stops both the refresh and
     * the load-more spinners.
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "3");
        map.put("storeId", storeId);
        map.put("page", page + "");
        map.put("evaluateType", selectType + "");
        mOkHttpHelper.get(getContext(), Url.selectSecondType, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment made by onLoadMore (page 1 stays 1), so a failed page is
                // requested again next time.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Rounds the total up to pages of 10: total 25 gives 25/10+1 = 3, total 20 gives
                // 2, and total 0 gives 0, which makes the next load-more stop at once.
                if (Integer.parseInt(bean.data.evaluateStoreResponseList.total) % 10 == 0) {
                    totalPage = Integer.parseInt(bean.data.evaluateStoreResponseList.total) / 10;
                } else {
                    totalPage = Integer.parseInt(bean.data.evaluateStoreResponseList.total) / 10 + 1;
                }
                // Each score is updated only when present; the same string is shown as text and
                // parsed as the star rating, so "4.5" shows 4.5 stars.
                if (!StringUtil.isEmpty(bean.data.saleScope)) {
                    tvSaleScope.setText(bean.data.saleScope);
                    saleRb.setRating(Float.parseFloat(bean.data.saleScope));
                }
                if (!StringUtil.isEmpty(bean.data.serveScope)) {
                    tvServeScope.setText(bean.data.serveScope);
                    serveRb.setRating(Float.parseFloat(bean.data.serveScope));
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A first page replaces the current list; later pages are appended after it.
                if (page == 1) {
                    dataListBeans.clear();
                    evaluateAdapter.notifyDataSetChanged();
                }
                if (bean.data.evaluateStoreResponseList.data != null) {
                    dataListBeans.addAll(bean.data.evaluateStoreResponseList.data);
                }
                // The empty panel and the list are toggled so that only one shows, based on the
                // whole accumulated list and not just this page.
                if (dataListBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    llNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                evaluateAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Same rollback as onFailure, so a server-side error also leaves page on the last
                // page that loaded.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {


            }
        });
    }

    @Override
    public void onClick(View view) {
        // Both tabs set selectType and recolour the labels, then call autoRefresh, which runs
        // onRefresh to reload from page 1 with the new category.
        switch (view.getId()) {
            case R.id.llGoods:
                selectType = 1;
                refreshShow();
                refreshLayout.autoRefresh();
                break;
            case R.id.llService:
                selectType = 2;
                refreshShow();
                refreshLayout.autoRefresh();
                break;
        }
    }

    /**
     * Highlights the selected tab label with txt_lv8 and dims the other with txt_lv4; a selectType
     * other than 1 or 2 leaves both colours unchanged.
     */
    private void refreshShow() {
        switch (selectType) {
            case 1:
                tvGoods.setTextColor(getContext().getResources().getColor(R.color.txt_lv8));
                tvService.setTextColor(getContext().getResources().getColor(R.color.txt_lv4));
                break;
            case 2:
                tvService.setTextColor(getContext().getResources().getColor(R.color.txt_lv8));
                tvGoods.setTextColor(getContext().getResources().getColor(R.color.txt_lv4));
                break;
        }
    }
}
