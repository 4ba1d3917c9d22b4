/*
 * Shows the user's saved addresses as a paged, pull-to-refresh list and lets the user pick one,
 * make one the default, delete one or open the add-address screen. Every reload goes through
 * refreshLayout.autoRefresh(), whose onRefresh resets page to 1 and calls getList, while
 * onLoadMore advances page and appends the next page. Picking an address posts a
 * SelectSendTypeEvent on EventBus instead of returning a result directly. page, totalPage and
 * listBeans are shared between the refresh listener and the network callbacks, and listBeans is
 * the same list the adapter draws from.
 */
package com.dorrivik.cyzj.ui.fragment.order;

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
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.event.NormalEvent;
import com.dorrivik.cyzj.event.SelectSendTypeEvent;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.CachableFrg;
import com.dorrivik.cyzj.ui.fragment.address.EditeAddressFra;
import com.dorrivik.cyzj.ui.fragment.address.adapter.AddressAdapter;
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

public class SelectSendHomeFra extends CachableFrg {
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    AddressAdapter adapter;
    /**
     * Created here and handed to the adapter at construction, so it is changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    List<DataListBean> listBeans;
    @BindView(R.id.tvAdd)
    TextView tvAdd;

    /**
     * page is the last page requested, starting at 1; totalPage is recomputed from each successful
     * response and gates onLoadMore.
     */
    private int page = 1;
    private int totalPage = 1;

    @Override
    protected int rootLayout() {
        return R.layout.fra_address_list;
    }

    @Override
    protected void initView() {
        // Registration lets addressEvent receive NormalEvent posts on the main thread.
        EventBus.getDefault().register(this);
        tvNoData.setText("还没有添加地址");
        listBeans = new ArrayList<>();
        adapter = new AddressAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When the last known page is already loaded, no request is made and the footer
                // switches to its no-more-data state.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    // page is advanced before the request; the failure callbacks roll it back so a
                    // later load-more asks for the same page again.
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getList();
                // Clears a no-more-data state left by an earlier load-more, so paging works again
                // after the reload.
                refreshLayout.setNoMoreData(false);
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int i) {
                // Posts type 0 with the picked address; the shop list posts type 1 with a store.
                EventBus.getDefault().post(new SelectSendTypeEvent(0,listBeans.get(i)));
            }

            @Override
            public void onCheckListener(int i) {
                setDefaultAddr(listBeans.get(i).id);
            }

            @Override
            public void onDeleteClickListener(int i) {
                deleteAddr(i);
            }
        });
        // Triggers onRefresh, which performs the first load of page 1.
        refreshLayout.autoRefresh();
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //新增地址
                ActivitySwitcher.startFragment(getActivity(), EditeAddressFra.class);
            }
        });
    }

    /**
     * 获取列表
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        mOkHttpHelper.get(getContext(), Url.selectLogisticsList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment made in onLoadMore; page 1 is never decremented. Both
                // finish calls stop whichever spinner is running.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Pages hold 10 rows, so totalPage is total divided by 10 rounded up: a total of
                // 25 gives 25/10+1 = 3, 30 gives 3, and 0 gives 0, which makes the next load-more
                // report no more data. A non-numeric total makes parseInt throw
                // NumberFormatException.
                if (Integer.parseInt(resultBean.data.total) % 10 == 0) {
                    totalPage = Integer.parseInt(resultBean.data.total) / 10;
                } else {
                    totalPage = (Integer.parseInt(resultBean.data.total) / 10) + 1;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A page-1 response replaces the list; later pages are appended to it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.data.data != null) {
                    listBeans.addAll(resultBean.data.data);
                }
                // Swaps the list for the empty placeholder when nothing at all is loaded.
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
                if (page > 1) page--;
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
     *
     * @param id
     */
    private void setDefaultAddr(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // On success the whole list is reloaded from page 1 so the new default shows; an error
        // leaves the list as it was.
        mOkHttpHelper.get(getContext(), Url.setDefault, map, new SpotsCallBack<ResultBean>(getContext()) {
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
     * 删除地址
     *
     * @param i
     */
    private void deleteAddr(int i) {
        Map<String, String> map = new HashMap<>();
        // The id is read by position when the request is built, so i must still index the same
        // entry in listBeans.
        map.put("id", listBeans.get(i).id);
        OkHttpHelper.getInstance().get(getContext(), Url.deleteLogistics, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A successful delete reloads from page 1 rather than removing the row locally.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addressEvent(NormalEvent event) {
        // Any NormalEvent whose event string is "address" reloads the list from page 1; other
        // events are ignored.
        if (event.event.equals("address")) {
            refreshLayout.autoRefresh();
        }
    }
}
