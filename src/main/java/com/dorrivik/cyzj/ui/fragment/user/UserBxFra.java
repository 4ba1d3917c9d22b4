/*
 * Lists entries fetched from Url.insurance in a pull-to-refresh RecyclerView and opens
 * UserBxDetailFra with the tapped entry. Refresh and load-more both go through getList, whose
 * callback stops the indicators, replaces the list when page is 1 and otherwise appends, then
 * shows the empty-state layout if nothing is left. Load-more advances the page counter before the
 * request, and a failed request rolls it back. The list reloads each time the fragment resumes.
 */
package com.dorrivik.cyzj.ui.fragment.user;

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
import com.dorrivik.cyzj.bean.ResultDataListBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.bx.UserBxDetailFra;
import com.dorrivik.cyzj.ui.fragment.user.adapter.UserBxAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/** 我的保险 */
public class UserBxFra extends TitleFragment {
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

    UserBxAdapter adapter;
    /**
     * The same list object is handed to the adapter, so getList changes it in place and then calls
     * notifyDataSetChanged.
     */
    List<DataListBean> listBeans;

    Unbinder unbinder;

    /**
     * With both counters at their start value of 1, the first load-more finds 1 >= 1, marks the
     * list as complete and sends no request.
     */
    private int page = 1;
    private int totalPage = 1;

    @Override
    public String getTitleName() {
        return "我的保险";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        // ButterKnife fills the @BindView fields from rootView here, and initView runs after it
        // because it reads those fields.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        listBeans = new ArrayList<>();
        adapter = new UserBxAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // The page is advanced before the request so onSuccess appends instead of
                // clearing; the failure callbacks undo this step.
                page++;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes onSuccess replace the list, and clearing the
                // no-more-data flag re-enables load-more after an earlier end.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });
        adapter.setOnItemClickListener(new UserBxAdapter.OnItemClickListener(){
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // DataListBean is passed whole as a Serializable under the key "bean" for the
                // detail screen to read.
                bundle.putSerializable("bean",listBeans.get(position));
                ActivitySwitcher.startFragment(act, UserBxDetailFra.class,bundle);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh triggers the onRefresh listener, so the list is fetched again whenever this
        // screen comes back into view, such as after the detail screen closes.
        refreshLayout.autoRefresh();
    }

    private void getList() {
        HashMap<String, String> map = new HashMap<>();
        mOkHttpHelper.get(getContext(), Url.insurance, map, new BaseCallback<ResultDataListBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again; page 1 is never lowered.
                if (page > 1) page--;
                // Both indicators are finished because the callback cannot tell whether a refresh
                // or a load-more started the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultDataListBean dataList) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // A null data field adds nothing, so a null first page leaves an empty list and
                // shows the empty state.
                if (dataList.data != null) {
                    listBeans.addAll(dataList.data);
                }
                // Only one of the empty-state layout and the list is visible at a time.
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
            public void onError(Response response, int errorCode, Exception e) {
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }
}
