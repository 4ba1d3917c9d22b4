/*
 * Shows one offer order. It reads orderId and type from the intent, fetches the order detail, and
 * fills in the status text, the bottom buttons, two image grids, the timestamps and a recomputed
 * total. The text set on the bottom buttons decides what they do: orderDoEvent maps each label to
 * a cancel, delete, pay, confirm, logistics, chat, after-sale or reorder flow. Several of those
 * flows post an OrderEvent and finish. orderBean stays null until the detail request succeeds, so
 * onClick ignores every view but the back button until then. Quantity edits arrive as a
 * "changeNum" NormalEvent and rerun refreshPayData, which rebuilds the list that payOfferOrder
 * sends. Any OrderEvent on the bus closes this screen.
 */
package com.dorrivik.cyzj.ui.activity;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.shinichi.library.ImagePreview;

import com.amap.api.maps.model.LatLng;
import com.gyf.barlibrary.ImmersionBar;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.adapter.GvImageAdapter;
import com.dorrivik.cyzj.bean.DataObjectBean;
import com.dorrivik.cyzj.bean.OfferOrderProductListBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.event.NormalEvent;
import com.dorrivik.cyzj.event.OrderEvent;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.rong.RongUtil;
import com.dorrivik.cyzj.ui.fragment.order.CancelOrderFra;
import com.dorrivik.cyzj.ui.fragment.order.PayOrderFra;
import com.dorrivik.cyzj.ui.fragment.order.RefundDspOrderFra;
import com.dorrivik.cyzj.ui.fragment.order.RefundOrderFra;
import com.dorrivik.cyzj.ui.fragment.order.SubmitOrderSuccessFra;
import com.dorrivik.cyzj.ui.fragment.order.WuLiuInfoFra;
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

/**
 * Describe:订单详情页面
 */
public class DSPOrderDetailAct extends BaseFragAct implements View.OnClickListener {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvStateTop)
    TextView tvStateTop;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvFreightPrice)
    TextView tvFreightPrice;
    @BindView(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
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
    @BindView(R.id.gvInfoImage)
    GridView gvInfoImage;
    @BindView(R.id.gvCarImage)
    GridView gvCarImage;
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
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.llFreightPriceHint)
    LinearLayout llFreightPriceHint;
    /**
     * Separator that is hidden together with tvLeft whenever the left button is removed.
     */
    @BindView(R.id.viewLeft)
    View viewLeft;

    /**
     * Holds the ButterKnife binding made in onCreate; it is released in onDestroy.
     */
    Unbinder unbinder;
    private Context mContext;

    /**
     * Number dialed by pmsLocationSuccess after request code 1003 is granted.
     */
    private String kefuTel;

    /**
     * Taken from the intent. It is sent as offerOrderId, as payOfferOrderId, and under the key
     * "orderNum" for the cancel and resubmit requests.
     */
    private String orderId;
    private String orderNum;
    /**
     * Starts as the intent extra and is overwritten by the server's type once the detail loads.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_detail_dsp);
        // Binding must come before initView, because initView calls methods on the bound views.
        unbinder = ButterKnife.bind(this);
        mContext = this;
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.statusBarDarkFont(false, 0.2f);
        // Applies the status-bar settings configured on the three lines above.
        mImmersionBar.init();
        initView();
    }

    private void initView() {
        // Created before any request, so refreshPayData and payOfferOrder never see a null list.
        offerOrderProductList = new ArrayList<>();
        // Subscribes to OrderEvent and NormalEvent; onDestroy unregisters to match.
        EventBus.getDefault().register(this);
        // Only a provisional value; orderDetail replaces it with the server's type.
        type = getIntent().getStringExtra("type");//(1:商品   2:工时)
        orderId = getIntent().getStringExtra("orderId");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ivBack.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvDh.setOnClickListener(this);
        tvLxkf.setOnClickListener(this);
        tvZlyd.setOnClickListener(this);

        infoImages = new ArrayList<>();
        carImages = new ArrayList<>();
        // Each adapter is built over its own list, so appending to infoImages or carImages and
        // then calling notifyDataSetChanged refreshes the grid.
        infoAdapter = new GvImageAdapter(mContext, infoImages, 59, 6);
        carAdapter = new GvImageAdapter(mContext, carImages, 59, 6);
        gvInfoImage.setAdapter(infoAdapter);
        gvCarImage.setAdapter(carAdapter);

        gvInfoImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the full-screen preview at the tapped index over the same list the grid
                // shows.
                ImagePreview.getInstance()
                        .setContext(DSPOrderDetailAct.this)
                        .setIndex(position)
                        .setImageList(infoImages)
                        .start();
            }
        });
        gvCarImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImagePreview.getInstance()
                        .setContext(DSPOrderDetailAct.this)
                        .setIndex(position)
                        .setImageList(carImages)
                        .start();
            }
        });
        // Runs last, after the adapters and listeners are ready for the response to fill in.
        orderDetail();
    }

    private void orderDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("offerOrderId", orderId);
        OkHttpHelper.getInstance().get(mContext, Url.selectOfferOrderDetail, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean rb) {
                // First point at which orderBean becomes non-null, which enables the buttons in
                // onClick.
                orderBean = rb.data;
                orderNum = orderBean.orderNum;
                type = orderBean.type;
                // A type other than "1" or "2" leaves the hint text and the freight row as the
                // layout set them.
                switch (type) {
                    case "1":
                        llFreightPriceHint.setVisibility(View.VISIBLE);
                        tvHint.setText("所报商品");
                        break;
                    case "2":
                        llFreightPriceHint.setVisibility(View.GONE);
                        tvHint.setText("所报工时");
                        break;
                }
                // The reorder button is hidden by default and comes back only for a cancelled
                // order whose isPay is "1".
                tvZlyd.setVisibility(View.GONE);
                viewZlyd.setVisibility(View.GONE);
                // The label text set here is the action selector: orderDoEvent dispatches on the
                // button text. For example, status "2" gives tvRight the label 去付款, so tapping it
                // calls payOfferOrder. Status "3" with type "2" hides both buttons without
                // changing llBottom's visibility.
                switch (orderBean.status) {
                    case "0"://0已取消
                        tvStateTop.setText("已取消");
                        llBottom.setVisibility(View.VISIBLE);
                        tvLeft.setText("删除订单");
                        tvRight.setVisibility(View.GONE);
                        viewRight.setVisibility(View.GONE);
                        if (orderBean.isPay != null && orderBean.isPay.equals("1")) {
                            tvZlyd.setVisibility(View.VISIBLE);
                            viewZlyd.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "1"://1待报价
                        tvStateTop.setText("待报价");
                        llBottom.setVisibility(View.VISIBLE);
                        tvLeft.setText("取消订单");
                        tvRight.setVisibility(View.GONE);
                        viewRight.setVisibility(View.GONE);
                        break;
                    case "2"://2已报价
                        tvStateTop.setText("已报价");
                        llBottom.setVisibility(View.VISIBLE);
                        tvLeft.setText("取消订单");
                        tvRight.setText("去付款");
                        break;
                    case "3":
                        switch (type) {
                            case "1":
                                tvStateTop.setText("待发货");
                                llBottom.setVisibility(View.VISIBLE);
                                tvLeft.setText("取消订单");
                                tvRight.setVisibility(View.GONE);
                                viewRight.setVisibility(View.GONE);
                                break;
                            case "2":
                                tvStateTop.setText("待维修");
                                tvRight.setVisibility(View.GONE);
                                viewRight.setVisibility(View.GONE);
                                tvLeft.setVisibility(View.GONE);
                                viewLeft.setVisibility(View.GONE);
                                break;
                        }
                        break;
                    case "4":
                        switch (type) {
                            case "1":
                                tvStateTop.setText("已发货");
                                llBottom.setVisibility(View.VISIBLE);
                                tvLeft.setText("查看物流");
                                tvRight.setText("确认收货");
                                break;
                            case "2":
                                tvStateTop.setText("已维修工时");
                                llBottom.setVisibility(View.VISIBLE);
                                tvLeft.setVisibility(View.GONE);
                                viewLeft.setVisibility(View.GONE);
                                tvRight.setText("确认完成");
                                break;
                        }
                        break;
                    // Statuses "5" and "6" show the same header; only "5" keeps the left
                    // after-sale button.
                    case "5":
                        tvStateTop.setText("已完成");
                        llBottom.setVisibility(View.VISIBLE);
                        tvLeft.setText("申请售后");
                        tvRight.setText("删除订单");
                        break;
                    case "6":
                        tvStateTop.setText("已完成");
                        llBottom.setVisibility(View.VISIBLE);
                        tvLeft.setVisibility(View.GONE);
                        viewLeft.setVisibility(View.GONE);
                        tvRight.setText("删除订单");
                        break;
                }
                if (!ListUtil.isEmpty(orderBean.orderProductResponses)) {
                    // The adapter is attached only when the product list is non-empty; it also
                    // receives the status and a null last argument.
                    recyclerView.setAdapter(new DspOrderGoodsAdapter(mContext, orderBean.orderProductResponses, orderBean.status, null));
                }
                tvCcrq.setText("车辆出厂日期：" + orderBean.factoryTime);
                if (!StringUtil.isEmpty(orderBean.carImage)) {
                    // Both image fields are ";"-separated lists. For example, "a.jpg;b.jpg" adds
                    // two grid entries. An empty field shows the hint text instead.
                    String[] arrInfo = orderBean.carImage.split(";");
                    for (int i = 0; i < arrInfo.length; i++) {
                        infoImages.add(arrInfo[i]);
                    }
                    tvHintInfo.setVisibility(View.GONE);
                } else {
                    tvHintInfo.setVisibility(View.VISIBLE);
                }
                infoAdapter.notifyDataSetChanged();
                if (!StringUtil.isEmpty(orderBean.appearance)) {
                    String[] arrCar = orderBean.appearance.split(";");
                    for (int i = 0; i < arrCar.length; i++) {
                        carImages.add(arrCar[i]);
                    }
                    tvHintCar.setVisibility(View.GONE);
                } else {
                    tvHintCar.setVisibility(View.VISIBLE);
                }
                carAdapter.notifyDataSetChanged();

                payMoney = orderBean.orderPrice;
                tvStoreName.setText(orderBean.storeName);
                tvFreightPrice.setText(orderBean.freightPrice);
                // The server's price is shown only briefly; refreshPayData below replaces it with
                // the recomputed total.
                tvOrderPrice.setText(orderBean.orderPrice);
                tvCreateTime.setText(orderBean.createTime);
                tvOrderNum.setText(orderBean.orderNum);
                // An empty remark leaves whatever text the layout had.
                if (!StringUtil.isEmpty(orderBean.remark)) {
                    tvRemark.setText(orderBean.remark);
                }
                // Each timestamp row is hidden when its value is null or empty, so only the stages
                // the order has reached appear.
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
                // Must run after orderBean is set, since it walks orderBean's products and
                // freight.
                refreshPayData();
            }

            // On failure orderBean stays null, so only the back button responds.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Dispatches on a button's visible label. A label with no matching case does nothing, and none
     * of the cases checks orderBean for null.
     */
    private void orderDoEvent(String state) {
        Bundle b = new Bundle();
        switch (state) {
            // Collects every product name and submits them as a new offer order for the same car,
            // type and store.
            case "再来一单":
                List<String> arrList = new ArrayList<>();
                for (int i = 0; i < orderBean.orderProductResponses.size(); i++) {
                    String specs = orderBean.orderProductResponses.get(i).productName;
                    arrList.add(specs);
                }
                submitOfferOrder(orderBean.userCarMsgId, orderBean.type, orderBean.storeId, arrList);
                break;
            case "取消订单":
                // Passes orderId under the key "orderNum" with type 1 to the cancel screen.
                b.putString("orderNum", orderId);
                b.putInt("type", 1);
                ActivitySwitcher.startFragment(this, CancelOrderFra.class, b);
                break;
            case "删除订单":
                // Only the right button of the confirmation dialog deletes; the left one just
                // closes it.
                new NormalDialog(mContext, "确定要删除该订单吗？", "取消", "确定", true)
                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {
                            }

                            @Override
                            public void OnRightClick() {
                                deleteOrder(orderBean.id);
                            }
                        }).show();
                break;
            case "去付款":
                payOfferOrder();
                break;
            case "确认收货":
                new NormalDialog(mContext, "您确定已收到货了吗？", "取消", "确定", true)
                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {
                            }

                            @Override
                            public void OnRightClick() {
                                confirmReceipt(orderBean.id);
                            }
                        }).show();
                break;
            case "确认完成":
                new NormalDialog(mContext, "确定要确认完成吗？", "取消", "确定", true)
                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {
                            }

                            @Override
                            public void OnRightClick() {
                                querenwancheng(orderBean.id);
                            }
                        }).show();
                break;
            case "查看物流":
                // Logistics is looked up by the order's server id, not by orderId from the intent.
                b.putString("orderId", orderBean.id);
                ActivitySwitcher.startFragment(this, WuLiuInfoFra.class, b);
                break;
            case "联系客服":
                // Opens a chat with the shop owner, titled with the store name.
                RongUtil.startConversation(mContext, orderBean.shopownerId, orderBean.storeName);
                break;
            case "申请售后":
                // The whole order bean is serialized into the bundle for the after-sale screen.
                b.putSerializable("bean", orderBean);
                ActivitySwitcher.startFragment(this, RefundDspOrderFra.class, b);
                break;
        }
    }

    /**
     * Sends a GET request with the order id. On success it posts OrderEvent(11), which this
     * screen's own onDoOrder also receives, and then finishes.
     */
    private void querenwancheng(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        OkHttpHelper.getInstance().get(mContext, Url.querenwancheng, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean rb) {
                EventBus.getDefault().post(new OrderEvent(11));
                DSPOrderDetailAct.this.finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Posts the reorder as JSON. On success it opens the success screen, passing the type
     * parameter rather than the field, posts OrderEvent(10) and closes.
     */
    private void submitOfferOrder(String userCarMsgId, String type, String storeId, List<String> arrList) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNum", orderId);
        params.put("userCarMsgId", userCarMsgId);
        params.put("type", type);
        params.put("storeId", storeId);
        params.put("productNameList", arrList);
        OkHttpHelper.getInstance().post_json(mContext, Url.submitOfferOrder, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean rb) {
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                ActivitySwitcher.startFragment(DSPOrderDetailAct.this, SubmitOrderSuccessFra.class, bundle);
                EventBus.getDefault().post(new OrderEvent(10));
                DSPOrderDetailAct.this.finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 确认收货
     *
     * @param orderId
     */
    private void confirmReceipt(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", orderId);
        OkHttpHelper.getInstance().get(mContext, Url.confirmReceipt, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean rb) {
                // The code 1 tells other subscribers what happened; this screen closes in any
                // case.
                EventBus.getDefault().post(new OrderEvent(1));
                DSPOrderDetailAct.this.finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 删除订单
     *
     * @param orderId
     */
    private void deleteOrder(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", orderId);
        OkHttpHelper.getInstance().get(mContext, Url.deleteOrder, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean rb) {
                // Posts OrderEvent(6) after the delete succeeds, then closes.
                EventBus.getDefault().post(new OrderEvent(6));
                DSPOrderDetailAct.this.finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 去支付
     */
    private void payOfferOrder() {
        // The list holds only price rows with a quantity above zero. If every quantity is zero,
        // the user gets a toast and no request is sent.
        if (ListUtil.isEmpty(offerOrderProductList)) {
            ToastUtil.show("请选择报价的商品数量");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("payOfferOrderId", orderId);
        // The id and quantity pairs rebuilt by the latest refreshPayData call.
        params.put("offerOrderProductList", offerOrderProductList);
        OkHttpHelper.getInstance().post_json(mContext, Url.payOfferOrder, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean rb) {
                Bundle bundle = new Bundle();
                // Forwards the server's payment object id and price to the pay screen. This screen
                // stays open until an OrderEvent arrives.
                bundle.putString("data", rb.data.payObjId);
                bundle.putString("money", rb.data.orderPrice);
                bundle.putInt("type", 1);
                ActivitySwitcher.startFragment(mContext, PayOrderFra.class, bundle);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private String payMoney;

    /**
     * Any OrderEvent closes the screen, whatever its code, including events posted by other
     * screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoOrder(OrderEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoNumOrder(NormalEvent event) {
        // Only the "changeNum" event triggers a recount; other NormalEvents are ignored.
        if (event.event.equals("changeNum")) {
            refreshPayData();
        }
    }

    /**
     * Rebuilds offerOrderProductList and shows the total: the sum of price times num over rows
     * with num above zero, plus freight. For example, rows (price 10, num 2) and (price 5, num 0)
     * with freight "8" keep only the first row, so 20 plus 8 gives 28.0, which is passed to format
     * with 2.
     */
    private void refreshPayData() {
        Double count = 0.0;
        // Cleared on every call, because each changeNum event reruns this method; without it the
        // rows would pile up.
        offerOrderProductList.clear();
        // A null product list skips the loop, so the total is just the freight.
        for (int i = 0; orderBean.orderProductResponses != null && i < orderBean.orderProductResponses.size(); i++) {
            if(orderBean.orderProductResponses.get(i).orderProductPriceResponses != null) {
                for (int j = 0; j < orderBean.orderProductResponses.get(i).orderProductPriceResponses.size(); j++) {
                    if (BigDecimalUtils.compare(orderBean.orderProductResponses.get(i).orderProductPriceResponses.get(j).num, "0") > 0) {
                        OfferOrderProductListBean productListBean = new OfferOrderProductListBean(orderBean.orderProductResponses.get(i).orderProductPriceResponses.get(j).id,
                                orderBean.orderProductResponses.get(i).orderProductPriceResponses.get(j).num);
                        offerOrderProductList.add(productListBean);
                        count = count + BigDecimalUtils.multiply(orderBean.orderProductResponses.get(i).orderProductPriceResponses.get(j).price, orderBean.orderProductResponses.get(i).orderProductPriceResponses.get(j).num);
                    }
                }
            }
        }
        // When present, freightPrice must be numeric text; otherwise parseDouble throws
        // NumberFormatException.
        if (orderBean.freightPrice != null) {
            count += Double.parseDouble(orderBean.freightPrice);
        }
        tvOrderPrice.setText(BigDecimalUtils.format(count, 2).toString());
    }

    @Override
    public void onDestroy() {
        // Unbinding the views and unregistering from the bus means no late event reaches the
        // destroyed screen.
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @BindView(R.id.tvDh)
    TextView tvDh;
    @BindView(R.id.tvLxkf)
    TextView tvLxkf;
    @BindView(R.id.viewLxkf)
    View viewLxkf;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvHintInfo)
    TextView tvHintInfo;
    @BindView(R.id.tvHintCar)
    TextView tvHintCar;
    @BindView(R.id.tvCcrq)
    TextView tvCcrq;
    @BindView(R.id.viewRight)
    View viewRight;
    @BindView(R.id.tvZlyd)
    TextView tvZlyd;
    @BindView(R.id.viewZlyd)
    View viewZlyd;
    /**
     * Each adapter holds the list declared after it and redraws from it on notifyDataSetChanged.
     */
    GvImageAdapter infoAdapter;
    List<String> infoImages;
    GvImageAdapter carAdapter;
    List<String> carImages;
    /**
     * Payload for payOfferOrder; only refreshPayData fills it.
     */
    private List<OfferOrderProductListBean> offerOrderProductList;
    /**
     * Null until orderDetail succeeds; onClick checks it before use.
     */
    DataObjectBean orderBean;

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        // Until the detail has loaded, every view except back is ignored.
        if (orderBean == null && v.getId() != R.id.ivBack) {
            return;
        }
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvLeft:
                // The button's current label selects the action set by the status switch in
                // orderDetail.
                orderDoEvent(tvLeft.getText().toString());
                break;
            case R.id.tvRight:
                orderDoEvent(tvRight.getText().toString());
                break;
            case R.id.tvDh:
                // The toast is shown when either coordinate is null.
                if (orderBean.longitude == null || orderBean.latitude == null) {
                    ToastUtil.show("暂无具体地址");
                    return;
                }
                // The menu entries double as the keys matched in onItemClick below.
                List<String> items = new ArrayList<>();
                items.add("高德地图");
                items.add("百度地图");
                BottomMenuFra bottomMenuFra = new BottomMenuFra();
                bottomMenuFra.setItems(items).setOnItemClick(new BottomMenuFra.OnItemClick() {

                    @Override
                    public void onItemClick(int position) {
                        switch (items.get(position)) {
                            case "高德地图":
                                // The first map app receives the stored coordinate strings
                                // unchanged.
                                new MapNavigationUtil(mContext).goToGaodeMap(orderBean.latitude,
                                        orderBean.longitude, orderBean.storeName);
                                break;
                            case "百度地图":
                                // Parses the strings and converts them with GCJ2BD before handing
                                // them to the second map app; non-numeric text would throw here.
                                LatLng desLatLng = new LatLng(Double.parseDouble(orderBean.latitude),
                                        Double.parseDouble(orderBean.longitude));
                                desLatLng = MapNavigationUtil.GCJ2BD(desLatLng);
                                new MapNavigationUtil(mContext).goToBaiduMap("" + desLatLng.latitude,
                                        "" + desLatLng.longitude, orderBean.storeName);
                                break;
                        }
                    }
                }).show(getSupportFragmentManager(), "Menu");
                break;
            case R.id.tvLxkf:
                // Routed by label like the bottom buttons, so its text must match a case in
                // orderDoEvent.
                orderDoEvent(tvLxkf.getText().toString());
                break;
            case R.id.tvProductSqtk:
                b.putSerializable("bean", orderBean);
                // Type 0 and type 1 open the same refund screen in two modes.
                b.putInt("type", 0);
                ActivitySwitcher.startFragment(this, RefundOrderFra.class, b);
                break;
            case R.id.tvServiceSqtk:
                b.putSerializable("bean", orderBean);
                b.putInt("type", 1);
                ActivitySwitcher.startFragment(this, RefundOrderFra.class, b);
                break;
            case R.id.tvZlyd:
                // Same reorder as the 再来一单 case in orderDoEvent.
                List<String> arrList = new ArrayList<>();
                for (int i = 0; i < orderBean.orderProductResponses.size(); i++) {
                    String specs = orderBean.orderProductResponses.get(i).productName;
                    arrList.add(specs);
                }
                submitOfferOrder(orderBean.userCarMsgId, orderBean.type, orderBean.storeId, arrList);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // MPermissions dispatches the result through the generated proxy to the methods annotated
        // with 1003.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void checkPmsLocation() {
        // Requests CALL_PHONE under code 1003; the result lands in pmsLocationSuccess or
        // pmsLocationError.
        MPermissions.requestPermissions(this, 1003, Manifest.permission.CALL_PHONE);
    }

    @PermissionGrant(1003)
    public void pmsLocationSuccess() {
        // Runs on grant and dials kefuTel.
        TellUtil.tell(mContext, kefuTel);
    }

    @PermissionDenied(1003)
    public void pmsLocationError() {
        // Runs on denial and asks the user to enable the phone permission.
        ToastUtil.show("请设置电话权限");
    }

}
