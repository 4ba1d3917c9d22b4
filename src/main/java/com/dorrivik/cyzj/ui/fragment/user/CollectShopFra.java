/*
 * Shows the user's collected shops in a vertical list and lets the user select shops and remove
 * them from the collection. Shops are fetched page by page from the collection endpoint with
 * request type "1". Refresh and load-more from the refresh layout both go through getList, whose
 * callback replaces or extends listBeans, the list the adapter renders. Each bean's isSelect flag
 * carries the selection: refresh() reflects it in the select-all box, and getIds() reads it for
 * removal. A DoCollectEvent on the event bus turns edit mode on or off.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.event.DoCollectEvent;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.activity.ShopDetailAct;
import com.dorrivik.cyzj.ui.fragment.CachableFrg;
import com.dorrivik.cyzj.ui.fragment.user.adapter.CollectShopAdapter;
import com.dorrivik.cyzj.utils.ListUtil;
import com.dorrivik.cyzj.utils.ToastUtil;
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

/**
 * 收藏店铺
 */

public class CollectShopFra extends CachableFrg implements View.OnClickListener {
    /**
     * The generated CollectShopFra_ViewBinding writes these views into the package-visible fields
     * directly. They are null again after unbind.
     */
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
    @BindView(R.id.cbAll)
    CheckBox cbAll;
    @BindView(R.id.tvRemove)
    TextView tvRemove;
    /**
     * Built on the same listBeans instance, so edits to the list show after notifyDataSetChanged.
     */
    CollectShopAdapter adapter;
    @BindView(R.id.llEdit)
    LinearLayout llEdit;
    /**
     * The 1-based page of the latest request. A failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Derived from the server's total on each success. Starting at 1 makes a load-more before any
     * data report no more data.
     */
    private int totalPage = 1;
    /**
     * Shared with the adapter and emptied only when page 1 is loaded.
     */
    private List<DataListBean> listBeans;
    /**
     * The edit mode most recently received from DoCollectEvent.
     */
    private boolean isEdit;

    @Override
    protected int rootLayout() {
        return R.layout.fra_collect_recyclerview;
    }

    @Override
    protected void initView() {
        // Registers onEvent for DoCollectEvent. Events posted earlier are not received by this
        // fragment.
        EventBus.getDefault().register(this);
        listBeans = new ArrayList<>();
        adapter = new CollectShopAdapter(getContext(), listBeans);
        // A single-column vertical list, unlike the goods grid.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: a total of 7 gives totalPage 1, so the first load-more only marks the
                // list as having no more data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getList();
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes onSuccess replace the list rather than append to it.
                page = 1;
                getList();
                // Resets the no-more-data flag, so loading more is possible again after a refresh.
                refreshLayout.setNoMoreData(false);
            }
        });
        adapter.setOnItemClickListener(new CollectShopAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // The shop detail is opened by storeId, while removal sends each bean's id from
                // getIds.
                bundle.putString("storeId", listBeans.get(position).storeId);
                ActivitySwitcher.start(getActivity(), ShopDetailAct.class, bundle);
            }

            @Override
            public void OnCheckClick(int position) {
                // Toggles this shop's selection, then updates the select-all box to match.
                listBeans.get(position).isSelect = !listBeans.get(position).isSelect;
                adapter.notifyDataSetChanged();
                refresh();
            }
        });
        tvRemove.setOnClickListener(this);
        // Tapping select-all sets every item's selection to the box's new state. A click listener,
        // so refresh() re-syncing the box after one item is unticked leaves the others selected.
        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the box has already toggled when the click listener runs, this is the
                // new state.
                boolean isChecked = cbAll.isChecked();
                for (int i = 0; i < listBeans.size(); i++) {
                    if (isChecked) {
                        listBeans.get(i).isSelect = true;
                    } else {
                        listBeans.get(i).isSelect = false;
                    }

                }
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
        // Starts the first load through onRefresh, the same page-1 path as a pull-to-refresh.
        refreshLayout.autoRefresh();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        // Type "1" asks for collected shops; the goods fragment sends "2".
        map.put("type", "1");
        mOkHttpHelper.get(getContext(), Url.findUserCollection, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // On failure the indicators stop, a failed load-more page is stepped back, and the
                // list keeps what it already had.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Rounds the total up to pages of ten: "30" gives 3 and "31" gives 4. A total that
                // is not an int makes parseInt throw NumberFormatException.
                if (Integer.parseInt(resultBean.data.total) % 10 == 0) {
                    totalPage = Integer.parseInt(resultBean.data.total) / 10;
                } else {
                    totalPage = Integer.parseInt(resultBean.data.total) / 10 + 1;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A first page replaces the current items, and later pages are appended.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // A null data array adds no items, and the empty check still runs on the current
                // list.
                if (resultBean.data.data != null) {
                    listBeans.addAll(resultBean.data.data);
                }
                // When no shops remain, the no-data block is shown instead of the list.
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
                // Mirrors onFailure: it steps back a failed load-more page and stops both
                // indicators.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void removeCollection(List<String> store) {
        // With no shops selected, a toast is shown and no request is made.
        if (ListUtil.isEmpty(store)) {
            ToastUtil.show("请选择要移出的店铺");
            return;
        } else {
            Map<String, String> map = new HashMap();
            // The selected ids are sent together as one JSON-array string, such as ["3","8"].
            map.put("ids", new Gson().toJson(store));
            mOkHttpHelper.get(getContext(), Url.removeCollection, map, new SpotsCallBack<ResultBean>(getContext()) {
                @Override
                public void onSuccess(Response response, ResultBean resultBean) {
                    ToastUtil.show("移出成功！");
                    // After removal the list reloads from page 1, which also clears the old
                    // selection flags.
                    refreshLayout.autoRefresh();
                }

                @Override
                public void onError(Response response, int code, Exception e) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Only tvRemove has this fragment set as its click listener.
        switch (v.getId()) {
            case R.id.tvRemove:
                removeCollection(getIds());
                break;
        }
    }

    private void refresh() {
        // The box is checked only when no item is unselected. With an empty list, isAll stays true
        // and the box is checked.
        boolean isAll = true;
        for (int i = 0; i < listBeans.size(); i++) {
            if (!listBeans.get(i).isSelect) {
                isAll = false;
            }

        }
        if (isAll) {
            cbAll.setChecked(true);
        } else {
            cbAll.setChecked(false);
        }
    }

    /**
     * Gathers the collection record id, not storeId, of each selected shop, in list order.
     */
    private List<String> getIds() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < listBeans.size(); i++) {
            if (listBeans.get(i).isSelect) {
                ids.add(listBeans.get(i).id);
            }
        }
        return ids;
    }

    /**
     * Runs on the main thread, since it changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DoCollectEvent event) {
        isEdit = event.isEdit();
        if (isEdit) {
            llEdit.setVisibility(View.VISIBLE);
        } else {
            llEdit.setVisibility(View.GONE);
        }
        // The adapter receives the new mode; selection flags are left unchanged when edit mode
        // ends.
        adapter.setEdit(isEdit);
    }
}
