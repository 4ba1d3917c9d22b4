/*
 * Searches goods and services. On creation it fetches hot words into a tag flow; typing a query
 * and pressing the keyboard search key, tapping the search button or tapping a tag calls search().
 * search() stores keyWord, hides the hot area and starts autoRefresh, whose onRefresh calls
 * getList for page 1. Load-more raises page and calls getList again, which replaces or appends
 * listBeans, recomputes totalPage from the returned total and switches between list and empty
 * view. Tapping a result opens GoodsDetailAct with its id and type.
 */
package com.dorrivik.cyzj.ui.fragment.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.dorrivik.cyzj.bean.ResultDataListBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.activity.GoodsDetailAct;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.goods.adapter.RecommendGoodsAdapter;
import com.dorrivik.cyzj.utils.KeyboardUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.dorrivik.cyzj.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 搜索商品和服务: 先显示热门搜索, 输入关键字或点热门词后分页显示结果, 点结果进商品详情
 */
public class HomeSearchFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.llHot)
    LinearLayout llHot;
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;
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
    Unbinder unbinder;

    /**
     * Shared with the adapter; getList mutates it and then calls notifyDataSetChanged.
     */
    List<DataListBean> listBeans;
    RecommendGoodsAdapter adapter;
    /**
     * Fixed at the last search; paging requests reuse it even if the text box has changed since.
     */
    private String keyWord;
    /**
     * One-based page last requested; raised before a load-more request and lowered again if that
     * request fails.
     */
    private int page = 1;
    /**
     * Derived from the server's total in getList; onLoadMore compares page against it.
     */
    private int totalPage = 1;

    @Override
    public String getTitleName() {
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_home_search, container, false);
        // The returned Unbinder is released in onDestroyView, which nulls the bound view fields.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // 自带搜索栏
        act.hindNaviBar();
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        tvNoData.setText("没有找到相关的商品");

        listBeans = new ArrayList<>();
        adapter = new RecommendGoodsAdapter(mContext, listBeans);
        adapter.setOnItemClickListener(new RecommendGoodsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // The id and type of the tapped entry are what GoodsDetailAct receives.
                bundle.putString("id", listBeans.get(position).id);
                bundle.putString("type", listBeans.get(position).type);
                ActivitySwitcher.start(act, GoodsDetailAct.class, bundle);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: total 25 gives totalPage 3, so on page 3 load-more stops and marks no
                // more data instead of requesting page 4.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    // page is raised before the request; onFailure and onError lower it back so
                    // the next load-more retries the same page.
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets paging for a fresh query; setNoMoreData(false) re-enables load-more after
                // an earlier search reached its end.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });

        // Runs once per view creation; the tags stay as loaded.
        selectHotSearch();
    }

    /**
     * 热门搜索词, 点一个就用它搜索
     */
    private void selectHotSearch() {
        Map<String, String> map = new HashMap<>();
        // The request carries no parameters.
        mOkHttpHelper.get(mContext, Url.selectHotSearch, map, new SpotsCallBack<ResultDataListBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultDataListBean resultBean) {
                // With no data the tag area stays empty.
                if (resultBean.data == null) {
                    return;
                }
                // Kept final so the tag click listener maps a tag's position back to the same word
                // shown.
                final List<String> words = new ArrayList<>();
                for (DataListBean bean : resultBean.data) {
                    words.add(bean.name);
                }
                flowLayout.setAdapter(new TagAdapter<String>(words) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv_hot_search, flowLayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });
                flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // The word goes into the text box first because search() reads its query
                        // from there.
                        etSearch.setText(words.get(position));
                        search();
                        return true;
                    }
                });
            }

            // A failed request leaves the hot area empty without telling the user.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void search() {
        // Blank or whitespace-only input shows a toast and leaves keyWord, the list and the hot
        // area unchanged.
        if (StringUtil.isEmpty(etSearch.getText().toString().trim())) {
            ToastUtil.show("请输入搜索内容");
            return;
        }
        keyWord = etSearch.getText().toString().trim();
        KeyboardUtil.hideKeyboard(act);
        // After the first search the hot area stays hidden; nothing in this class shows it again.
        llHot.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        // autoRefresh triggers onRefresh, which resets page and calls getList, so search never
        // requests directly.
        refreshLayout.autoRefresh();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        // Uses the stored keyWord, not the text box, so paging stays on one query.
        map.put("search", keyWord);
        mOkHttpHelper.get(mContext, Url.searchPs, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undo the load-more increment; page 1 is never lowered below 1.
                if (page > 1) {
                    page--;
                }
                // The view may already be unbound, leaving refreshLayout null, so no UI is touched
                // then.
                if (refreshLayout == null) return;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Same guard as onFailure: a response after onDestroyView updates nothing.
                if (refreshLayout == null) return;
                // 每页 10 条
                if (Integer.parseInt(resultBean.data.total) % 10 == 0) {
                    totalPage = Integer.parseInt(resultBean.data.total) / 10;
                } else {
                    totalPage = Integer.parseInt(resultBean.data.total) / 10 + 1;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the old results; later pages append.
                if (page == 1) {
                    listBeans.clear();
                }
                if (resultBean.data.data != null) {
                    listBeans.addAll(resultBean.data.data);
                }
                // The empty view depends on the whole accumulated list, not on the size of this
                // page.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    llNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Same rollback and view-destroyed guard as onFailure.
                if (page > 1) {
                    page--;
                }
                if (refreshLayout == null) return;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                act.finishSelf();
                break;
            case R.id.tvSearch:
                search();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the network callbacks check refreshLayout for null because of
        // this.
        unbinder.unbind();
    }
}
