/*
 * Shows one quote order, fetched by the id in the fragment arguments, and turns its status into a
 * header label and two bottom action buttons. The left, right and contact buttons dispatch on
 * their current text through orderDoEvent, so every label set in orderDetail must match a case
 * there. Each action either confirms in a dialog and then calls the server, or opens another
 * fragment with a bundle. After loading, and on each "changeNum" event, refreshPayData rebuilds
 * offerOrderProductList and the shown total, and payOfferOrder sends that list. EventBus
 * registration lasts from initView to onDestroyView, and any OrderEvent closes the page.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.model.LatLng;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.adapter.GvImageAdapter;
import com.dorrivik.cyzj.bean.DataObjectBean;
import com.dorrivik.cyzj.bean.OfferOrderProductListBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.event.NormalEvent;
import com.dorrivik.cyzj.event.OrderEvent;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.rong.RongUtil;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.order.adapter.DspOrderGoodsAdapter;
import com.dorrivik.cyzj.utils.BigDecimalUtils;
import com.dorrivik.cyzj.utils.ListUtil;
import com.dorrivik.cyzj.utils.MapNavigationUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.dorrivik.cyzj.utils.TellUtil;
import com.dorrivik.cyzj.utils.ToastUtil;
import com.dorrivik.cyzj.view.BottomMenuFra;
import com.dorrivik.cyzj.view.NormalDialog;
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

public class DspOrderDetailFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.llPayTime)
    LinearLayout llPayTime;
    @BindView(R.id.llSendTime)
    LinearLayout llSendTime;
    @BindView(R.id.llOfferTime)
    LinearLayout llOfferTime;
    @BindView(R.id.llDoneTime)
    LinearLayout llDoneTime;
    @BindView(R.id.llCancelTime)
    LinearLayout llCancelTime;
    @BindView(R.id.llCancelReason)
    LinearLayout llCancelReason;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.gvInfoImage)
    GridView gvInfoImage;
    @BindView(R.id.gvCarImage)
    GridView gvCarImage;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvStateTop)
    TextView tvStateTop;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    /**
     * Holds only price entries whose quantity is above 0. refreshPayData clears and refills it,
     * and payOfferOrder refuses to send while it is empty.
     */
    private List<OfferOrderProductListBean> offerOrderProductList;
    private String payMoney;

    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvPayTime)
    TextView tvPayTime;
    @BindView(R.id.tvSendTime)
    TextView tvSendTime;
    @BindView(R.id.tvOfferTime)
    TextView tvOfferTime;
    @BindView(R.id.tvDoneTime)
    TextView tvDoneTime;
    @BindView(R.id.tvCancelTime)
    TextView tvCancelTime;
    @BindView(R.id.tvCancelReason)
    TextView tvCancelReason;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tvFreightPrice)
    TextView tvFreightPrice;
    @BindView(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvDh)
    TextView tvDh;

    /**
     * Null until the detail request succeeds. Click handlers and refreshPayData read its fields
     * directly, so they expect the load to have finished.
     */
    DataObjectBean orderBean;
    @BindView(R.id.tvCcrq)
    TextView tvCcrq;

    /**
     * Read from the "orderId" argument and sent as offerOrderId when loading and as
     * payOfferOrderId when paying.
     */
    private String orderId;
    @BindView(R.id.tvLxkf)
    TextView tvLxkf;

    /**
     * Each adapter keeps the list object it was built with, so filling infoImages or carImages and
     * then notifying is enough to refresh a grid.
     */
    GvImageAdapter infoAdapter, carAdapter;
    List<String> infoImages, carImages;
    Unbinder unbinder;
    /**
     * The number pmsLocationSuccess dials once the phone permission is granted.
     */
    private String kefuTel;
    private String orderNum;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order_detail_dsp, container, false);
        // Binding has to come before initView, because initView uses the bound views straight
        // away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        offerOrderProductList = new ArrayList<>();
        // Paired with the unregister in onDestroyView, so a recreated view registers again without
        // being registered twice.
        EventBus.getDefault().register(this);

        // Expects arguments carrying an "orderId" string.
        orderId = getArguments().getString("orderId");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // All four views share one handler, which tells them apart by view id.
        tvLeft.setOnClickListener(this::onClick);
        tvRight.setOnClickListener(this::onClick);
        tvDh.setOnClickListener(this::onClick);
        tvLxkf.setOnClickListener(this::onClick);

        // The lists are created before the adapters and the request, because the success callback
        // appends into these same objects.
        infoImages = new ArrayList<>();
        carImages = new ArrayList<>();
        infoAdapter = new GvImageAdapter(mContext, infoImages, 59, 6);
        carAdapter = new GvImageAdapter(mContext, carImages, 59, 6);
        gvInfoImage.setAdapter(infoAdapter);
        gvCarImage.setAdapter(carAdapter);

        // Runs last, after the lists and adapters the callback relies on exist.
        orderDetail();
    }


    /**
     * Loads the order detail and fills every view from the response. The callback ends with
     * refreshPayData, which sets offerOrderProductList and replaces the price text shown.
     */
    private void orderDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("offerOrderId", orderId);
        mOkHttpHelper.get(getContext(), Url.selectOfferOrderDetail, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // After onDestroyView the unbinder has cleared the bound views, so a response
                // arriving late is dropped here.
                if (tvStateTop == null) {
                    return;
                }
                orderBean = resultBean.data;
                orderNum = orderBean.orderNum;
                // Status is a string code. Any code not listed leaves the bottom bar and buttons
                // as the layout defines them.
                switch (orderBean.status) {
                    case "0":
                        tvStateTop.setText("已取消");
                        llBottom.setVisibility(View.VISIBLE);
                        tvLeft.setText("删除订单");
                        tvRight.setVisibility(View.VISIBLE);
                        tvRight.setText("再来一单");
                        break;
                    case "1":
                        tvStateTop.setText("待报价");
                        llBottom.setVisibility(View.VISIBLE);
                        tvLeft.setText("取消订单");
                        tvRight.setVisibility(View.GONE);
                        break;
                    case "2":
                        tvStateTop.setText("已报价");
                        llBottom.setVisibility(View.VISIBLE);
                        tvLeft.setText("取消订单");
                        tvRight.setText("去付款");
                        break;
                    case "3":
                        tvStateTop.setText("待收货");
                        llBottom.setVisibility(View.VISIBLE);
                        tvLeft.setText("取消订单");
                        tvRight.setVisibility(View.GONE);
                        break;
                    case "4":
                        tvStateTop.setText("已发货");
                        llBottom.setVisibility(View.VISIBLE);
                        tvLeft.setText("查看物流");
                        tvRight.setText("确认收货");
                        break;
                    // Codes 5 and 6 share the completed label and the same actions.
                    case "5":
                    case "6":
                        tvStateTop.setText("已完成");
                        llBottom.setVisibility(View.VISIBLE);
                        tvLeft.setText("申请售后");
                        tvRight.setText("删除订单");
                        break;
                }
                // The goods list gets an adapter only when there are products, and this adapter
                // also receives the status and type.
                if (!ListUtil.isEmpty(orderBean.orderProductResponses))
                    recyclerView.setAdapter(new DspOrderGoodsAdapter(getContext(), orderBean.orderProductResponses, orderBean.status, orderBean.type));

                tvCcrq.setText(orderBean.factoryTime);
                if (!StringUtil.isEmpty(orderBean.appearance)) {
                    // Image paths come as one string separated by ";". For example, "a.jpg;b.jpg"
                    // adds two entries, and String.split drops a trailing empty piece, so "a.jpg;"
                    // adds one.
                    String[] infoImg = orderBean.appearance.split(";");
                    for (int i = 0; i < infoImg.length; i++) {
                        infoImages.add(infoImg[i]);
                    }
                }
                // Notifies even when nothing was added.
                infoAdapter.notifyDataSetChanged();
                if (!StringUtil.isEmpty(orderBean.carImage)) {
                    String[] carImg = orderBean.carImage.split(";");
                    for (int i = 0; i < carImg.length; i++) {
                        carImages.add(carImg[i]);
                    }
                }
                carAdapter.notifyDataSetChanged();

                payMoney = orderBean.orderPrice;

                tvStoreName.setText(orderBean.storeName);
                tvFreightPrice.setText(orderBean.freightPrice);
                // This raw server price is only briefly visible, because refreshPayData at the end
                // overwrites it with the computed total.
                tvOrderPrice.setText(orderBean.orderPrice);
                tvCreateTime.setText(orderBean.createTime);
                tvOrderNum.setText(orderBean.orderNum);
                // When the remark is empty, the layout text stays.
                if (!StringUtil.isEmpty(orderBean.remark))
                    tvRemark.setText(orderBean.remark);

                // Each optional time row below is filled when its value is present and hidden
                // otherwise.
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

                if (!StringUtil.isEmpty(orderBean.offerTime)) {
                    tvOfferTime.setText(orderBean.offerTime);
                } else {
                    llOfferTime.setVisibility(View.GONE);
                }

                if (!StringUtil.isEmpty(orderBean.doneTime)) {
                    tvDoneTime.setText(orderBean.doneTime);
                } else {
                    llDoneTime.setVisibility(View.GONE);
                }

                if (!StringUtil.isEmpty(orderBean.cancelTime)) {
                    tvCancelTime.setText(orderBean.cancelTime);
                } else {
                    llCancelTime.setVisibility(View.GONE);
                }

                if (!StringUtil.isEmpty(orderBean.cancelReason)) {
                    tvCancelReason.setText(orderBean.cancelReason);
                } else {
                    llCancelReason.setVisibility(View.GONE);
                }
                // Must run after orderBean is set, because it reads the product and freight data
                // from it.
                refreshPayData();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * Runs the action named by a button's text. Text with no matching case does nothing.
     */
    private void orderDoEvent(String event) {
        // The cases that open other fragments all fill this one bundle.
        Bundle bundle = new Bundle();
        switch (event) {
            case "删除订单":
                new NormalDialog(getContext(), "确定要删除该订单吗？", "取消", "确定", true).
                        setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnRightClick() {
                                // The order is deleted only after the right-hand "确定" button
                                // confirms.
                                deleteOrder(orderBean.id);
                            }

                            @Override
                            public void OnLeftClick() {

                            }
                        }).show();
                break;
            case "取消订单":
                // Passes the order id under the key "orderNum", together with type 1.
                bundle.putString("orderNum", orderId);
                bundle.putInt("type", 1);
                ActivitySwitcher.startFragment(getActivity(), CancelOrderFra.class, bundle);
                break;
            case "去付款":
                payOfferOrder();
                break;
            case "确认收货":
                new NormalDialog(getContext(), "您确定已收到货了吗？", "取消", "确定", true).
                        setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnRightClick() {
                                confirmReceipt(orderBean.id);
                            }

                            @Override
                            public void OnLeftClick() {

                            }
                        }).show();
                break;
            case "再来一单":
                bundle.putString("storeId",orderBean.storeId);
                bundle.putString("type",orderBean.type);
                bundle.putString("userCarMsgId",orderBean.userCarMsgId);
                List<String> goods = new ArrayList<>();
                // Reads orderProductResponses without a null check, so reordering expects the
                // product list to be present.
                for (int i = 0; i < orderBean.orderProductResponses.size(); i++) {
                    goods.add(orderBean.orderProductResponses.get(i).productName);
                }
                // The "goods" key is left out when the order has no products. Otherwise the
                // product names are joined with ";" by ListUtil.getString.
                if (goods.size() > 0)
                    bundle.putString("goods", ListUtil.getString(goods, ";"));
                ActivitySwitcher.startFragment(act, ConfirmDspOrderFra.class, bundle);
                break;
            case "查看物流":
                bundle.putString("orderId",orderBean.id);
                ActivitySwitcher.startFragment(getActivity(), WuLiuInfoFra.class, bundle);
                break;
            case "申请售后":
                // Passes the whole order, which is why the bean is put in as a Serializable.
                bundle.putSerializable("bean",orderBean);
                ActivitySwitcher.startFragment(act, RefundDspOrderFra.class, bundle);
                break;
            case "联系客服":
                // Opens a chat with the shop owner's id, using the store name as the title.
                RongUtil.startConversation(mContext, orderBean.shopownerId, orderBean.storeName);
                break;
        }
    }

    /**
     * 确认收货
     */
    private void confirmReceipt(String orderId) {
        // Confirms receipt of the order by its id.
        Map<String, String> map = new HashMap<>();
        map.put("id", orderId);
        mOkHttpHelper.get(getContext(), Url.confirmReceipt, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The event also reaches onDoOrder in this fragment, which calls finishSelf as
                // well.
                EventBus.getDefault().post(new OrderEvent(1));
                act.finishSelf();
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
        // Deletes the order, sending its id as a JSON body.
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        mOkHttpHelper.post_json(getContext(), Url.deleteOrder, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Posts OrderEvent with code 6 before closing, while receipt confirmation uses
                // code 1.
                EventBus.getDefault().post(new OrderEvent(6));
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * 报价订单支付
     */
    private void payOfferOrder() {
        // An order with no quantity above 0 stops here with a toast asking the user to choose
        // quantities.
        if (ListUtil.isEmpty(offerOrderProductList)) {
            ToastUtil.show("请选择报价的商品数量");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("payOfferOrderId", orderId);
        // The current pay list goes in the same JSON body as the order id.
        map.put("offerOrderProductList", offerOrderProductList);
        mOkHttpHelper.post_json(getContext(), Url.payOfferOrder, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                Bundle bundle = new Bundle();
                // The pay page receives the payObjId and price from this response, not from the
                // loaded order, along with type 1.
                bundle.putString("data", resultBean.data.payObjId);
                bundle.putString("money", resultBean.data.orderPrice);
                bundle.putInt("type", 1);
                ActivitySwitcher.startFragment(act, PayOrderFra.class, bundle);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoOrder(OrderEvent event) {
        act.finishSelf();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoNumOrder(NormalEvent event) {
        // Only NormalEvents with the text "changeNum" recalculate the total. Other texts are
        // ignored.
        if (event.event.equals("changeNum")) {
            refreshPayData();
        }
    }

    /**
     * Rebuilds the pay list and the shown total from the current line quantities. Only price
     * entries with num above 0 count, and each adds price times num; freight is added after.
     * Example: entries 12.5×2 and 8×0 with freight "5" give 25 + 5 = 30, with one entry in
     * offerOrderProductList. Expects orderBean to be loaded; a missing product list adds no entries.
     */
    private void refreshPayData() {
        Double money = 0.0;
        // Clearing first keeps repeated calls from adding duplicate entries.
        offerOrderProductList.clear();
        if (orderBean.orderProductResponses != null)
        for (int i = 0; i < orderBean.orderProductResponses.size(); i++) {
            if (orderBean.orderProductResponses.get(i).orderProductPriceResponses != null)
                for (int j = 0; j < orderBean.orderProductResponses.get(i).orderProductPriceResponses.size(); j++) {
                    // Quantities are strings compared against "0" through BigDecimalUtils.
                    if (BigDecimalUtils.compare(orderBean.orderProductResponses.get(i).orderProductPriceResponses.get(j).num, "0") > 0) {
                        OfferOrderProductListBean bean = new OfferOrderProductListBean(
                                orderBean.orderProductResponses.get(i).orderProductPriceResponses.get(j).id,
                                orderBean.orderProductResponses.get(i).orderProductPriceResponses.get(j).num);
                        offerOrderProductList.add(bean);

                        money = money + BigDecimalUtils.multiply(orderBean.orderProductResponses.get(i).orderProductPriceResponses.get(j).price,
                                orderBean.orderProductResponses.get(i).orderProductPriceResponses.get(j).num);
                    }
                }
        }
        // A null freight adds nothing. A non-null freight must parse as a double.
        if (orderBean.freightPrice != null)
            money = money + Double.parseDouble(orderBean.freightPrice);

        // Passes the total to BigDecimalUtils.formatRoundUp with a scale argument of 2.
        tvOrderPrice.setText("" + BigDecimalUtils.formatRoundUp(money, 2));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields that the null guard in orderDetail checks.
        unbinder.unbind();
        // Unregistering here stops events from reaching a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getTitleName() {
        return "订单详情";
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tvLxkf:
                // The contact button dispatches on its own text, so it only acts when that text
                // matches a case in orderDoEvent.
                orderDoEvent(tvLxkf.getText().toString());
                break;
            case R.id.tvLeft:
                orderDoEvent(tvLeft.getText().toString());
                break;
            case R.id.tvRight:
                orderDoEvent(tvRight.getText().toString());
                break;
            // Both after-sale cases open RefundOrderFra with the whole order: type 0 for goods and
            // type 1 for service.
            case R.id.tvProductSqtk://商品售后
                bundle.putSerializable("bean", orderBean);
                bundle.putInt("type", 0);
                ActivitySwitcher.startFragment(getActivity(), RefundOrderFra.class, bundle);
                break;
            case R.id.tvServiceSqtk://服务售后
                bundle.putSerializable("bean", orderBean);
                bundle.putInt("type", 1);
                ActivitySwitcher.startFragment(getActivity(), RefundOrderFra.class, bundle);
                break;
            case R.id.tvDh:
                // The menu is skipped when either coordinate is null.
                if (orderBean.longitude == null || orderBean.latitude == null) {
                    ToastUtil.show("暂无具体地址");
                    return;
                }
                List<String> items = new ArrayList<>();
                items.add("高德地图");
                items.add("百度地图");
                // The menu reports the tapped index, and the item text is looked up from the list
                // to choose the map.
                new BottomMenuFra().setItems(items).setOnItemClick(new BottomMenuFra.OnItemClick() {
                    @Override
                    public void onItemClick(int which) {
                        switch (items.get(which)) {
                            case "百度地图":
                                // Baidu takes parsed doubles passed through
                                // MapNavigationUtil.GCJ2BD, with the conversion called once per
                                // coordinate.
                                LatLng latLng = new LatLng(Double.parseDouble(orderBean.latitude), Double.parseDouble(orderBean.longitude));
                                new MapNavigationUtil(mContext).
                                        goToBaiduMap(MapNavigationUtil.GCJ2BD(latLng).latitude + "", MapNavigationUtil.GCJ2BD(latLng).longitude + "", orderBean.storeName);
                                break;
                            case "高德地图":
                                // Gaode receives the latitude and longitude strings unchanged.
                                new MapNavigationUtil(mContext).
                                        goToGaodeMap(orderBean.latitude, orderBean.longitude, orderBean.storeName);
                                break;
                        }
                    }
                })
                        .show(getChildFragmentManager(), "Menu");
                break;
        }
    }

    /**
     * Called through the permission proxy when request 1003 is granted. It dials kefuTel with
     * TellUtil.
     */
    @PermissionGrant(1003)
    public void pmsLocationSuccess() {
        TellUtil.tell(getContext(), kefuTel);
    }

    /**
     * Called through the proxy when request 1003 is denied, and asks the user to enable the phone
     * permission.
     */
    @PermissionDenied(1003)
    public void pmsLocationError() {
        ToastUtil.show("请设置电话权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions gets the result first, so the proxy can call the grant or deny method for
        // code 1003.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void checkPmsLocation() {
        // Asks for CALL_PHONE under code 1003, and the result comes back through
        // onRequestPermissionsResult.
        MPermissions.requestPermissions(this, 1003, Manifest.permission.CALL_PHONE);
    }
}
