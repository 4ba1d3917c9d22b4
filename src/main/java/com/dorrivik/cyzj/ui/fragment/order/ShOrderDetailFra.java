/*
 * Shows the detail of one after-sales (refund) request, chosen by the "id" fragment argument, and
 * lets the user act on it. onCreateView binds the views and calls initView, which reads the id,
 * starts the detail request and wires up the goods list and click handlers. A successful detail
 * response fills orderBean and orderNum, and its status sets the labels and visibility of the two
 * bottom buttons and highlights the progress markers. A tap passes the button's current label to
 * orderDoEvent, which opens a dialog and then sends a cancel, logistics-number or delete request.
 * Each of those, on success, posts an OrderEvent and closes the host screen; every error callback
 * is empty, so a failed request leaves the screen as it was.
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
import com.dorrivik.cyzj.bean.DataObjectBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.event.OrderEvent;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.rong.RongUtil;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.dialog.InputWlInfoDialog;
import com.dorrivik.cyzj.ui.fragment.order.adapter.OrderGoodsAdapter;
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

/**
 * Acts as its own View.OnClickListener, so a single onClick routes taps on the contact text and
 * both bottom buttons by view id.
 */
public class ShOrderDetailFra extends TitleFragment implements View.OnClickListener {


    /**
     * view1 to view4 are progress markers: the status switch gives view2, view3 and view4 the
     * filled background as the refund advances, and this class never changes view1.
     */
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;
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
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.line33)
    View line33;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    /**
     * id comes from the arguments and keys the detail, cancel and logistics requests. orderNum is
     * set only by a successful detail response and is the value the delete request sends.
     */
    private String id;
    private String orderNum;


    Unbinder unbinder;

    OrderGoodsAdapter adapter;
    /**
     * A raw list that the adapter holds by reference: the detail callback appends to it and then
     * notifies the adapter, so assigning a new list object would stop it reaching the screen.
     */
    private List itemList;
    /**
     * Stays null until the detail request succeeds, which is why the contact handler checks it.
     */
    DataObjectBean orderBean;


    @Override
    public String getTitleName() {
        return "售后详情";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order_detail_sh, container, false);
        // Binding has to run before initView, because initView and the callbacks it starts use the
        // bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The id must be read first, because orderDetail puts it in the request map on the next
        // line.
        id = getArguments().getString("id");

        // The success callback writes to itemList and adapter, which are created in the lines
        // below, so both must exist by the time a response is delivered.
        orderDetail();
        itemList = new ArrayList();
        adapter = new OrderGoodsAdapter(getContext(), itemList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Taps on goods rows are accepted but do nothing.
        adapter.setOnItemClickListener(new OrderGoodsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {

            }
        });
        tvLxkf.setOnClickListener(this);
        // These method references reach the same onClick as the listener on tvLxkf.
        tvLeft.setOnClickListener(this::onClick);
        tvRight.setOnClickListener(this::onClick);

    }

    /**
     * 售后详情
     */
    private void orderDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);

        mOkHttpHelper.get(getContext(), Url.selectAfterSales, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean info) {
                orderBean = info.data;
                orderNum = orderBean.orderNum;
                // Status decides the label, not the action: later taps dispatch on the label text.
                // For example, status "2" sets the left button to "撤销申请" and the right one to
                // "填写物流单号" and highlights view2, so a tap on the right opens the logistics dialog.
                // An unmatched status keeps the layout's own labels.
                switch (orderBean.status) {
                    case "1":
                        tvLeft.setText("撤销申请");
                        tvRight.setVisibility(View.GONE);
                        break;
                    case "2":
                        tvLeft.setText("撤销申请");
                        tvRight.setText("填写物流单号");
                        view2.setBackgroundResource(R.drawable.bg_rect_0673ec_50dp);
                        break;
                    // A rejected request hides both buttons and the third step with its connecting
                    // lines, and rewrites the last step's text to a two-line merchant-rejected,
                    // refund-failed message.
                    case "3":
                        tvLeft.setVisibility(View.GONE);
                        tvRight.setVisibility(View.GONE);
                        line3.setVisibility(View.GONE);
                        line33.setVisibility(View.GONE);
                        view3.setVisibility(View.GONE);
                        tv3.setVisibility(View.GONE);

                        tv4.setText("商家拒绝\n退款失败");
                        break;
                    // Statuses "4" and "5" share one branch: steps two and three are highlighted
                    // and no button is shown.
                    case "4":
                    case "5":
                        view2.setBackgroundResource(R.drawable.bg_rect_0673ec_50dp);
                        view3.setBackgroundResource(R.drawable.bg_rect_0673ec_50dp);
                        tvLeft.setVisibility(View.GONE);
                        tvRight.setVisibility(View.GONE);
                        break;
                    // Every step is highlighted, and the only action left is the right button
                    // relabelled for deletion.
                    case "6":
                        view2.setBackgroundResource(R.drawable.bg_rect_0673ec_50dp);
                        view3.setBackgroundResource(R.drawable.bg_rect_0673ec_50dp);
                        view4.setBackgroundResource(R.drawable.bg_rect_0673ec_50dp);
                        tvLeft.setVisibility(View.GONE);
                        tvRight.setText("删除订单");
                        break;
                    default:
                        break;
                }
                // The goods are appended, not replaced, so running orderDetail a second time on
                // the same list would show each item twice.
                if (!ListUtil.isEmpty(orderBean.refundProductResponses)) {
                    itemList.addAll(orderBean.refundProductResponses);
                    adapter.notifyDataSetChanged();
                }
                tvRefundPrice.setText("退款金额：¥" + orderBean.refundPrice);
                tvOrderNum.setText(orderBean.orderNum);
                tvCreateTime.setText(orderBean.createTime);
                // When the audit time is empty, the whole audit-time row is hidden instead of
                // showing a blank value.
                if (!StringUtil.isEmpty(orderBean.auditTime)) {
                    tvAuditTime.setText(orderBean.auditTime);
                } else {
                    llAuditTime.setVisibility(View.GONE);
                }
                tvRefundReason.setText(orderBean.refundReason);
                tvRemark.setText(orderBean.remark);
                tvCreateTime.setText(orderBean.createTime);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 取消退款
     */
    private void cancelRefund() {
        Map<String, String> map = new HashMap<>();
        map.put("id",id);
        // Cancels by the after-sales id. On success it closes the host first and then posts
        // OrderEvent 5.
        mOkHttpHelper.get(getContext(), Url.cancelRefund, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean info) {

                act.finishSelf();
                EventBus.getDefault().post(new OrderEvent(5));
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


    //   5 ： 删除订单
    private void orderOperation(String id, String type) {
        // Despite its name, the id parameter carries the order number, and the request is sent as
        // a JSON post rather than through the get helper.
        Map<String, Object> map = new HashMap<>();
        map.put("orderNum", id);
        map.put("operationType", type);
        mOkHttpHelper.post_json(getContext(), Url.orderOperation, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean info) {
                // Here the event is posted before the host is closed, the reverse of the order in
                // cancelRefund.
                EventBus.getDefault().post(new OrderEvent(6));
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 填写物流单号
     *
     * @param logisticsType 物流类型
     * @param logisticsNum  物流单号
     */
    private void saveLogisticsNum(String logisticsType, String logisticsNum) {
        // The id comes from the field, and the type and number come from the dialog. Success posts
        // OrderEvent 7 and closes the host.
        Map<String, String> map = new HashMap<>();
        map.put("id", this.id);
        map.put("logisticsType", logisticsType);
        map.put("logisticsNum", logisticsNum);

        mOkHttpHelper.get(getContext(), Url.saveLogisticsNum, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean info) {
                EventBus.getDefault().post(new OrderEvent(7));
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Dispatch is on the exact label strings set in orderDetail, so a label changed in one place
     * but not the other makes the tap do nothing. Each request is sent only from a dialog's
     * confirm callback, and OnLeftClick is empty.
     */
    private void orderDoEvent(String type) {
        Bundle bundle = new Bundle();
        switch (type) {
            case "撤销申请": {
                new NormalDialog(getContext(), "确定要撤销申请退款吗？", "取消", "确定", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        cancelRefund();
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                }).show();
            }
            break;

            case "填写物流单号": {
                // Only onConfirm sends anything: its type and number go straight to
                // saveLogisticsNum, and onConfirmDsp is ignored.
                new InputWlInfoDialog(mContext, new InputWlInfoDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String type, String num) {
                        saveLogisticsNum(type, num);
                    }

                    @Override
                    public void onConfirmDsp(String type, String num) {

                    }
                }
                ).show();
            }
            break;
            case "删除订单": {
                new NormalDialog(getContext(), "确定要删除该订单吗？", "取消", "确定", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        // The delete request uses the orderNum field filled by the detail
                        // response, not the after-sales id, with operation type "5".
                        orderOperation(orderNum, "5");
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                }).show();
            }
            break;

        }
    }

    @Override
    public void onClick(View v) {
        // Button labels are read at tap time, so they reflect the last status applied by
        // orderDetail.
        switch (v.getId()) {
            case R.id.tvLeft:
                orderDoEvent(tvLeft.getText().toString());
                break;
            case R.id.tvRight:
                orderDoEvent(tvRight.getText().toString());
                break;
            case R.id.tvLxkf:
                // 详情尚未加载时不处理
                if (orderBean != null) {
                    // Opens a conversation with the detail's forUserId, using forStoreName as the
                    // title.
                    RongUtil.startConversation(mContext, orderBean.forUserId, orderBean.forStoreName);
                }
                break;

        }

    }

    /**
     * Looks up the store's chat account by storeId, opens a conversation with the shop owner, and
     * refreshes RongIM's cached user info with the store name and logo so the chat shows them.
     */
    private void startIM(String storeId) {
        Map<String, String> map = new HashMap<>();
        map.put("storeId", storeId);
        OkHttpHelper.getInstance().get(mContext, Url.selectRongOfStoreId, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean info) {
                RongUtil.startConversation(mContext, info.data.shopownerId, info.data.storeName);
                RongIM.getInstance().refreshUserInfoCache(
                        new UserInfo(info.data.shopownerId, info.data.storeName,
                                Uri.parse(info.data.logo)));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

}
