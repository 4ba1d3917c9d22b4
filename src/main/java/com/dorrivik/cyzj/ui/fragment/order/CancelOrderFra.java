/*
 * Lets the user cancel an order by picking a reason from a server-supplied list or typing a
 * free-text remark. Arguments "type" and "orderNum" are read once when the view is built.
 * getReasons then fills the list and appends a local last entry that has no id. Each tap on a
 * reason updates resonId and cancelReason and shows or hides the remark box. The confirm button
 * sends the request through one of two endpoints chosen by type; on success it posts OrderEvent(0)
 * on EventBus and closes the hosting activity.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.ResultDataListBean;
import com.dorrivik.cyzj.event.OrderEvent;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.order.adapter.CancelReasonAdapter;
import com.dorrivik.cyzj.utils.StringUtil;
import com.dorrivik.cyzj.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class CancelOrderFra extends TitleFragment {

    /**
     * Backing list shared with CancelReasonAdapter. Server reasons come first and the locally
     * added entry is always last, which the click handler relies on.
     */
    List<DataListBean> reasons;
    CancelReasonAdapter adapter;
    @BindView(R.id.rvReason)
    RecyclerView rvReason;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    Unbinder unbinder;

    /**
     * A value of 1 selects the cancelOrder endpoint; any other value, including 0 from a missing
     * argument, selects orderOperation.
     */
    private int type;
    private String orderNum;
    /**
     * Both fields are set only by the reason click handler and read by the two confirm methods.
     */
    private String resonId;
    private String cancelReason;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_cancel_order, container, false);

        // Views must be bound before initView, which uses rvReason, etRemark and tvConfirm
        // straight away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();

        return rootView;
    }

    private void initView() {
        // getArguments() must be non-null, or this throws before anything is shown.
        this.type = getArguments().getInt("type");
        this.orderNum = getArguments().getString("orderNum");

        reasons = new ArrayList<>();
        rvReason.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CancelReasonAdapter(mContext, reasons);
        rvReason.setAdapter(adapter);
        // Example with three server reasons (size 4): position 1 stores that reason's text and id
        // and hides the remark; position 3 is the appended entry.
        adapter.setOnItemClickListener(new CancelReasonAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                adapter.setSelectPosition(position);
                // The last entry is the free-text "other" reason
                if (position == (reasons.size() - 1)) {
                    // Null resonId and cancelReason mark the free-text choice. Both confirm paths
                    // then accept the request only if the remark is non-empty.
                    resonId = null;
                    cancelReason = null;
                    etRemark.setVisibility(View.VISIBLE);
                } else {
                    cancelReason = reasons.get(position).reson;
                    resonId = reasons.get(position).id;
                    etRemark.setVisibility(View.GONE);
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {
                    cancelOrder();
                } else {
                    orderOperation();
                }
            }
        });

        getReasons();
    }

    private void getReasons() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", userId);

        // Success appends to the list the adapter already holds, so a second call would duplicate
        // every reason.
        mOkHttpHelper.get(getContext(), Url.selectReason, map, new SpotsCallBack<ResultDataListBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultDataListBean result) {
                if (result.data != null) {
                    reasons.addAll(result.data);
                }

                // The extra entry is added even when data is null, so the list is never empty
                // after a successful load.
                DataListBean bean = new DataListBean();
                bean.reson = "其它";
                reasons.add(bean);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    /**
     * Sends operationType "1" as JSON. A selected reason is sent by id only and the remark is then
     * ignored; otherwise the remark is sent.
     */
    private void orderOperation() {
        if (resonId == null && StringUtil.isEmpty(etRemark.getText().toString())) {
            ToastUtil.show("请选择或输入退款原因");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("operationType", "1");
        map.put("orderNum", orderNum);
        // When resonId is null, the check above has already ensured the remark is non-empty, so
        // the remark branch always runs here.
        if (this.resonId != null) {
            map.put("resonId", resonId);
        } else if (!StringUtil.isEmpty(etRemark.getText().toString())) {
            map.put("remark", etRemark.getText().toString());
        }

        mOkHttpHelper.post_json(getContext(), Url.orderOperation, map, new SpotsCallBack<ResultDataListBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultDataListBean result) {
                ToastUtil.show("取消成功！");
                EventBus.getDefault().post(new OrderEvent(0));
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    /**
     * Sends the reason as text rather than id, under the key cancelReason, with orderNum passed as
     * offerOrderId over GET.
     */
    private void cancelOrder() {
        if (resonId == null && StringUtil.isEmpty(etRemark.getText().toString())) {
            ToastUtil.show("请选择或输入退款原因");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("offerOrderId", orderNum);
        // This tests cancelReason while the guard above tests resonId. A server entry sets both,
        // and the appended entry clears both.
        if (this.cancelReason != null) {
            map.put("cancelReason", cancelReason);
        } else if (!StringUtil.isEmpty(etRemark.getText().toString())) {
            map.put("cancelReason", etRemark.getText().toString());
        }

        mOkHttpHelper.get(getContext(), Url.cancelOrder, map, new SpotsCallBack<ResultDataListBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultDataListBean result) {
                ToastUtil.show("取消成功！");
                EventBus.getDefault().post(new OrderEvent(0));
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    @Override
    public String getTitleName() {
        return "取消订单";
    }
}
