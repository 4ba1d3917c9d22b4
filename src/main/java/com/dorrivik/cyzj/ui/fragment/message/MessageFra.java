/*
 * Shows a pull-to-refresh list of messages with an empty-state panel and a link to the system
 * message screen. onCreateView inflates the layout, binds views through ButterKnife and then calls
 * initView, which builds the adapter over listBeans, installs the refresh and load-more handlers
 * and starts an automatic refresh. Each refresh or load runs getList, whose callbacks stop the
 * refresh animations and, on success, refill listBeans and toggle the empty panel. listBeans is
 * the list the adapter shows, so getList changes it in place.
 */
package com.dorrivik.cyzj.ui.fragment.message;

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
import com.dorrivik.cyzj.ui.fragment.message.adapter.MsgAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class MessageFra extends TitleFragment {


    Unbinder unbinder;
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
    @BindView(R.id.tvSystem)
    TextView tvSystem;


    /**
     * page is the 1-based page last requested; load-more only advances it while it is below
     * totalPage, which starts at 1.
     */
    private int page = 1, totalPage = 1;
    private List<DataListBean> listBeans;
    MsgAdapter adapter;

    public MessageFra() {
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_message, container, false);
        // Binding has to happen before initView, which uses the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "消息";
    }

    private void initView() {
        listBeans = new ArrayList<>();

        adapter = new MsgAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With page 1 and totalPage 1 the check is true at once, so the footer switches to
                // the no-more-data state and no request is sent.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes onSuccess clear the list before adding results;
                // setNoMoreData(false) re-enables the load-more footer after an earlier end.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });

        adapter.setOnItemClickListener(new MsgAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
            }
        });

        tvSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitySwitcher.startFragment(act, SystemMessageFra.class);
            }
        });

        recyclerView.setAdapter(adapter);

        // autoRefresh triggers onRefresh, so the first page is fetched as soon as the view is
        // built.
        refreshLayout.autoRefresh();
    }

    /**
     * Requests the message list with an empty parameter map; every ending callback except
     * onResponse stops both the load-more and refresh animations, since either gesture may have
     * started the request.
     */
    private void getList() {
        HashMap<String, String> map = new HashMap<>();

        mOkHttpHelper.get(mContext, Url.findMessageList, map, new BaseCallback<ResultDataListBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultDataListBean resultDataListBean) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // On the first page the old rows are dropped, so a refresh replaces the list
                // rather than appending to it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                // A null data field adds nothing, so an empty result on page 1 leaves the list
                // empty and shows the no-data panel.
                if (resultDataListBean.data != null) listBeans.addAll(resultDataListBean.data);

                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }

                adapter.notifyDataSetChanged();
            }
        });
    }
}
