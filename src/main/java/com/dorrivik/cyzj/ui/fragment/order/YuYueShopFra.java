/*
 * Shows an order's installation store, state, order number, in-store services and contact, taken
 * from the order detail request for the "orderId" argument. initView creates an empty service list
 * and its adapter, wires the confirm button, then starts the request. The response sets orderBean
 * and appends rows to the shared service list. The confirm button opens a chat with the service
 * store when one is named, otherwise with the ordering store, and does nothing until the detail
 * has loaded.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.DataObjectBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.rong.RongUtil;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.order.adapter.OrderServiceAdapter;
import com.dorrivik.cyzj.utils.ListUtil;
import com.dorrivik.cyzj.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 预约安装：显示订单的安装门店、到店服务和联系人，预约时间通过“联系门店预约”与门店在聊天里商定
 * （后台没有提交预约的接口）。参数 orderId。
 */
public class YuYueShopFra extends TitleFragment {

    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvContactsName)
    TextView tvContactsName;
    @BindView(R.id.tvContactsMobile)
    TextView tvContactsMobile;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    Unbinder unbinder;

    /**
     * Backing list of serviceAdapter. Rows are appended to it in place, and the adapter sees them
     * once it is notified.
     */
    private List<DataListBean> serviceList;
    private OrderServiceAdapter serviceAdapter;
    /**
     * Null until the detail response arrives. The confirm click checks it so taps made before
     * loading are ignored.
     */
    private DataObjectBean orderBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_yuyue_shop, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        serviceList = new ArrayList<>();
        serviceAdapter = new OrderServiceAdapter(getContext(), serviceList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(serviceAdapter);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the response arrives does nothing.
                if (orderBean == null) {
                    return;
                }
                // 有服务门店时找服务门店，否则找下单门店
                if (!StringUtil.isEmpty(orderBean.forStoreName)) {
                    RongUtil.startConversation(mContext, orderBean.forUserId, orderBean.forStoreName);
                } else {
                    RongUtil.startConversation(mContext, orderBean.shopownerId, orderBean.storeName);
                }
            }
        });
        orderDetail();
    }

    private void orderDetail() {
        Map<String, String> params = new HashMap<>();
        // Arguments with an "orderId" string must be set before the view is created, because
        // getArguments() is dereferenced here.
        params.put("id", getArguments().getString("orderId"));
        mOkHttpHelper.get(getContext(), Url.selectOrderDetail, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null bound view means onDestroyView has already unbound the fragment, so a
                // late response is dropped before any view is touched.
                if (tvState == null) {
                    return;
                }
                orderBean = resultBean.data;
                // Only status codes "6", "7" and "8" get a label; any other code clears the text.
                switch (orderBean.status) {
                    case "6":
                        tvState.setText("待预约");
                        break;
                    case "7":
                        tvState.setText("已预约，待安装");
                        break;
                    case "8":
                        tvState.setText("已安装，待确认");
                        break;
                    default:
                        tvState.setText("");
                        break;
                }
                tvStoreName.setText(StringUtil.isEmpty(orderBean.forStoreName) ? orderBean.storeName : orderBean.forStoreName);
                tvOrderNum.setText("订单编号：" + orderBean.orderNum);
                if (!ListUtil.isEmpty(orderBean.settlementServeResponses)) {
                    // Settlement services are added first, then order products of type "2". For
                    // example, 2 settlement services plus products of types "1", "2" and "2" give
                    // 4 rows, in that order.
                    serviceList.addAll(orderBean.settlementServeResponses);
                    serviceAdapter.notifyDataSetChanged();
                }
                // 购买的本身就是服务(type "2")时, 这些商品行也是到店服务
                if (!ListUtil.isEmpty(orderBean.productResponseList)) {
                    // Only the beans of type "2" are added; the rest of productResponseList is not
                    // shown in this list.
                    for (DataListBean bean : orderBean.productResponseList) {
                        if ("2".equals(bean.type)) {
                            serviceList.add(bean);
                        }
                    }
                    // This is called whenever the product list is non-empty, even if no type "2"
                    // row was added.
                    serviceAdapter.notifyDataSetChanged();
                }
                // Without a contact name both contact lines keep their layout text. The mobile
                // number is only shown together with the name.
                if (!StringUtil.isEmpty(orderBean.contactsName)) {
                    tvContactsName.setText("联系人：" + orderBean.contactsName);
                    tvContactsMobile.setText("联系人电话：" + orderBean.contactsMobile);
                }
            }

            // On failure nothing is updated: orderBean stays null and the confirm button stays
            // inactive.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind nulls the bound views, and the null check at the start of onSuccess relies on
        // that.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "预约安装";
    }
}
