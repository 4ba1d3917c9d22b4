/*
 * Shows a paged list of multi-item refund and after-sale orders in a pull-to-refresh RecyclerView,
 * and turns row taps and row button labels into actions. initView binds the shared listBeans list
 * to the adapter and calls autoRefresh; the refresh listener resets page to 1 and calls getList,
 * while load-more advances page until it reaches totalPage. getList appends the fetched rows,
 * clearing them first on page 1, and recomputes totalPage from the server's total. A successful
 * revoke, delete or logistics entry calls autoRefresh, as does any OrderEvent posted on the
 * EventBus, so these changes reload the list from page one instead of editing rows locally.
 */
package com.dorrivik.cyzj.ui.fragment.order;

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
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.event.OrderEvent;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.dialog.InputWlInfoDialog;
import com.dorrivik.cyzj.ui.fragment.order.adapter.DspShOrderListAdapter;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 多商品退款/售后订单
 */
public class DspShOrderFra extends TitleFragment {


    /*-------------------------------------View-------------------------------------*/

    //订单列表
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;

    //无数据
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;//内容
    @BindView(R.id.llNoData)
    LinearLayout llNoData;//无数据

    //刷新
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /*-------------------------------------Adapter-------------------------------------*/

    //订单列表适配器
    DspShOrderListAdapter adapter;

    /*-------------------------------------Data-------------------------------------*/

    private int page = 1;
    /**
     * Starts at 1, so a load-more that fires before any response has set this reports no more data
     * instead of requesting page 2.
     */
    private int totalPage = 1;

    //订单列表
    List<DataListBean> listBeans;

    Unbinder unbinder;//解绑

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        // Binding has to happen before initView, because initView reads tvNoData, recyclerView and
        // refreshLayout, which are null until ButterKnife fills them.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Registering here ties the subscription to the view's lifetime, because onDoOrder touches
        // refreshLayout and needs the bound views to exist.
        EventBus.getDefault().register(this);
        tvNoData.setText("暂时没有订单");

        // The adapter reads this same list instance, and getList changes it in place before
        // notifying. Replacing the field with a new list would leave the adapter showing the old
        // one.
        listBeans = new ArrayList<>();
        adapter = new DspShOrderListAdapter(getContext(), listBeans);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with totalPage 3: at page 3 loading stops with the no-more-data
                // footer, and at page 2 page becomes 3 and that page is requested.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    // page is raised before the request is made. Both failure paths in getList
                    // lower it again, so a failed load-more retries the same page next time.
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The reset comes before getList because getList reads page when it builds the
                // request. Clearing no-more-data afterwards re-enables load-more after an earlier
                // last-page stop.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });

        recyclerView.setAdapter(adapter);
        // This triggers onRefresh and therefore the first page load, so the refresh listener must
        // already be set at this point.
        refreshLayout.autoRefresh();

        //订单列表内部项布局点击事件
        adapter.setOnItemClickListener(new DspShOrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {//item布局点击事件
                Bundle bundle = new Bundle();

                // position indexes listBeans directly, the list the adapter displays, and the
                // detail screen receives the row's id under the key "id".
                bundle.putString("id", listBeans.get(position).id);
                ActivitySwitcher.startFragment(act, DspShOrderDetailFra.class, bundle);
            }

        });

        //订单列表内部项按钮点击事件
        adapter.setOnButtonClickListener(new DspShOrderListAdapter.OnButtonClickListener() {
            @Override
            public void OnLeftClick(int position, String text) {//左按钮点击事件
                // Both buttons go through orderDoEvent, which chooses the action from the button's
                // text rather than from which side was pressed.
                orderDoEvent(position, text);
            }

            @Override
            public void OnRightClick(int position, String text) {//右按钮点击事件
                orderDoEvent(position, text);
            }
        });
    }

    /**
     * 撤销退款
     */
    private void revokeRefund(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);

        // On success the list reloads from page one so it shows the new state. The error callback
        // is empty, so on failure the list stays as it is.
        mOkHttpHelper.get(getContext(), Url.revokeRefund, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 删除订单
     */
    private void deleteRefundOrder(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);

        mOkHttpHelper.get(getContext(), Url.deleteRefundOrder, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Unlike revoke and delete, which pass a string map through get, this sends the three fields
     * as a JSON body through post_json, with the id under "refundOrderId".
     */
    private void saveLogisticsNum(String id, String logisticsCode, String logisticsNo) {//填写物流单号
        Map<String, Object> map = new HashMap<>();
        map.put("refundOrderId", id);
        map.put("logisticsCode", logisticsCode);
        map.put("logisticsNo", logisticsNo);
        mOkHttpHelper.post_json(getContext(), Url.fillLogistics, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 获取订单列表
     */
    private void getList() {
        // Only the page number is sent, read from the field when the request is built.
        Map map = new HashMap<>();
        map.put("page", page + "");

        mOkHttpHelper.get(getContext(), Url.selectRefundOrder, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // This undoes the increment from onLoadMore (page 1 stays 1). Calling both finish
                // methods stops whichever indicator, refresh or load-more, is running.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Treats each page as ten rows and rounds up. For a total of 25, 25 % 10 is 5, so
                // totalPage is 25 / 10 + 1 = 3. A total of 20 gives 2, and a total of 0 gives 0.
                if (Integer.parseInt(resultBean.data.total) % 10 == 0) {
                    totalPage = Integer.parseInt(resultBean.data.total) / 10;
                } else {
                    totalPage = Integer.parseInt(resultBean.data.total) / 10 + 1;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // On page 1 the old rows are removed before appending, so a refresh replaces the
                // list instead of extending it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // A null data list adds nothing, but the adapter is still notified and the empty
                // state is still checked.
                if (resultBean.data.data != null) {
                    listBeans.addAll(resultBean.data.data);
                }
                adapter.notifyDataSetChanged();

                // The empty-state check runs after appending, so it reflects every page loaded so
                // far, not just this response.
                if (listBeans.size() == 0) {//没有数据
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);

                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Same recovery as onFailure: restore the page number and stop both indicators.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /*---------------------------- 订单事件 ----------------------------*/

    /**
     * 订单事件
     */
    private void orderDoEvent(int position, String text) {
        Bundle bundle = new Bundle();

        // Matches the exact button text supplied by the adapter. Any label not listed here does
        // nothing.
        switch (text) {
            /**撤销申请**/
            case "撤销申请":
                // The row's id is read from listBeans only when the user presses the right-hand
                // "确定" button. The left-hand cancel button does nothing.
                new NormalDialog(getContext(), "确定要撤销申请退款吗？", "取消", "确定", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        //撤销退款
                        revokeRefund(listBeans.get(position).id);
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                }).show();
                break;
            case "删除订单":
                new NormalDialog(getContext(), "确定要删除该订单吗？", "取消", "确定", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        //删除订单
                        deleteRefundOrder(listBeans.get(position).id);
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                }).show();
                break;
            /**填写物流单号**/
            case "填写物流单号":
                // Only onConfirmDsp saves the logistics entry. The onConfirm callback is left
                // empty here.
                new InputWlInfoDialog(mContext, new InputWlInfoDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String logisticsCode, String logisticsNo) {

                    }

                    @Override
                    public void onConfirmDsp(String logisticsCode, String logisticsNo) {
                        //填写物流单号
                        saveLogisticsNum(listBeans.get(position).id, logisticsCode, logisticsNo);
                    }

                }).show();
                break;
            /**查看物流**/
            case "查看物流":
                // The logistics screen reads the id under "orderId", not the "id" key used when
                // opening the detail screen.
                bundle.putString("orderId", (listBeans.get(position).id));
                ActivitySwitcher.startFragment(getActivity(), WuLiuInfoFra.class, bundle);
                break;
        }
    }

    /*-------------------------------------界面推送刷新-------------------------------------*/

    /**
     * 操作刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoOrder(OrderEvent orderEvent) {
        // Runs on the main thread because it touches refreshLayout. Any OrderEvent triggers a full
        // reload from page one.
        refreshLayout.autoRefresh();
    }

    @Override
    public String getTitleName() {
        return "多商品退款/售后订单";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register in initView, which runs with each new view.
        EventBus.getDefault().unregister(this);
    }
}
