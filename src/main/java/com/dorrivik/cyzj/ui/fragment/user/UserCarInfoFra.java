/*
 * Shows the user's cars in a pull-to-refresh list loaded from Url.selectUserCarMsg, with a delete,
 * an edit and, when opened for selection, a pick-and-return action on each row. Every onResume
 * calls refreshLayout.autoRefresh, whose onRefresh resets page to 1 and calls getList. getList's
 * callbacks stop the refresh and load-more spinners, replace or extend listBeans, and switch
 * between the list and the empty placeholder. listBeans is given to the adapter when it is built,
 * is then changed in place, and is followed by notifyDataSetChanged. A delete goes through a
 * confirmation dialog and then deleteCarMsg, and a successful delete starts another auto refresh.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import android.content.Intent;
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
import com.dorrivik.cyzj.bean.ResultDataListBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.user.adapter.UserCarInfoAdapter;
import com.dorrivik.cyzj.view.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Gets its title, rootView, act, mContext and mOkHttpHelper from TitleFragment, and handles taps
 * on the add button itself.
 */
public class UserCarInfoFra extends TitleFragment implements View.OnClickListener {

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
    @BindView(R.id.tvAdd)
    TextView tvAdd;

    /**
     * Page counter starting at 1. onLoadMore advances it only while it is below totalPage, and a
     * failed request steps it back.
     */
    private int page = 1;
    private int totalPage = 1;

    List<DataListBean> listBeans;
    UserCarInfoAdapter adapter;

    /**
     * Taken from the "id" argument and passed unchanged to the adapter.
     */
    private String id;
    /**
     * When true, tapping a row returns that car to the calling activity instead of doing nothing.
     */
    boolean isSelect = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_user_carinfo, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // getArguments() must be non-null, so this fragment has to be started with a Bundle. A
        // missing "isSelect" key reads as false and a missing "id" as null.
        isSelect = getArguments().getBoolean("isSelect");
        id = getArguments().getString("id");
        tvAdd.setOnClickListener(this);
        listBeans = new ArrayList<>();
        adapter = new UserCarInfoAdapter(getContext(), listBeans, id);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout1) {
                // Once the last known page is reached, the layout is told there is no more data
                // and no request is made.
                if (page >= totalPage) {
                    refreshLayout1.setNoMoreData(true);
                } else {
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout2) {
                // Resetting to page 1 makes onSuccess clear the list before adding rows.
                // setNoMoreData(false) turns load-more back on after an earlier "no more data"
                // state.
                page = 1;
                getList();
                refreshLayout2.setNoMoreData(false);
            }
        });
        adapter.setOnItemClickListener(new UserCarInfoAdapter.OnItemClickListener() {
            @Override
            public void OnDeleteClick(int position) {
                new NormalDialog(mContext, "确定要删除该车辆吗?", "取消", "确定", true)
                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                // Uses the position captured at tap time to pick the row's id for
                                // the delete request.
                                deleteCarMsg(listBeans.get(position).id);
                            }
                        })
                        .show();
            }

            @Override
            public void OnItemClick(int position) {
                if (isSelect) {
                    Intent intent = new Intent();
                    intent.putExtra("data", listBeans.get(position));
                    // Result code 1 carries the chosen DataListBean under "data". The host
                    // activity is then closed.
                    act.setResult(1, intent);
                    act.finishSelf();
                }
            }

            @Override
            public void OnEditClick(int position) {
                Bundle bundle = new Bundle();
                // The row is passed as "bean", which the add screen receives for editing. The
                // plain add button passes no bundle.
                bundle.putSerializable("bean", listBeans.get(position));
                ActivitySwitcher.startFragment(act, AddCarInfoFra.class, bundle);
            }
        });
        // Load-more is off, so only pull-to-refresh and autoRefresh call getList.
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        // The parameter map is empty, so the request carries no page or filter values.
        mOkHttpHelper.get(getContext(), Url.selectUserCarMsg, map, new BaseCallback<ResultDataListBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment from onLoadMore so the next attempt asks for the same page.
                // For example, a failed load of page 3 leaves page at 2.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultDataListBean resultDataListBean) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list and later pages append to it. Without this clear, every
                // refresh would duplicate the rows.
                if (page == 1) {
                    listBeans.clear();
                }
                if (resultDataListBean.data != null) {
                    listBeans.addAll(resultDataListBean.data);
                }
                // Checked after merging, so the placeholder appears only when no rows are held at
                // all.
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
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void deleteCarMsg(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        mOkHttpHelper.get(getContext(), Url.deleteCarMsg, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A full reload from page 1 removes the deleted car from the list. On error
                // nothing is refreshed.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from AddCarInfoFra, so added or edited cars
        // show up.
        refreshLayout.autoRefresh();
    }

    public String getTitleName() {
        return "车辆信息";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAdd:
                ActivitySwitcher.startFragment(act, AddCarInfoFra.class);
                break;
        }
    }
}
