/*
 * Shows one order's detail. It reads orderId from its arguments, fetches the order once, fills
 * each section, and sets the labels and visibility of three action buttons from the order's status
 * string. Clicking tvLeft, tvMiddle or tvRight dispatches on that button's current text, so the
 * labels written in the status switch are the keys that orderDoEvent matches. Confirming, deleting
 * or finishing an order posts an OrderEvent and closes the screen, and any OrderEvent received
 * while the view exists also closes it. The call path stores a number in kefuTel, then asks for
 * CALL_PHONE under request code 1003, whose result comes back through MPermissions and
 * OrderDetailFra$$PermissionProxy.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.DataObjectBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.event.OrderEvent;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.rong.RongUtil;
import com.dorrivik.cyzj.ui.activity.GoodsDetailAct;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.dialog.WuLiuInfoDialogFra;
import com.dorrivik.cyzj.ui.fragment.order.adapter.OrderGoodsAdapter;
import com.dorrivik.cyzj.ui.fragment.order.adapter.OrderServiceAdapter;
import com.dorrivik.cyzj.utils.ListUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.dorrivik.cyzj.utils.TellUtil;
import com.dorrivik.cyzj.utils.ToastUtil;
import com.dorrivik.cyzj.view.NormalDialog;
import com.dorrivik.cyzj.view.NormalHintDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mark:订单详情fragment
 */
public class OrderDetailFra extends TitleFragment implements View.OnClickListener {

    /**
     * Bound by ButterKnife in onCreateView and set back to null by unbinder.unbind() in
     * onDestroyView, so callbacks arriving after that must not touch them.
     */
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvMiddle)
    TextView tvMiddle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.llPayTime)
    LinearLayout llPayTime;
    @BindView(R.id.tvPayTime)
    TextView tvPayTime;
    @BindView(R.id.llSendTime)
    LinearLayout llSendTime;
    @BindView(R.id.tvSendTime)
    TextView tvSendTime;
    @BindView(R.id.llReceiptTime)
    LinearLayout llReceiptTime;
    @BindView(R.id.tvOverTime)
    TextView tvOverTime;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvPayMethod)
    TextView tvPayMethod;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvFreightPrice)
    TextView tvFreightPrice;
    @BindView(R.id.tvCouponPrice)
    TextView tvCouponPrice;
    @BindView(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvStateTop)
    TextView tvStateTop;
    @BindView(R.id.tvContactsMobile)
    TextView tvContactsMobile;
    @BindView(R.id.tvContactsName)
    TextView tvContactsName;
    @BindView(R.id.tvProductShopName)
    TextView tvProductShopName;
    @BindView(R.id.llContacts)
    LinearLayout llContacts;
    @BindView(R.id.llUserInfo)
    LinearLayout llUserInfo;
    @BindView(R.id.llProduct)
    LinearLayout llProduct;
    @BindView(R.id.tvProductSqtk)
    TextView tvProductSqtk;
    @BindView(R.id.recyclerViewService)
    RecyclerView recyclerViewService;
    @BindView(R.id.llService)
    LinearLayout llService;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvServiceSqtk)
    TextView tvServiceSqtk;
    @BindView(R.id.tvServiceShopName)
    TextView tvServiceShopName;

    /**
     * Taken from the "orderId" argument; sent to the detail request and passed on to the tracking,
     * review and booking screens.
     */
    private String orderId;
    /**
     * Backing lists of the two adapters; initView creates them fresh and each load appends to them
     * once, so rows from an earlier view never reappear.
     */
    private List<DataListBean> itemList;
    private List<DataListBean> serviceList;
    /**
     * Set from the loaded order; used as the key for orderOperation and passed to the cancel, pay,
     * review and booking screens.
     */
    private String orderNum;
    /**
     * Copied from orderPrice on load and handed to PayOrderFra as "money".
     */
    private String payMoney;
    /**
     * Null until the detail request succeeds; the refund buttons and the "联系客服", "付款" and "查看物流"
     * actions read it, so they depend on that load having finished.
     */
    DataObjectBean orderBean;
    OrderGoodsAdapter adapter;
    OrderServiceAdapter serviceAdapter;
    /**
     * Released in onDestroyView.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order_detail, container, false);
        // Binding must come before initView, which uses the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Registered here and unregistered in onDestroyView, so each view creation pairs with one
        // destruction; EventBus throws if the same object is registered twice.
        EventBus.getDefault().register(this);
        // Callers must pass an "orderId" string argument; with no arguments Bundle, getArguments()
        // returns null and this line throws.
        orderId = getArguments().getString("orderId");
        itemList = new ArrayList<>();
        serviceList = new ArrayList<>();
        // The adapters hold references to itemList and serviceList, so the later addAll plus
        // notifyDataSetChanged updates them in place.
        adapter = new OrderGoodsAdapter(getContext(), itemList);
        serviceAdapter = new OrderServiceAdapter(getContext(), serviceList);
        recyclerViewService.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewService.setAdapter(serviceAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // A product row opens GoodsDetailAct with that row's productId and its own type value.
        adapter.setOnItemClickListener(new OrderGoodsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", itemList.get(position).productId);
                bundle.putString("type", itemList.get(position).type);
                ActivitySwitcher.start(act, GoodsDetailAct.class, bundle);
            }
        });
        // A service row always opens GoodsDetailAct with type "2" and the row's serveProductId.
        serviceAdapter.setOnItemClickListener(new OrderServiceAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", serviceList.get(position).serveProductId);
                bundle.putString("type", "2");
                ActivitySwitcher.start(act, GoodsDetailAct.class, bundle);
            }
        });
        // All five views go to onClick, which then dispatches the three action buttons by their
        // text.
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvMiddle.setOnClickListener(this::onClick);
        tvProductSqtk.setOnClickListener(this::onClick);
        tvServiceSqtk.setOnClickListener(this::onClick);
        // The load starts last, after the adapters and listeners exist, so the success callback
        // can fill them.
        orderDetail();
    }

    /**
     * Fetches the order by id with a GET and renders it on success; on error nothing changes, so
     * the layout's default texts and visibility stay.
     */
    private void orderDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", orderId);
        mOkHttpHelper.get(getContext(), Url.selectOrderDetail, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // If the view was destroyed before the reply arrived, unbind has nulled the bound
                // views; returning here avoids touching them.
                if (tvStateTop == null) {
                    return;
                }
                orderBean = resultBean.data;
                orderNum = orderBean.orderNum;
                // Each status sets the header text and the action buttons' labels and visibility;
                // a status not listed leaves the layout defaults. For example, status "1" makes
                // tvMiddle "取消订单" and tvRight "付款", which orderDoEvent then turns into
                // CancelOrderFra and PayOrderFra.
                switch (orderBean.status) {
                    case "0":
                        tvStateTop.setText("已取消");
                        tvRight.setText("删除订单");
                        llPayTime.setVisibility(View.GONE);
                        llSendTime.setVisibility(View.GONE);
                        llReceiptTime.setVisibility(View.GONE);
                        tvMiddle.setVisibility(View.GONE);
                        tvProductSqtk.setVisibility(View.GONE);
                        tvServiceSqtk.setVisibility(View.GONE);
                        break;
                    case "1":
                        tvStateTop.setText("等待买家付款");
                        llPayTime.setVisibility(View.GONE);
                        llSendTime.setVisibility(View.GONE);
                        llReceiptTime.setVisibility(View.GONE);
                        tvMiddle.setText("取消订单");
                        tvRight.setText("付款");
                        tvProductSqtk.setVisibility(View.GONE);
                        tvServiceSqtk.setVisibility(View.GONE);
                        break;
                    case "2":
                        tvStateTop.setText("等待卖家发货");
                        tvMiddle.setText("取消订单");
                        // While waiting for shipment, only cancelling is offered; the right button
                        // is hidden.
                        tvRight.setVisibility(View.GONE);
                        tvMiddle.setVisibility(View.VISIBLE);
                        llSendTime.setVisibility(View.GONE);
                        llReceiptTime.setVisibility(View.GONE);
                        tvProductSqtk.setVisibility(View.GONE);
                        tvServiceSqtk.setVisibility(View.GONE);
                        break;
                    // Status "3" leaves both refund buttons at their layout visibility, unlike
                    // statuses "0", "1", "2" and "6".
                    case "3":
                        tvStateTop.setText("待收货");
                        tvMiddle.setText("查看物流");
                        tvRight.setText("确认收货");
                        llReceiptTime.setVisibility(View.GONE);
                        break;
                    // "4" and "9" share one branch.
                    case "4":
                    case "9":
                        tvStateTop.setText("等待买家评价");
                        tvMiddle.setVisibility(View.GONE);
                        tvRight.setText("去评价");
                        break;
                    case "6":
                        tvStateTop.setText("待预约");
                        tvMiddle.setVisibility(View.VISIBLE);
                        tvProductSqtk.setVisibility(View.GONE);
                        tvServiceSqtk.setVisibility(View.GONE);
                        tvRight.setText("预约");
                        tvMiddle.setText("取消订单");
                        break;
                    case "7":
                        tvStateTop.setText("待安装");
                        tvRight.setVisibility(View.GONE);
                        break;
                    case "8":
                        tvStateTop.setText("已安装，待确认");
                        llReceiptTime.setVisibility(View.GONE);
                        tvMiddle.setVisibility(View.GONE);
                        tvRight.setText("确认完成");
                        break;
                    // "10" and "5" share this branch, and completed orders hide the whole bottom
                    // bar.
                    case "10":
                    case "5":
                        tvStateTop.setText("已完成");
                        llBottom.setVisibility(View.GONE);
                        break;
                    case "11":
                        tvStateTop.setText("退款中");
                        tvMiddle.setVisibility(View.GONE);
                        tvRight.setVisibility(View.GONE);
                        llBottom.setVisibility(View.GONE);
                        // While the refund is in progress, a refund button stays only if at least
                        // one item in its list has status "1". For example, product statuses
                        // ["2","1"] keep tvProductSqtk and ["2","3"] hide it; an empty or null
                        // list leaves the button as laid out.
                        if (!ListUtil.isEmpty(orderBean.productResponseList)) {
                            boolean needShow = false;
                            for (int i = 0; i < orderBean.productResponseList.size(); i++) {
                                if (orderBean.productResponseList.get(i).status.equals("1")) {
                                    needShow = true;
                                }
                            }
                            if (!needShow)
                                tvProductSqtk.setVisibility(View.GONE);
                        }
                        if (!ListUtil.isEmpty(orderBean.settlementServeResponses)) {
                            boolean needShow = false;
                            for (int i = 0; i < orderBean.settlementServeResponses.size(); i++) {
                                if (orderBean.settlementServeResponses.get(i).status.equals("1")) {
                                    needShow = true;
                                }
                            }
                            if (!needShow)
                                tvServiceSqtk.setVisibility(View.GONE);
                        }

                        break;
                    // After a refund, item status "1" or "4" keeps the button; for example, ["4"]
                    // keeps it here but would hide it under status "11".
                    case "12":
                        tvStateTop.setText("退款成功");
                        if (!ListUtil.isEmpty(orderBean.productResponseList)) {
                            boolean needShow = false;
                            for (int i = 0; i < orderBean.productResponseList.size(); i++) {
                                if (orderBean.productResponseList.get(i).status.equals("1") ||
                                        orderBean.productResponseList.get(i).status.equals("4")) {
                                    needShow = true;
                                }
                            }
                            if (!needShow)
                                tvProductSqtk.setVisibility(View.GONE);
                        }
                        if (!ListUtil.isEmpty(orderBean.settlementServeResponses)) {
                            boolean needShow = false;
                            for (int i = 0; i < orderBean.settlementServeResponses.size(); i++) {
                                if (orderBean.settlementServeResponses.get(i).status.equals("1") ||
                                        orderBean.settlementServeResponses.get(i).status.equals("4")) {
                                    needShow = true;
                                }
                            }
                            if (!needShow)
                                tvServiceSqtk.setVisibility(View.GONE);
                        }
                        llBottom.setVisibility(View.GONE);
                        break;
                }
                // The lists are filled after the switch, whatever the status. Products also set
                // the shop name, and services make llService visible with the service store's
                // name.
                if (!ListUtil.isEmpty(orderBean.productResponseList)) {
                    itemList.addAll(orderBean.productResponseList);
                    adapter.notifyDataSetChanged();
                    tvProductShopName.setText(orderBean.storeName);
                }
                if (!ListUtil.isEmpty(orderBean.settlementServeResponses)) {
                    serviceList.addAll(orderBean.settlementServeResponses);
                    serviceAdapter.notifyDataSetChanged();
                    llService.setVisibility(View.VISIBLE);
                    tvServiceShopName.setText("服务门店：" + orderBean.forStoreName);
                }
                // Stored for the "付款" action.
                payMoney = orderBean.orderPrice;
                // The address block is shown only when a logistics name exists; the address line
                // joins province, city, area and street in that order.
                if (!StringUtil.isEmpty(orderBean.logisticsName)) {
                    tvUserName.setText(orderBean.logisticsName);
                    tvPhone.setText(orderBean.logisticsMobile);
                    tvAddress.setText(orderBean.province + orderBean.city + orderBean.area + orderBean.logisticsAddress);
                } else {
                    llUserInfo.setVisibility(View.GONE);
                }

                // The contacts block's visibility follows contactsName alone, and the mobile
                // number is shown alongside it.
                if (!StringUtil.isEmpty(orderBean.contactsName)) {
                    llContacts.setVisibility(View.VISIBLE);
                    tvContactsName.setText("联系人：" + orderBean.contactsName);
                    tvContactsMobile.setText("联系人电话：" + orderBean.contactsMobile);
                } else {
                    llContacts.setVisibility(View.GONE);
                }
                // The coupon amount gets a leading minus sign; all three amounts are shown as the
                // server sends them, with no formatting.
                tvFreightPrice.setText("¥" + orderBean.freightPrice);
                tvCouponPrice.setText("-¥" + orderBean.couponPrice);
                tvOrderPrice.setText("¥" + orderBean.orderPrice);
                tvCreateTime.setText(orderBean.createTime);
                tvPayMethod.setText(orderBean.payMethod);
                tvOrderNum.setText(orderNum);
                // With no remark, the text keeps its layout default.
                if (!StringUtil.isEmpty(orderBean.remark)) {
                    tvRemark.setText(orderBean.remark + "");
                }
                // Each time row is hidden when its time is empty, on top of any hiding the status
                // switch did, so a row left visible by the switch can still disappear here.
                if (!StringUtil.isEmpty(orderBean.payTime)) {
                    tvPayTime.setText(orderBean.payTime);
                } else {
                    llPayTime.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(orderBean.sendTime)) {
                    tvSendTime.setText(orderBean.sendTime);
                } else {
                    llSendTime.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(orderBean.overTime)) {
                    tvOverTime.setText(orderBean.overTime);
                } else {
                    llReceiptTime.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Maps a button's visible text to an action; text that matches no case does nothing. The
     * delete and confirm cases first show a dialog, and only its right button calls
     * orderOperation.
     */
    private void orderDoEvent(String tvContent) {
        Bundle bundle = new Bundle();
        switch (tvContent) {
            case "取消订单":
                bundle.putString("orderNum", orderNum);
                ActivitySwitcher.startFragment(getActivity(), CancelOrderFra.class, bundle);
                break;
            case "删除订单":
                // Deleting sends operation type "5", and only after the user confirms.
                new NormalDialog(getContext(), "确定要删除该订单吗？", "取消", "确定", true)
                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                orderOperation(orderNum, "5");
                            }
                        }).show();
                break;
            case "联系客服":
                // Opens a Rong conversation with the shop owner, titled with the store name.
                RongUtil.startConversation(mContext, orderBean.shopownerId, orderBean.storeName);
                break;
            case "付款":
                bundle.putString("orderNum", orderNum);
                bundle.putString("orderId", orderBean.orderId);
                bundle.putString("money", payMoney);
                ActivitySwitcher.startFragment(getActivity(), PayOrderFra.class, bundle);
                break;
            case "查看物流":
                bundle.putString("orderId", orderId);
                // Two specific finalFreightId values show tracking in a WuLiuInfoDialogFra that
                // offers a call; any other value opens WuLiuInfoFra as a full screen. Both receive
                // orderId.
                switch (orderBean.finalFreightId) {
                    case "6800354139697188865":
                    case "6800354139692994560":
                        WuLiuInfoDialogFra fra = new WuLiuInfoDialogFra();
                        fra.setArguments(bundle);
                        fra.setTellListener(new WuLiuInfoDialogFra.TellListener() {
                            @Override
                            public void onTell(String tell) {
                                // The number must be stored before any permission request, because
                                // pmsLocationSuccess reads kefuTel when the grant arrives later.
                                kefuTel = tell;
                                // Runtime permission checks apply from Android 6.0; below that, or
                                // when the permission is already granted, the call starts at once.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        // The user first sees an explanation; only "去申请" triggers
                                        // the system request, and "取消" does nothing.
                                        new NormalHintDialog(getContext(), "提示", "该操作需要电话权限", "取消", "去申请")
                                                .setOnButtonClickListener(new NormalHintDialog.OnButtonClick() {
                                                    @Override
                                                    public void OnLeftClick() {

                                                    }

                                                    @Override
                                                    public void OnRightClick() {
                                                        checkPmsLocation();
                                                    }
                                                })
                                                .show();
                                    } else {
                                        pmsLocationSuccess();
                                    }
                                } else {
                                    pmsLocationSuccess();
                                }
                            }
                        }).show(getChildFragmentManager(), "tag");
                        break;
                    default:
                        ActivitySwitcher.startFragment(getActivity(), WuLiuInfoFra.class, bundle);
                        break;
                }
                break;
            case "确认收货":
                // Confirming receipt sends operation type "2" after the user agrees.
                new NormalDialog(getContext(), "您确定已收到货了吗？", "取消", "确定", true)
                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                orderOperation(orderNum, "2");
                            }
                        }).show();
                break;
            case "去评价":
                bundle.putString("orderId", orderId);
                bundle.putString("orderNum", orderNum);
                ActivitySwitcher.startFragment(getActivity(), EvaluateOrderFra.class, bundle);
                break;
            // Both booking cases open YuYueShopFra with type "1"; "预约" also passes orderNum, while
            // "预约详情" passes only orderId.
            case "预约":
                bundle.putString("orderId", orderId);
                bundle.putString("orderNum", orderNum);
                bundle.putString("type", "1");
                ActivitySwitcher.startFragment(getActivity(), YuYueShopFra.class, bundle);
                break;
            case "确认完成":
                new NormalDialog(getContext(), "您确定服务已经完成了吗？", "取消", "确定", true)
                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                // Confirming completion sends operation type "6".
                                orderOperation(orderNum, "6");
                            }
                        }).show();
                break;
            case "预约详情":
                bundle.putString("orderId", orderId);
                bundle.putString("type", "1");
                ActivitySwitcher.startFragment(getActivity(), YuYueShopFra.class, bundle);
                break;
        }
    }

    /**
     * mark:订单操作
     *
     * @param orderNum      订单号码
     * @param operationType 操作类型 2确认收货，5删除订单，6确认完成
     */
    private void orderOperation(String orderNum, String operationType) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNum", orderNum);
        params.put("operationType", operationType);
        // Posts the parameters as JSON. On success it broadcasts OrderEvent(1) and closes the
        // host; on error the screen stays open and unchanged.
        mOkHttpHelper.post_json(getContext(), Url.orderOperation, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // This fragment is registered too, so its own onDoOrder also receives this event.
                EventBus.getDefault().post(new OrderEvent(1));
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Any OrderEvent closes the host while this view is registered, whatever its value and whoever
     * posted it, this fragment included.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoOrder(OrderEvent event) {
        act.finishSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initView; unbinding afterwards nulls the bound views, which
        // the load callback checks for.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "订单详情";
    }

    /**
     * The three action buttons act on their current text, so one view id means different actions
     * for different statuses. The refund buttons pass the whole order, with type 0 for products
     * and 1 for services.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tvLeft:
                orderDoEvent(tvLeft.getText().toString());
                break;
            case R.id.tvMiddle:
                orderDoEvent(tvMiddle.getText().toString());
                break;
            case R.id.tvRight:
                orderDoEvent(tvRight.getText().toString());
                break;
            case R.id.tvProductSqtk:
                bundle.putSerializable("bean", orderBean);
                bundle.putInt("type", 0);
                ActivitySwitcher.startFragment(getActivity(), RefundOrderFra.class, bundle);
                break;
            case R.id.tvServiceSqtk:
                bundle.putSerializable("bean", orderBean);
                bundle.putInt("type", 1);
                ActivitySwitcher.startFragment(getActivity(), RefundOrderFra.class, bundle);
                break;
        }
    }

    /**
     * Number chosen in the tracking dialog; pmsLocationSuccess reads it after the permission flow.
     */
    private String kefuTel;

    /**
     * Reached through the proxy when request 1003 is granted, and called directly when no request
     * is needed; dials kefuTel through TellUtil.
     */
    @PermissionGrant(1003)
    public void pmsLocationSuccess() {
        TellUtil.tell(getContext(), kefuTel);
    }

    /**
     * Reached through the proxy when request 1003 is denied; it only shows a toast.
     */
    @PermissionDenied(1003)
    public void pmsLocationError() {
        ToastUtil.show("请设置电话权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // MPermissions hands the result to the proxy, which calls pmsLocationSuccess or
        // pmsLocationError for code 1003.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void checkPmsLocation() {
        // Code 1003 must match the @PermissionGrant and @PermissionDenied values, because the
        // proxy switches on it.
        MPermissions.requestPermissions(this, 1003, Manifest.permission.CALL_PHONE);
    }
}
