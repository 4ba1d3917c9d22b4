/*
 * Shows one refund order and lets the user act on it according to its status. initView reads the
 * order id from the arguments, issues the detail request and wires the goods list and three
 * clickable text views. When the detail arrives, orderDetail's callback fills the fields, colours
 * the progress markers and sets the labels of the two bottom buttons. Those labels are the state
 * that drives later actions: onClick reads the current text of tvLeft or tvRight, and orderDoEvent
 * maps it to a confirmation dialog, the logistics input dialog or the logistics page. The revoke,
 * delete and logistics requests all send the same id, post an OrderEvent and call
 * act.finishSelf().
 */
package com.dorrivik.cyzj.ui.fragment.order;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.event.OrderEvent;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.rong.RongUtil;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.dialog.InputWlInfoDialog;
import com.dorrivik.cyzj.ui.fragment.order.adapter.DspOrderGoodsShAdapter;
import com.dorrivik.cyzj.utils.ListUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.dorrivik.cyzj.view.NormalDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class DspShOrderDetailFra extends TitleFragment implements View.OnClickListener {
    /**
     * view1 to view4 are the progress markers; orderDetail gives view2 to view4 the
     * bg_rect_0673ec_50dp background as the status advances, while view1 keeps its layout look.
     */
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;
    /**
     * Captions under the markers; only tv3 and tv4 are changed, and only for status "3".
     */
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tvRefundPrice)
    TextView tvRefundPrice;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvAuditTime)
    TextView tvAuditTime;
    @BindView(R.id.llAuditTime)
    LinearLayout llAuditTime;
    @BindView(R.id.tvRefundReason)
    TextView tvRefundReason;
    @BindView(R.id.llSendTime)
    LinearLayout llSendTime;
    @BindView(R.id.tvLxkf)
    TextView tvLxkf;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    Unbinder unbinder;
    /**
     * Refund order id from the arguments under key "id"; every request here sends it, as "id" or
     * "refundOrderId", and the logistics page receives it as "orderId".
     */
    private String id;
    /**
     * Null until the detail request succeeds; onClick checks it before starting the
     * customer-service chat.
     */
    DataObjectBean orderBean;
    DspOrderGoodsShAdapter adapter;
    /**
     * Backing list shared with adapter; orderDetail appends to this same instance and then
     * notifies the adapter, so it must not be replaced.
     */
    private List<DataListBean> itemList;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.line33)
    View line33;
    private String orderNum;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order_detail_sh_dsp, container, false);
        // Fills the @BindView fields through DspShOrderDetailFra_ViewBinding; this must happen
        // before initView, which touches recyclerView and the text views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The fragment must be given an arguments Bundle carrying "id"; without one getArguments()
        // returns null and this line throws.
        id = getArguments().getString("id");

        // The request is issued before itemList and adapter are assigned, and its onSuccess uses
        // both, so it relies on the response arriving after the rest of initView has run.
        orderDetail();

        itemList = new ArrayList<>();
        adapter = new DspOrderGoodsShAdapter(getContext(), itemList, "3");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // tvLxkf is registered with this and the two buttons with a method reference to onClick;
        // both routes reach the same switch.
        tvLxkf.setOnClickListener(this);
        tvLeft.setOnClickListener(this::onClick);
        tvRight.setOnClickListener(this::onClick);
    }


    /**
     * Fetches the refund detail by id with a GET and renders it on success; the onError handler is
     * empty, so a failed request leaves the layout's default text and buttons in place.
     */
    private void orderDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        mOkHttpHelper.get(getContext(), Url.selectRefundOrderDetail, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                orderBean = resultBean.data;
                orderNum = orderBean.orderNum;
                //根据退款状态设置底部按钮和进度
                switch (orderBean.status) {
                    // Each status rewrites the button text that onClick later uses as the action
                    // key, and colours the markers up to its step. A status outside "1" to "5"
                    // changes neither buttons nor markers; a null status throws
                    // NullPointerException, because a Java switch on a String calls hashCode.
                    // Status "1" keeps only the revoke button and colours nothing past view1.
                    case "1":
                        tvLeft.setText("撤销申请");
                        tvRight.setVisibility(View.GONE);
                        break;
                    // Example: status "2" keeps both buttons, labelled revoke and
                    // fill-in-tracking-number, and colours view2 only.
                    case "2":
                        tvLeft.setText("撤销申请");
                        tvRight.setText("填写物流单号");

                        view2.setBackgroundResource(R.drawable.bg_rect_0673ec_50dp);
                        break;
                    // Status "3" hides the third step together with both connector lines and
                    // rewrites tv4 as a merchant-refused, refund-failed caption; only the delete
                    // action remains.
                    case "3":
                        tvLeft.setVisibility(View.GONE);
                        tvRight.setText("删除订单");

                        line3.setVisibility(View.GONE);
                        line33.setVisibility(View.GONE);
                        view3.setVisibility(View.GONE);
                        tv3.setVisibility(View.GONE);
                        tv4.setText("商家拒绝\n退款失败");

                        break;
                    // Status "4" leaves only the view-logistics action, which opens WuLiuInfoFra.
                    case "4":
                        view2.setBackgroundResource(R.drawable.bg_rect_0673ec_50dp);
                        view3.setBackgroundResource(R.drawable.bg_rect_0673ec_50dp);

                        tvLeft.setVisibility(View.GONE);
                        tvRight.setText("查看物流");
                        break;
                    // Status "5" colours view2 through view4 and leaves only the delete action.
                    case "5":
                        view2.setBackgroundResource(R.drawable.bg_rect_0673ec_50dp);
                        view3.setBackgroundResource(R.drawable.bg_rect_0673ec_50dp);
                        view4.setBackgroundResource(R.drawable.bg_rect_0673ec_50dp);

                        tvLeft.setVisibility(View.GONE);
                        tvRight.setText("删除订单");
                        break;
                }
                // When ListUtil.isEmpty reports the list empty, the RecyclerView stays blank;
                // nothing clears itemList first, so each run of this callback appends to what is
                // already there.
                if (!ListUtil.isEmpty(orderBean.orderProductResponses)) {
                    itemList.addAll(orderBean.orderProductResponses);
                    adapter.notifyDataSetChanged();
                }

                // refundPrice is appended as is after the label and currency sign, e.g. 12.50
                // shows as 退款金额：¥12.50.
                tvRefundPrice.setText("退款金额：¥" + orderBean.refundPrice);
                tvOrderNum.setText(orderBean.orderNum);
                tvCreateTime.setText(orderBean.createTime);
                // An empty audit time hides the whole audit row instead of showing a blank value.
                if (!StringUtil.isEmpty(orderBean.auditTime))
                    tvAuditTime.setText(orderBean.auditTime);
                else
                    llAuditTime.setVisibility(View.GONE);
                tvRefundReason.setText(orderBean.refundReason);

                tvCreateTime.setText(orderBean.createTime);

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


    /**
     * GET that revokes the refund application; on success it calls act.finishSelf() first and then
     * posts OrderEvent(5).
     */
    private void revokeRefund() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        mOkHttpHelper.get(getContext(), Url.revokeRefund, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                act.finishSelf();

                EventBus.getDefault().post(new OrderEvent(5));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * Deletes the refund order; unlike revokeRefund, it posts OrderEvent(6) before
     * act.finishSelf(), and it builds its callback from getContext() rather than mContext.
     */
    private void deleteRefundOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        mOkHttpHelper.get(getContext(), Url.deleteRefundOrder, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                EventBus.getDefault().post(new OrderEvent(6));
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * InputWlInfoDialog's onConfirmDsp ends here (it calls onConfirm too, left empty as in
     * DspShOrderFra, so the request goes once). code is the carrier code and num the
     * tracking number. Unlike the other requests, this one is posted as JSON.
     */
    private void saveLogisticsNum(String code, String num) {
        // refundOrderId carries the same id as the detail request, and contactsName and
        // logisticsCode both receive the carrier code.
        Map<String, Object> map = new HashMap<>();
        map.put("refundOrderId", id);
        map.put("contactsName", code);
        map.put("logisticsCode", code);//物流公司编码
        map.put("logisticsNo", num);//物流编号

        // On success it posts OrderEvent(7) and then calls act.finishSelf(); the onError handler
        // is empty.
        mOkHttpHelper.post_json(getContext(), Url.fillLogistics, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                EventBus.getDefault().post(new OrderEvent(7));
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * Maps a button label to its action, so these strings must match the ones orderDetail sets
     * exactly; a label that matches no case does nothing. The bundle is filled only in the
     * view-logistics case.
     */
    private void orderDoEvent(String content) {
        Bundle bundle = new Bundle();
        switch (content) {
            case "撤销申请":
                // Revoke needs confirmation: only the right button sends revokeRefund, and the
                // left button's handler is empty.
                new NormalDialog(getContext(), "确定要撤销申请退款吗？", "取消", "确定", true)
                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnRightClick() {

                                revokeRefund();
                            }

                            @Override
                            public void OnLeftClick() {

                            }
                        }).show();
                break;

            case "填写物流单号":
                new InputWlInfoDialog(mContext, new InputWlInfoDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String code, String text) {
                    }


                    @Override
                    public void onConfirmDsp(String code, String name) {
                        // The dialog's second value, named name here, becomes saveLogisticsNum's
                        // num, which is sent as logisticsNo.
                        saveLogisticsNum(code, name);
                    }
                }).show();
                break;

            case "删除订单":
                new NormalDialog(getContext(), "确定要删除该订单吗？", "取消", "确定", true)
                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnRightClick() {
                                deleteRefundOrder();
                            }

                            @Override
                            public void OnLeftClick() {

                            }
                        }).show();
                break;
            case "查看物流":
                // WuLiuInfoFra receives this refund id under "orderId" and is opened through
                // ActivitySwitcher.
                bundle.putString("orderId", id);
                ActivitySwitcher.startFragment(getActivity(), WuLiuInfoFra.class, bundle);
                break;
        }
    }


    /**
     * Dispatches by view id, but for tvLeft and tvRight the action comes from their current text
     * rather than from the id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLxkf:
                // Before the detail loads, orderBean is null and tapping contact does nothing;
                // after that, the chat opens with forUserId and forStoreName from the detail.
                if (orderBean != null)
                    RongUtil.startConversation(mContext, orderBean.forUserId, orderBean.forStoreName);
                break;
            case R.id.tvLeft:
                orderDoEvent(tvLeft.getText().toString());
                break;
            case R.id.tvRight:
                orderDoEvent(tvRight.getText().toString());
                break;
        }
    }

    /**
     * Resolves a store id to its owner through selectRongOfStoreId, opens a RongIM conversation
     * with shopownerId, then refreshes RongIM's cached UserInfo for that id with the store name
     * and logo URI.
     */
    private void startIM(String storeId) {
        Map<String, String> map = new HashMap<>();
        map.put("storeId", storeId);
        OkHttpHelper.getInstance().get(mContext, Url.selectRongOfStoreId, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                RongUtil.startConversation(mContext, bean.data.shopownerId, bean.data.storeName);
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(bean.data.shopownerId, bean.data.storeName,
                        Uri.parse(bean.data.logo)));
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public String getTitleName() {
        return "售后详情";
    }

}
