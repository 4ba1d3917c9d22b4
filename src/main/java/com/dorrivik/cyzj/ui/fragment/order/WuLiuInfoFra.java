/*
 * Loads tracking data for the order id passed in the arguments from Url.selectLogistics, in a
 * single request per view creation. The response fills the carrier name and tracking number text
 * views. It also fills list, which WuLiuAdapter displays in reverse order of the response.
 * logisticsNo is filled from the same response and read by the copy button, which puts it on the
 * clipboard. onDestroyView unbinds the views, and the response callback checks for that before
 * touching them.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.order.adapter.WuLiuAdapter;
import com.dorrivik.cyzj.utils.ListUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.dorrivik.cyzj.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 物流信息
 */
public class WuLiuInfoFra extends TitleFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvExpressName)
    TextView tvExpressName;
    @BindView(R.id.tvExpressNo)
    TextView tvExpressNo;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.llInfo)
    LinearLayout llInfo;
    /**
     * orderId comes from the arguments. logisticsNo stays null until a successful response sets
     * it.
     */
    private String orderId;
    private WuLiuAdapter adapter;
    private List<DataListBean> list;
    private String logisticsNo;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_wuliu, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // getArguments() must be non-null, and its "orderId" is the only parameter sent to the
        // server.
        orderId = getArguments().getString("orderId");
        list = new ArrayList<>();
        adapter = new WuLiuAdapter(mContext, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("simple text", logisticsNo);
                // Copies whatever logisticsNo holds at tap time, so the result depends on whether
                // the response has already arrived.
                cm.setPrimaryClip(mClipData);
                ToastUtil.show("复制成功！");
            }
        });

        // Only one request is made, with no paging and no pull-to-refresh on this screen.
        getOrderTracesByJson();
    }

    @Override
    public String getTitleName() {
        return "物流信息";
    }

    /**
     * 物流信息
     */
    public void getOrderTracesByJson() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);

        mOkHttpHelper.get(mContext, Url.selectLogistics, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // After onDestroyView, unbind has set the views to null. A response arriving later
                // returns here instead of touching released views.
                if (tvExpressName == null) {
                    return;
                }
                if (!StringUtil.isEmpty(resultBean.data.logisticsName)) {
                    //物流名称
                    tvExpressName.setText(resultBean.data.logisticsName);
                }

                // When both names are non-empty, contactsName is written last and is the text that
                // stays shown.
                if (!StringUtil.isEmpty(resultBean.data.contactsName)) {
                    tvExpressName.setText(resultBean.data.contactsName);
                }

                //物流单号
                tvExpressNo.setText("物流单号：" + resultBean.data.logisticsNo);
                logisticsNo = resultBean.data.logisticsNo;

                // list is filled only when traces has entries. Otherwise llNoData and llInfo keep
                // whatever visibility the layout gives them.
                if (!ListUtil.isEmpty(resultBean.data.traces)) {
                    llNoData.setVisibility(View.GONE);
                    // The whole list is reversed after appending. Traces A, B, C from the server
                    // are shown as C, B, A.
                    list.addAll(resultBean.data.traces);
                    //反序
                    Collections.reverse(list);

                    llInfo.setVisibility(View.VISIBLE);
                }

                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null. The null check on tvExpressName in onSuccess
        // relies on this.
        unbinder.unbind();
    }
}
