/*
 * Shows one page-by-page list of orders, filtered by the "state" and "type" arguments, and runs
 * the actions offered on each row. A pull-to-refresh or load-more gesture sets page and calls
 * getList, whose callback fills the shared listBeans, works out totalPage and switches between the
 * list and the empty placeholder. Row buttons are routed by their label text to other screens or
 * to confirm dialogs that call the server. After each successful action an OrderEvent is posted on
 * EventBus, and every order list registered to it, this one included, reloads through onDoOrder.
 * The call-phone permission flow goes through MPermissions and the generated proxy to the
 * annotated methods near the end.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.event.OrderEvent;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.activity.DSPOrderDetailAct;
import com.dorrivik.cyzj.ui.fragment.CachableFrg;
import com.dorrivik.cyzj.ui.fragment.order.adapter.DspOrderListAdapter;
import com.dorrivik.cyzj.utils.AppUtils;
import com.dorrivik.cyzj.utils.TellUtil;
import com.dorrivik.cyzj.utils.ToastUtil;
import com.dorrivik.cyzj.view.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DspOrderListFra extends CachableFrg {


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
    DspOrderListAdapter adapter;
    List<DataListBean> listBeans;
    /**
     * Sent to the server as "status"; the value from the arguments replaces this default in
     * initView.
     */
    private String state = "1";
    /**
     * 1-based page last requested; load-more raises it before the request and a failed request
     * lowers it again.
     */
    private int page = 1;
    private String type;
    /**
     * Page count from the server's total at 10 rows a page; load-more stops once page reaches it.
     */
    private int totalPage = 1;
    private String maxBonus;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy: the pager may drop this page and add the same
        // instance again, whose cached view does not run initView a second time. That reloads,
        // as changes made meanwhile were not received.
        EventBus.getDefault().register(this);
        if (rootView != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void initView() {
        tvNoData.setText("暂时没有订单");
        // getList clears and extends this list and then notifies the adapter, and click handlers
        // read rows from it by position.
        listBeans = new ArrayList<>();
        // Needs arguments holding "state" and "type"; without a Bundle, getArguments() is null and
        // this throws.
        state = getArguments().getString("state");
        type = getArguments().getString("type");

        adapter = new DspOrderListAdapter(getContext(), listBeans, type);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // No request once the last page is loaded, e.g. total 25 gives totalPage 3, so at
                // page 3 the footer shows no more data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes onSuccess clear the list, and clearing the no-more-data flag lets
                // load-more work again after an earlier end.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });
        recyclerView.setAdapter(adapter);
        // Starts the first load by running onRefresh.
        refreshLayout.autoRefresh();

        adapter.setOnItemClickListener(new DspOrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", listBeans.get(position).id);
                bundle.putString("type", type);
                ActivitySwitcher.start(getActivity(), DSPOrderDetailAct.class, bundle);
            }
        });
        // Both buttons share one handler, because the action is chosen from the label text and not
        // from which side was tapped.
        adapter.setOnButtonClickListener(new DspOrderListAdapter.OnButtonClickListener() {
            @Override
            public void OnLeftClick(int pos, String string) {
                orderDoEvent(pos, string);
            }

            @Override
            public void OnRightClick(int pos, String string) {
                orderDoEvent(pos, string);
            }
        });

    }

    /**
     * The label must equal one of these case strings exactly; any other text falls through and
     * does nothing. Dialog actions run only on the right "确定" button, and the left button just
     * closes the dialog.
     */
    private void orderDoEvent(int position, String string) {
        Bundle bundle = new Bundle();
        switch (string) {
            case "取消订单":
                bundle.putInt("type", 1);
                // The cancel screen gets the order id under the key "orderNum", with type 1.
                bundle.putString("orderNum", listBeans.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), CancelOrderFra.class, bundle);
                break;
            case "查看物流":
                bundle.putString("orderId", listBeans.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), WuLiuInfoFra.class, bundle);
                break;
            case "删除订单":
                new NormalDialog(getContext(), "确定要删除该订单吗？", "取消", "确定", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        deleteOrder(listBeans.get(position).id);
                    }
                }).show();
                break;
            case "确认收货":
                new NormalDialog(getContext(), "您确定已收到货了吗？", "取消", "确定", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        confirmReceipt(listBeans.get(position).id);
                    }
                }).show();
                break;
            case "选择购买商品":
                // Opens the detail screen with only the order id, without the "type" that a row
                // click also passes.
                bundle.putString("orderId", listBeans.get(position).id);
                ActivitySwitcher.start(getActivity(), DSPOrderDetailAct.class, bundle);
                break;
            case "确认完成":
                new NormalDialog(getContext(), "确定要确认完成吗？", "取消", "确定", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        querenwancheng(listBeans.get(position).id);
                    }
                }).show();
                break;
        }
    }

    private void getList() {
        // Query: status from state, type from the arguments, and the page as a decimal string.
        Map<String, String> map = new HashMap<>();
        map.put("status", state);
        map.put("type", type);
        map.put("page", page + "");

        mOkHttpHelper.get(getContext(), Url.selectOfferOrder, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the load-more increment so the next attempt asks for the same page; page
                // 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                // Both spinners are stopped because either a refresh or a load-more may have
                // started this request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Ceiling of total / 10: total 25 gives 2 with remainder 5, so 3 pages; 20 gives
                // 2; 0 gives 0. Integer.parseInt throws NumberFormatException if total is not a
                // decimal integer.
                if (Integer.parseInt(resultBean.data.total) % 10 == 0) {
                    totalPage = Integer.parseInt(resultBean.data.total) / 10;
                } else {
                    totalPage = Integer.parseInt(resultBean.data.total) / 10 + 1;
                }

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list and later pages are added after the existing rows.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                // A null page of data adds nothing, but the empty-view check below still runs.
                if (resultBean.data.data != null) {
                    listBeans.addAll(resultBean.data.data);
                }
                adapter.notifyDataSetChanged();

                // The placeholder shows only when no rows are loaded across all pages.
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

    /**
     * 确认收货
     */
    private void confirmReceipt(String id) {
        // Sends the order id. On success it posts OrderEvent(1) so registered lists reload, and
        // refreshes this one.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);

        mOkHttpHelper.get(getContext(), Url.confirmReceipt, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                EventBus.getDefault().post(new OrderEvent(1));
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
    private void deleteOrder(String orderId) {
        // Like confirmReceipt, but it calls the delete endpoint and posts OrderEvent(6).
        Map<String, String> map = new HashMap<>();
        map.put("id", orderId);

        mOkHttpHelper.get(getContext(), Url.deleteOrder, map, new SpotsCallBack<ResultBean>(getContext()) {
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
     * 确认完成
     */
    private void querenwancheng(String orderId) {
        // Marks the order complete, then posts OrderEvent(6) and refreshes, the same as
        // deleteOrder.
        Map<String, String> map = new HashMap<>();
        map.put("id", orderId);

        mOkHttpHelper.get(getContext(), Url.querenwancheng, map, new SpotsCallBack<ResultBean>(getContext()) {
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

    @Override
    protected int rootLayout() {
        // The layout must contain the five view ids that the bindings look up.
        return R.layout.layout_recyclerview;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the register in onCreate so EventBus stops delivering to this fragment once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    //刷新所有订单
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoOrder(OrderEvent event) {
        // MAIN mode delivers the event on the UI thread, so refreshLayout can be touched here, and
        // any OrderEvent triggers a reload whatever its value.
        refreshLayout.autoRefresh();
    }

    @PermissionGrant(1003)
    public void pmsLocationSuccess() {
        TellUtil.tell(getContext(), mobile);
    }

    @PermissionDenied(1003)
    public void pmsLocationError() {
        // After a denial, false here means Android will no longer show the prompt, so the dialog
        // offers the settings screen. Otherwise a toast is enough because the prompt can appear
        // again.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE)) {
            new AlertDialog.Builder(getContext())
                    .setTitle("权限不可用")
                    .setMessage("请在-应用设置-权限-中，手动开启权限")
                    .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            goToAppSetting();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ToastUtil.show("权限被拒绝，无法使用此功能");
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else
            ToastUtil.show("权限被拒绝，无法使用此功能");


    }

    private void goToAppSetting() {
        // Opens the system app-details screen for this package, where permissions can be switched
        // on by hand.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", AppUtils.getPackageName(getContext()), null);
        intent.setData(uri);
        startActivityForResult(intent, 123);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // MPermissions routes the result to the generated proxy, which calls pmsLocationSuccess or
        // pmsLocationError for code 1003.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void checkPmsLocation() {
        // Asks for CALL_PHONE under code 1003, the code the annotated grant and deny methods
        // respond to.
        MPermissions.requestPermissions(this, 1003, Manifest.permission.CALL_PHONE);
    }

    /**
     * Phone number dialled by pmsLocationSuccess.
     */
    private String mobile;

}
