/*
 * Lists paged entries of one type from Url.selectProductLibrary in a RecyclerView, with
 * SmartRefreshLayout driving pull-to-refresh (back to page 1) and load-more (next page until
 * totalPage). getList is the one loader: a page 1 result replaces listBeans, later pages are
 * appended, and the empty view is toggled by the list size. In select mode, tapping a row sends it
 * back in the result Intent with code 1 and finishes the activity. Delete calls
 * Url.deleteProductLibrary and then refreshes the list.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import android.content.Intent;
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
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.ui.fragment.CachableFrg;
import com.dorrivik.cyzj.ui.fragment.user.adapter.KuAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class UserKuGoodsFra extends CachableFrg {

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
     * Page index sent to the server, starting at 1; it is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int page = 1;
    /**
     * Upper bound for load-more, taken from data.total of the latest response; it starts at 1, so
     * no load-more request is sent before the first reply.
     */
    private int totalPage = 1;

    KuAdapter adapter;
    List<DataListBean> listBeans;
    /**
     * Sent as the "type" query parameter; initView overwrites it from the arguments, so a missing
     * argument leaves it null.
     */
    private String type = "0";
    boolean isSelect = false;//是否可选择

    @Override
    protected void initView() {

        isSelect = getArguments().getBoolean("isSelect");
        type = getArguments().getString("type");

        tvNoData.setText("还没有添加商品库");
        listBeans = new ArrayList<>();
        // The adapter shares listBeans by reference, so getList changes this list in place and
        // then notifies the adapter.
        adapter = new KuAdapter(getContext(), listBeans);
        adapter.setOnItemClickListener(new KuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (isSelect) {
                    Intent intent = new Intent();
                    // The caller receives result code 1 with the chosen entry under "data";
                    // outside select mode a tap does nothing.
                    intent.putExtra("data", listBeans.get(position));
                    getActivity().setResult(1, intent);
                    ((NaviActivity) getActivity()).finishSelf();
                }
            }

            @Override
            public void onDeleteClick(int position) {
                // Deletes by the entry's id; the row is not removed locally but reloaded after the
                // server replies.
                deleteProductLibrary(listBeans.get(position).id);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //下拉刷新  上拉加载
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 and clears the no-more-data flag so load-more works
                // again after an earlier end.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With page 3 and totalPage 3 no request is sent and the footer shows no more
                // data; with page 2 it moves to page 3 and loads.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }
        });
        recyclerView.setAdapter(adapter);
        // First load of page 1 when the view is set up.
        getList();
    }

    private void getList() {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("type", type);
        mOkHttpHelper.get(getContext(), Url.selectProductLibrary, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the page++ from onLoadMore so the next load-more retries the same page;
                // page 1 is never lowered.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean bodyBean) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // The total becomes the page limit for onLoadMore; for example "3" allows loading
                // up to page 3.
                totalPage = Integer.parseInt(bodyBean.data.total);
                // On page 1 the old rows are dropped first, so a refresh replaces the list rather
                // than appending to it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // A null list adds nothing and keeps the rows already loaded.
                if (bodyBean.data.data != null)
                    listBeans.addAll(bodyBean.data.data);

                // The empty view shows only when no rows are left after the merge.
                if (listBeans.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Same rollback as onFailure, so a failed page can be requested again.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    /*删除商品库*/
    private void deleteProductLibrary(String id) {
        Map<String, String> map = new HashMap();
        map.put("id", id);
        mOkHttpHelper.get(getContext(), Url.deleteProductLibrary, map, new SpotsCallBack<ResultDataListBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultDataListBean btb) {
                // autoRefresh shows the refresh header and fires onRefresh, which reloads from
                // page 1 so the deleted row is gone.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    protected int rootLayout() {
        // Supplies the recycler, the no-data views and the refresh layout bound above.
        return R.layout.layout_recyclerview;
    }
}
