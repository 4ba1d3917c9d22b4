/*
 * A fragment that lists the shops for one service category passed in its arguments, sorted by a
 * radio-button choice and paged ten at a time from the nearby-store endpoint. Pull-to-refresh,
 * load-more and sort changes all go through getList, which shares the page, totalPage and orderBy
 * fields with the refresh listener. Each response either replaces the list (page 1) or appends to
 * it, and toggles an empty-state layout. Tapping a row opens the shop detail screen for that row's
 * store id.
 */
package com.dorrivik.cyzj.ui.fragment.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.activity.ShopDetailAct;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.shop.adapter.SearchShopAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ClassifyShopsFra extends TitleFragment {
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
    @BindView(R.id.rbJl)
    RadioButton rbJl;
    @BindView(R.id.rbPf)
    RadioButton rbPf;
    @BindView(R.id.rbXl)
    RadioButton rbXl;
    @BindView(R.id.rg)
    RadioGroup rg;
    private String id;
    private List<DataListBean> listBeans;
    private int page = 1;
    private String orderBy;
    Unbinder unbinder;
    private int totalPage = 1;
    SearchShopAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated into the inherited rootView, and ButterKnife binding must run
        // before initView, because initView uses the bound views.
        rootView = inflater.inflate(R.layout.fra_shop_classify, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    private void initView() {

        // This requires an arguments bundle holding "id", which is sent as serviceId on every
        // request, and "name", which becomes the title text.
        id = getArguments().getString("id");
        act.titleTv.setText(getArguments().getString("name"));
        listBeans = new ArrayList<>();
        // The adapter keeps this same list instance, so getList changes listBeans in place and
        // then notifies the adapter instead of replacing the list.
        adapter = new SearchShopAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // totalPage comes from the last successful response. With 25 results there are 3
                // pages, so on page 3 the footer switches to no-more-data instead of requesting a
                // page 4.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    // The page is increased before the request; the error and failure callbacks in
                    // getList undo this so the same page is retried.
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getList();
                // A refresh clears any earlier no-more-data state, so load-more works again for
                // the new result set.
                refreshLayout.setNoMoreData(false);
            }
        });
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbJl://距离最近
                        orderBy = "1";
                        break;
                    case R.id.rbPf://评分最高
                        orderBy = "2";
                        break;
                    case R.id.rbXl://销量最高
                        orderBy = "3";
                        break;
                }
                // autoRefresh triggers onRefresh, so a new sort order always reloads from page 1
                // instead of appending to the old ordering.
                refreshLayout.autoRefresh();
            }
        });

        adapter.setOnItemClickListener(new SearchShopAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle b = new Bundle();
                // The position indexes listBeans directly, which stays valid because the adapter
                // was built on this same list.
                b.putString("storeId", listBeans.get(position).storeId);
                ActivitySwitcher.start(act, ShopDetailAct.class, b);
            }
        });
        recyclerView.setAdapter(adapter);
        // Called after the adapter is attached, this starts the first load through onRefresh.
        // orderBy is still unset here unless a radio button is already checked.
        refreshLayout.autoRefresh();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        // lng and lat are not declared in this class; their values come from the parent type.
        map.put("longitude", lng);
        map.put("latitude", lat);
        map.put("page", page + "");
        // The page size here must match the divisor of 10 used in onSuccess to compute totalPage.
        map.put("size", "10");
        map.put("serviceId", id);
        map.put("orderBy", orderBy);
        mOkHttpHelper.get(getContext(), Url.selectNearbyStore, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // This rolls back the increment from onLoadMore. Page 1 is never decremented, so a
                // refresh retry still starts at page 1.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Ceiling division of the total count by the page size: a total of 20 gives 2
                // pages, and 21 gives 3. A total of 0 gives 0, so any later load-more sees page 1
                // >= 0 and stops.
                if (Integer.parseInt(resultBean.data.total) % 10 == 0) {
                    totalPage = Integer.parseInt(resultBean.data.total) / 10;
                } else {
                    totalPage = (Integer.parseInt(resultBean.data.total) / 10) + 1;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Only the first page replaces the list. Later pages are appended below the rows
                // already loaded.
                if (page == 1) {
                    listBeans.clear();

                    adapter.notifyDataSetChanged();
                }
                if (resultBean.data.data != null) {
                    listBeans.addAll(resultBean.data.data);
                }
                // The empty state is based on the accumulated list, so it appears only when page 1
                // returned no rows.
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
            public void onError(Response response, int errorCode, Exception e) {
                // This has the same rollback as onFailure, so a server error on a later page does
                // not skip that page.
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
        return "补胎";
    }

}
