/*
 * Shows a paged list of reviews for one product, fetched from Url.selectEvaluate using the product
 * id taken from the fragment arguments. onCreateView inflates and binds the views, then initView
 * sets up the list, the adapter over the shared dataListBeans list, and the refresh/load-more
 * listener. Every fetch goes through getList, which reads the current page field. Its callbacks
 * adjust page and totalPage, replace or append rows, and switch between the list and the
 * empty-state panel. Callbacks return early once onDestroyView has unbound the views.
 */
package com.dorrivik.cyzj.ui.fragment.goods;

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

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.goods.adapter.GoodsEvaluateAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class GoodsEvaluateFra extends TitleFragment {

    /**
     * Page the next getList call requests, starting at 1; onLoadMore raises it before the request
     * and a failed request steps it back.
     */
    private int page = 1;
    /**
     * Page count worked out from the last successful reply; load-more stops once page reaches it,
     * and it stays 1 until the first reply arrives.
     */
    private int totalPage = 1;

    /**
     * 商品id
     */
    private String productId;

    Unbinder unbinder;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter and changed in place, so the adapter sees every change
     * after notifyDataSetChanged.
     */
    List<DataListBean> dataListBeans;
    GoodsEvaluateAdapter evaluateAdapter;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    private void initView() {
        // getArguments must be non-null here, so the fragment has to be created with a Bundle that
        // holds "productId".
        productId=getArguments().getString("productId");

        tvNoData.setText("该商品还没有评价");

        dataListBeans = new ArrayList<>();

        evaluateAdapter = new GoodsEvaluateAdapter(act, dataListBeans);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With page 3 of 3 already loaded, no request is sent and the footer switches to
                // its no-more-data state.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at 1 makes onSuccess clear the old rows before adding new ones;
                // setNoMoreData(false) turns load-more back on after an earlier last page turned
                // it off.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });

        recyclerView.setAdapter(evaluateAdapter);

        refreshLayout.autoRefresh();

        getList();
    }

    private void getList() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("productId", productId);
        // No page size is sent; the totalPage arithmetic in onSuccess treats each page as ten
        // rows.
        map.put("page", page + "");

        mOkHttpHelper.get(getContext(), Url.selectEvaluate, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again; page never drops below 1.
                if (page > 1) {
                    page--;
                }
                // refreshLayout is null once onDestroyView has unbound the views, so a reply that
                // arrives after the view is gone touches nothing.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (refreshLayout == null) {
                    return;
                }
                // Rounds total up to whole tens: total 25 gives 3 pages, 30 gives 3, and 0 gives
                // 0. parseInt throws if total is not an integer string.
                if (Integer.parseInt(resultBean.data.total) % 10 == 0) {
                    totalPage = Integer.parseInt(resultBean.data.total) / 10;
                } else {
                    totalPage = Integer.parseInt(resultBean.data.total) / 10 + 1;
                }

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // The first page replaces the rows; later pages are appended to them.
                if (page == 1) {
                    dataListBeans.clear();
                    evaluateAdapter.notifyDataSetChanged();
                }

                if (resultBean.data.data != null) {
                    dataListBeans.addAll(resultBean.data.data);
                }

                // If the list is still empty after merging, for example for a product with no
                // reviews, the no-data panel shows the text that initView set.
                if (dataListBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }

                evaluateAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Same page rollback as onFailure, here for a reply that arrived but reported an
                // error.
                if (page > 1) {
                    page--;
                }
                if (refreshLayout == null) {
                    return;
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
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null; the null checks in the getList callbacks depend on
        // this.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "更多评价";
    }
}
