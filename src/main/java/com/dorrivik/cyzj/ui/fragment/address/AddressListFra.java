/*
 * Lists the user's delivery addresses page by page in a pull-to-refresh list and lets the user
 * add, edit, delete or set a default address, or pick one in select mode. initView wires the
 * adapter callbacks and triggers autoRefresh, whose refresh handler resets page to 1 and calls
 * getList. Load-more steps page forward until totalPage is reached. Setting a default, deleting,
 * and the "address" EventBus event sent after a save in EditeAddressFra each end in another
 * autoRefresh, so the list is reloaded from page 1 instead of patched locally.
 */
package com.dorrivik.cyzj.ui.fragment.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.event.NormalEvent;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.address.adapter.AddressAdapter;
import com.dorrivik.cyzj.view.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 收货地址：列表、设默认、删除、编辑、新增。isSelect 为 true 时点一行把地址("data")返回给调用方(resultCode 1)。
 */
public class AddressListFra extends TitleFragment {

    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvAdd)
    TextView tvAdd;

    Unbinder unbinder;

    /**
     * Page last requested, starting at 1; stepped back on failure so the next load-more asks for
     * the same page again.
     */
    private int page = 1;
    /**
     * Derived from the server's total in onSuccess; stays 1 until the first response.
     */
    private int totalPage = 1;

    /**
     * Read from the isSelect argument; getBoolean gives false when the argument is absent.
     */
    private boolean isSelect;

    AddressAdapter adapter;

    /**
     * The adapter holds this same list, so clearing and refilling it here and then calling
     * notifyDataSetChanged updates the rows.
     */
    List<DataListBean> listBeans;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_address_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Registered on each view creation and unregistered in onDestroyView, so event handling
        // follows the view's lifetime.
        EventBus.getDefault().register(this);
        isSelect = getArguments().getBoolean("isSelect");
        tvNoData.setText("还没有添加地址");

        listBeans = new ArrayList<>();
        adapter = new AddressAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3, a load-more on page 3 only marks that there is no
                // more data and sends no request.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before the request so that onSuccess sees page 1 and clears the old rows.
                page = 1;
                getList();
                // Re-enables load-more that an earlier last page switched off.
                refreshLayout.setNoMoreData(false);
            }
        });
        adapter.setOnItemClickListener(new AddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                if (isSelect) {
                    Intent intent = new Intent();
                    // The chosen bean goes back as a Serializable extra with result code 1, and
                    // then the page closes.
                    intent.putExtra("data", listBeans.get(position));
                    act.setResult(1, intent);
                    act.finishSelf();
                }
            }

            @Override
            public void onCheckListener(int position) {
                // The adapter calls this only for rows that are not already the default.
                setDefaultAddr(listBeans.get(position).id);
            }

            @Override
            public void onDeleteClickListener(int position) {
                new NormalDialog(getContext(), "确定要删除该地址吗？", "取消", "确定", true)
                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                // Uses the position captured when the dialog opened; the row
                                // leaves the list only through the refresh that follows a
                                // successful delete.
                                deleteAddr(listBeans.get(position).id);
                            }
                        }).show();
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySwitcher.startFragment(act, EditeAddressFra.class);
            }
        });
        // Starts the first load through onRefresh, with the refresh header shown.
        refreshLayout.autoRefresh();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        mOkHttpHelper.get(getContext(), Url.selectLogisticsList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the page++ from onLoadMore so the failed page is requested again next
                // time.
                if (page > 1) {
                    page--;
                }
                // The view may be gone by the time the response arrives, because unbind nulls the
                // bound fields, so stop here.
                if (refreshLayout == null) return;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (refreshLayout == null) return;
                // 每页10条
                int total = Integer.parseInt(resultBean.data.total);
                // Ten rows per page, rounded up. For example, a total of 25 gives 3 pages and 20
                // gives 2. A total of 0 gives 0 pages, after which load-more on page 1 reports no
                // more data.
                totalPage = total % 10 == 0 ? total / 10 : total / 10 + 1;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // The first page replaces the list; later pages append to it.
                if (page == 1) {
                    listBeans.clear();
                }
                if (resultBean.data.data != null) {
                    listBeans.addAll(resultBean.data.data);
                }
                // An empty result shows llNoData in place of the list.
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
            public void onError(Response response, int errorCode, Exception e) {
                if (page > 1) {
                    page--;
                }
                if (refreshLayout == null) return;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 设置默认地址
     */
    private void setDefaultAddr(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        mOkHttpHelper.get(getContext(), Url.setDefault, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Reloads so that every row's default mark matches the server.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * 删除地址
     */
    private void deleteAddr(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        mOkHttpHelper.get(getContext(), Url.deleteLogistics, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * 新增、编辑地址保存后刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addressEvent(NormalEvent event) {
        // NormalEvent values other than "address" are ignored.
        if ("address".equals(event.event)) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before unbind, because an event arriving after unbind would find
        // refreshLayout null.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "收货地址";
    }
}
