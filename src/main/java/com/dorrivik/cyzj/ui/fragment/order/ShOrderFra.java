/*
 * Shows a paged list of refund and after-sale entries from Url.getOrderRefundList in a
 * RecyclerView wrapped by a SmartRefreshLayout, and lets the user act on each entry.
 * Pull-to-refresh sets page to 1 and load-more advances it. Both call getList, whose callback
 * recomputes totalPage from the server total and either replaces or appends to listBeans, the list
 * shared with RefundOrderAdapter. Adapter button taps go through orderDoEvent to a dialog and then
 * to cancelRefund, orderOperation or saveLogisticsNum. On success, each of these posts an
 * OrderEvent and calls autoRefresh. Because the fragment also subscribes to OrderEvent, its own
 * posts reach onDoOrder as well and request a further refresh.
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
import com.dorrivik.cyzj.ui.fragment.order.adapter.RefundOrderAdapter;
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
 * 退款售后
 */
public class ShOrderFra extends TitleFragment {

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
     * The adapter is built over the same listBeans instance that getList clears and fills, so the
     * list must be mutated in place and never reassigned, or the adapter would keep showing the
     * old one.
     */
    RefundOrderAdapter adapter;
    List<DataListBean> listBeans;
    /**
     * page is the 1-based page last requested. totalPage is derived from the server's total at 10
     * entries per page and decides when load-more stops.
     */
    private int page = 1;
    private int totalPage = 1;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        // Fills the @BindView fields through ShOrderFra_ViewBinding. This must run before
        // initView, which uses those views straight away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        EventBus.getDefault().register(this);
        tvNoData.setText("暂时没有订单");
        listBeans = new ArrayList<>();
        adapter = new RefundOrderAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // At or past the last page, no request is sent and the layout is told there is no
                // more data. With total 25, totalPage is 3, so a pull after page 3 only shows the
                // end state.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, which makes getList clear the list.
                // setNoMoreData(false) re-enables load-more after an earlier pull reached the end.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });
        recyclerView.setAdapter(adapter);
        // Triggers onRefresh programmatically, which performs the first load of page 1 when the
        // view is created.
        refreshLayout.autoRefresh();
        adapter.setOnItemClickListener(new RefundOrderAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // A tap on the row body opens OrderDetailFra keyed by the entry's orderId.
                bundle.putString("orderId", listBeans.get(position).orderId);
                ActivitySwitcher.startFragment(getActivity(), OrderDetailFra.class, bundle);
            }

            @Override
            public void OnButtonClick(int position, String type) {
                // The adapter passes the tapped button's label as type, and orderDoEvent
                // dispatches on that label.
                orderDoEvent(position, type);
            }
        });
    }

    /**
     * 撤销申请
     *
     * @param id
     */
    private void cancelRefund(String id) {
        Map<String, String> map = new HashMap<>();
        // The refund entry's id is sent as a query parameter of a GET request. On success the list
        // reloads and an OrderEvent is posted for every subscriber.
        map.put("id", id);

        mOkHttpHelper.get(getContext(), Url.cancelRefund, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.autoRefresh();
                EventBus.getDefault().post(new OrderEvent(5));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 删除订单
     *
     * @param orderNum
     */
    private void orderOperation(String orderNum, String operationType) {
        Map<String, Object> map = new HashMap<>();
        // The order number and operation code are sent as a JSON body. On success an OrderEvent is
        // posted and the list is refreshed.
        map.put("orderNum", orderNum);
        map.put("operationType", operationType);

        mOkHttpHelper.post_json(getContext(), Url.orderOperation, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                EventBus.getDefault().post(new OrderEvent(6));
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 保存物流单号
     *
     * @param id
     */
    private void saveLogisticsNum(String id, String logisticsType, String logisticsNum) {
        Map<String, String> map = new HashMap<>();
        // Carrier type, entry id and tracking number are sent as GET parameters. They come from
        // the InputWlInfoDialog confirmation in orderDoEvent.
        map.put("logisticsType", logisticsType);
        map.put("id", id);
        map.put("logisticsNum", logisticsNum);

        mOkHttpHelper.get(getContext(), Url.saveLogisticsNum, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                EventBus.getDefault().post(new OrderEvent(7));
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void getList() {
        Map map = new HashMap<>();
        // Requests only the current page. The page size of 10 is not sent here but is assumed by
        // the totalPage calculation below.
        map.put("page", "" + page);

        mOkHttpHelper.get(getContext(), Url.getOrderRefundList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A failed load-more rolls page back so the next pull retries the same page, while
                // page 1 stays at 1. Both finish calls run because either gesture may have started
                // the request.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage is the ceiling of total over 10. Total 25 gives 25 % 10 = 5, so 25 /
                // 10 + 1 = 3. Total 20 gives exactly 2. Total 0 gives 0, so page 1 >= 0 and the
                // first load-more immediately reports no more data.
                if (Integer.parseInt(resultBean.data.total) % 10 == 0) {
                    totalPage = Integer.parseInt(resultBean.data.total) / 10;
                } else {
                    totalPage = (Integer.parseInt(resultBean.data.total) / 10 + 1);
                }

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the contents, while later pages append to what is already shown.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // A null data array adds nothing, so a refresh with null data leaves the list
                // empty and shows the empty state.
                if (resultBean.data.data != null) {
                    listBeans.addAll(resultBean.data.data);
                }
                adapter.notifyDataSetChanged();

                // The empty-state layout and the list swap visibility based on the combined list
                // after this page, not on this page alone.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Chooses the action by the button's text label, and a label matching no case does nothing.
     * The bundle is used only by the after-sale details case.
     */
    private void orderDoEvent(int position, String type) {
        Bundle bundle = new Bundle();
        switch (type) {
            case "售后详情":
                // Opens ShOrderDetailFra with the entry's id, unlike a row tap, which uses
                // orderId.
                bundle.putString("id", listBeans.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), ShOrderDetailFra.class, bundle);
                break;
            case "填写物流单号":
                // Only onConfirm acts here: it supplies the chosen carrier type and the entered
                // number. onConfirmDsp is left empty for this screen.
                InputWlInfoDialog inputWlInfoDialog = new InputWlInfoDialog(mContext, new InputWlInfoDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String logisticsType, String confirm) {
                        // position is resolved against listBeans when the dialog is confirmed, so
                        // it indexes whatever the list holds at that moment.
                        saveLogisticsNum(listBeans.get(position).id, logisticsType, confirm);
                    }

                    @Override
                    public void onConfirmDsp(String type, String num) {

                    }
                });
                inputWlInfoDialog.show();

                break;
            case "删除订单":
                NormalDialog deleteOrderDialog = new NormalDialog(getContext(), "确定要删除该订单吗？", "取消", "确定", true);
                deleteOrderDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        // Runs only on the dialog's right (confirm) button. The entry's orderNum
                        // is passed, not its id.
                        orderOperation(listBeans.get(position).orderNum, "5");
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                });
                deleteOrderDialog.show();
                break;
            case "撤销申请":
                NormalDialog normalDialog = new NormalDialog(getContext(), "确定要撤销申请退款吗？", "取消", "确定", true);
                normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        // Runs only on confirmation and withdraws the request identified by the
                        // entry's id.
                        cancelRefund(listBeans.get(position).id);
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                });
                normalDialog.show();
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "退款售后";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register in initView, which runs with each new view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every OrderEvent triggers a refresh, whatever its value, including those this fragment posts
     * itself. MAIN delivery lets the handler touch refreshLayout directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoOrder(OrderEvent event) {
        refreshLayout.autoRefresh();
    }

}
