/*
 * Shows the orders of one status as a paged, pull-to-refresh list, and turns each order's buttons
 * into page navigation, confirm dialogs or status-change requests. Refresh and load-more both go
 * through getList, which shares the page counter, replaces the rows on page 1, appends them
 * otherwise, and rolls the counter back on failure. A confirmed status change is posted by
 * orderOperation, which on success broadcasts an OrderEvent; every registered list page, this one
 * included, then reloads in onDoOrder. Calling from the logistics dialog stores the number in
 * mobile, then either dials at once or asks for CALL_PHONE under request code 1003. The answer
 * comes back through onRequestPermissionsResult and MPermissions to pmsLocationSuccess or
 * pmsLocationError.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import androidx.core.content.ContextCompat;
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
import com.dorrivik.cyzj.ui.fragment.CachableFrg;
import com.dorrivik.cyzj.ui.fragment.dialog.WuLiuInfoDialogFra;
import com.dorrivik.cyzj.ui.fragment.order.adapter.OrderListAdapter;
import com.dorrivik.cyzj.utils.AppUtils;
import com.dorrivik.cyzj.utils.TellUtil;
import com.dorrivik.cyzj.utils.ToastUtil;
import com.dorrivik.cyzj.view.NormalDialog;
import com.dorrivik.cyzj.view.NormalHintDialog;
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

/**订单列表
 */
public class OrderListFra extends CachableFrg {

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
     * Sent to the server as "status"; initView replaces this default with the "state" argument.
     */
    private String state = "1";

    Unbinder unbinder;
    /**
     * page is the last page requested, and totalPage comes from the latest successful response;
     * onLoadMore compares the two to decide whether to fetch more.
     */
    private int page = 1;
    private int totalPage = 1;

    OrderListAdapter adapter;
    /**
     * The same list object is handed to the adapter, so every position from an adapter callback
     * indexes this list, and any change to it needs a notify to keep the rows in step.
     */
    List<DataListBean> listBeans;
    /**
     * Passed on unchanged to the order detail page; nothing else in this class reads it.
     */
    private String type;

    /**
     * Registers for OrderEvent while this page is added, so an order change anywhere reloads this
     * list through onDoOrder. The pager may drop the page and add the same instance again, with its
     * cached view: that reloads too, as changes made meanwhile were not received.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (rootView != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Needs the "state" and "type" arguments; getArguments() must be non-null.
     */
    @Override
    protected void initView() {
        tvNoData.setText("暂时没有订单");
        listBeans = new ArrayList<>();
        state = getArguments().getString("state");
        type = getArguments().getString("type");
        adapter = new OrderListAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once the last page is loaded, this stops the footer instead of requesting past
                // the end: with totalPage 3 and page 3, no call is made.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarts from page 1 so that onSuccess clears the old rows, and turns load-more
                // back on after an earlier end of list switched it off.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });
        recyclerView.setAdapter(adapter);
        // Starts the first load as soon as the view is set up, going through onRefresh.
        refreshLayout.autoRefresh();

        adapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", listBeans.get(position).orderId);
                bundle.putString("type", type);

                ActivitySwitcher.startFragment(getActivity(), OrderDetailFra.class, bundle);

            }
        });


        adapter.setOnButtonClickListener(new OrderListAdapter.OnButtonClickListener() {
            @Override
            public void OnLeftClick(int position, String operateName) {
                orderDoEvent(position, operateName);
            }

            @Override
            public void OnRightClick(int position, String operateName) {
                orderDoEvent(position, operateName);
            }
        });
    }

    /**
     * Dispatches on the button label the adapter passes in; a label not listed here does nothing.
     * One bundle is built per click and filled only with what the chosen target needs.
     */
    private void orderDoEvent(int position, String operateName) {
        Bundle bundle = new Bundle();
        switch (operateName) {
            // Opens YuYueShopFra with "type" fixed to "1", unlike the detail page, which gets this
            // page's own type.
            case "预约":
                bundle.putString("orderId", listBeans.get(position).orderId);
                bundle.putString("orderNum", listBeans.get(position).orderNum);
                bundle.putString("type", "1");

                ActivitySwitcher.startFragment(getActivity(), YuYueShopFra.class, bundle);
                break;
            case "查看物流":
                bundle.putString("orderId", listBeans.get(position).orderId);
                // finalFreightId must be non-null, because a switch on a null String throws
                // NullPointerException. The two listed ids get the in-place dialog with a call
                // button, and any other id opens WuLiuInfoFra as a full page.
                switch (listBeans.get(position).finalFreightId){
                    case "6800354139692994560":
                    case "6800354139697188865":
                        WuLiuInfoDialogFra wuLiuInfoDialogFra = new WuLiuInfoDialogFra();
                        wuLiuInfoDialogFra.setArguments(bundle);
                        wuLiuInfoDialogFra.setTellListener(new WuLiuInfoDialogFra.TellListener() {
                            @Override
                            public void onTell(String mobile) {
                                // Kept in a field because, when permission has to be asked first,
                                // dialing happens later in pmsLocationSuccess, called from the
                                // permission result.
                                OrderListFra.this.mobile = mobile;
                                // Below Android 6.0, CALL_PHONE is granted at install time, so no
                                // runtime check is needed.
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                    int permissionCheck = ContextCompat.checkSelfPermission(getContext(),
                                            Manifest.permission.CALL_PHONE);
                                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                                        new NormalHintDialog(getContext(), "提示", "该操作需要电话权限", "取消", "去申请")
                                                .setOnButtonClickListener(new NormalHintDialog.OnButtonClick() {
                                                    @Override
                                                    public void OnRightClick() {
                                                        // Requests the permission under code 1003; the
                                                        // answer arrives in pmsLocationSuccess or
                                                        // pmsLocationError.
                                                        checkPmsLocation();
                                                    }

                                                    @Override
                                                    public void OnLeftClick() {

                                                    }
                                                }).show();
                                    } else {
                                        pmsLocationSuccess();
                                    }

                                } else {
                                    pmsLocationSuccess();
                                }
                            }
                        });
                        wuLiuInfoDialogFra.show(getChildFragmentManager(),"tag");
                        break;
                        default:
                            ActivitySwitcher.startFragment(getActivity(), WuLiuInfoFra.class, bundle);
                            break;
                }

                break;
            case "删除订单":
                new NormalDialog(getContext(), "确定要删除该订单吗？", "取消", "确定", true)
                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnRightClick() {
                                // Only the confirming button sends the request with operationType
                                // "5"; cancelling leaves the order untouched.
                                orderOperation(listBeans.get(position).orderNum, "5");
                            }

                            @Override
                            public void OnLeftClick() {

                            }
                        }).show();
                break;
            case "去评价":
                bundle.putString("orderId", listBeans.get(position).orderId);
                bundle.putString("orderNum", listBeans.get(position).orderNum);
                ActivitySwitcher.startFragment(getActivity(), EvaluateOrderFra.class, bundle);
                break;
            case "确认收货":

                new NormalDialog(getContext(), "您确定已收到货了吗？", "取消", "确定", true)
                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnRightClick() {
                                // Same confirm-then-send pattern as delete, here with
                                // operationType "2".
                                orderOperation(listBeans.get(position).orderNum, "2");
                            }

                            @Override
                            public void OnLeftClick() {

                            }
                        }).show();
                break;
            case "付款":
                bundle.putString("orderNum", listBeans.get(position).orderNum);
                bundle.putString("orderId", listBeans.get(position).orderId);
                bundle.putString("money",listBeans.get(position).orderPrice);
                ActivitySwitcher.startFragment(getActivity(), PayOrderFra.class, bundle);
                break;
            case "确认完成":

                new NormalDialog(getContext(), "您确定服务已经完成了吗？", "取消", "确定", true)
                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnRightClick() {
                                // Same confirm-then-send pattern, here with operationType "6".
                                orderOperation(listBeans.get(position).orderNum, "6");
                            }

                            @Override
                            public void OnLeftClick() {

                            }
                        }).show();
                break;
            case "取消订单":
                bundle.putString("orderNum", listBeans.get(position).orderNum);
                // Cancelling opens CancelOrderFra with only orderNum and shows no confirm dialog
                // here.
                ActivitySwitcher.startFragment(getActivity(), CancelOrderFra.class, bundle);
                break;
        }
    }

    /**
     * Requests page number "page" of this status's orders for userId, sending nowPage as a string.
     * Every callback path that ends a request must call both finish methods, because either
     * indicator may be the one running.
     */
    private void getList() {
        Map map = new HashMap();
        map.put("uid", userId);
        map.put("status", state);
        map.put("nowPage", page + "");

        mOkHttpHelper.get(getContext(), Url.selectOrder, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Ends both indicators, so whichever one started this request stops spinning. The
                // list is left as it was, and a later page that failed is requested again next time.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Counts pages of 10, rounding up. A total of 25 gives 25 / 10 + 1 = 3, a total of
                // 20 gives 2, and a total of 0 gives 0, so the first load-more after an empty list
                // stops at once.
                if (Integer.parseInt(resultBean.data.total) % 10 == 0) {
                    totalPage = Integer.parseInt(resultBean.data.total) / 10;
                } else {
                    totalPage = Integer.parseInt(resultBean.data.total) / 10 + 1;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // A page-1 result replaces the rows instead of adding to them; this is how a
                // refresh or an event-driven reload drops stale orders.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // A null data list counts as no rows, so on page 1 the list is left empty.
                if (resultBean.data.data != null)
                    listBeans.addAll(resultBean.data.data);
                adapter.notifyDataSetChanged();

                // The empty placeholder shows only when no rows are loaded at all, not when a
                // later page comes back empty.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Same rollback as onFailure, for a response the helper reports as an error, so
                // the failed page is asked for again on the next load-more.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }

        });
    }

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }

    //操作订单状态
    private void orderOperation(String orderNum, String operationType) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNum", orderNum);
        params.put("operationType", operationType);
        mOkHttpHelper.post_json(getContext(), Url.orderOperation, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Reaches every registered subscriber, this fragment included, so other open order
                // lists reload as well.
                EventBus.getDefault().post(new OrderEvent(1));
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate. EventBus keeps subscribers referenced until they are
        // unregistered, so without this it would keep delivering events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivers the event on the UI thread whatever thread posted it, which autoRefresh needs
     * because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onDoOrder(OrderEvent event) {
        refreshLayout.autoRefresh();
    }

    /**
     * Opens this app's system settings page, where a permission refused for good can still be
     * turned on by hand.
     */
    private void goToAppSetting() {
        Intent intent = new Intent();

        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", AppUtils.getPackageName(getContext()), null);
        intent.setData(uri);

        startActivityForResult(intent, 123);
    }

    /**
     * Number to dial. The logistics dialog's call callback writes it before any permission
     * request, and pmsLocationSuccess reads it.
     */
    private String mobile;

    /**
     * Runs directly when the permission is already held or not needed, and runs from the
     * MPermissions proxy once code 1003 is granted.
     */
    @PermissionGrant(1003)
    public void pmsLocationSuccess() {
        TellUtil.tell(getContext(), mobile);
    }

    @PermissionDenied(1003)
    public void pmsLocationError() {
        // After a denial, false here means the system will no longer show the request dialog, so
        // app settings is the only way left; true means the user can simply be asked again next
        // time.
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
        } else {
            ToastUtil.show("权限被拒绝，无法使用此功能");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions, which dispatches it by request code to the
        // @PermissionGrant or @PermissionDenied method.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void checkPmsLocation() {
        // Code 1003 must match the annotations on pmsLocationSuccess and pmsLocationError, or the
        // result will not reach them.
        MPermissions.requestPermissions(OrderListFra.this, 1003, Manifest.permission.CALL_PHONE);
    }
}
