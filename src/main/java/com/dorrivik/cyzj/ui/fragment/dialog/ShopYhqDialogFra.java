/*
 * Bottom dialog fragment that lists a store's coupons in a RecyclerView and lets the user claim
 * one by tapping it. onCreateView binds the views, wires the cancel button and runs initData,
 * which reads the store id from the arguments, attaches an adapter over dataListBeans and requests
 * the coupon list. The adapter and both network callbacks share that one list: loading appends to
 * it and claiming changes an item's status, each followed by notifyDataSetChanged. A status of "0"
 * marks a coupon that can still be claimed.
 */
package com.dorrivik.cyzj.ui.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.ResultDataListBean;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.goods.adapter.YhqAdapter;
import com.dorrivik.cyzj.utils.AppUtil;
import com.dorrivik.cyzj.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class ShopYhqDialogFra extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    View frView;
    Window window;
    Unbinder unbinder;

    YhqAdapter adapter;

    /**
     * Read from the fragment arguments; the fragment must be created with a Bundle holding
     * "storeId".
     */
    private String storeId;
    /**
     * The same list instance the adapter displays, so changes show after notifyDataSetChanged.
     */
    List<DataListBean> dataListBeans;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_fra_yhq_shop, null);
        unbinder = ButterKnife.bind(this, frView);
        initView();
        initData();
        return frView;
    }

    private void initView() {
        tvCancel.setOnClickListener(this::onClick);
    }

    private void initData() {
        storeId = getArguments().getString("storeId");
        dataListBeans = new ArrayList<>();
        adapter = new YhqAdapter(getContext(), dataListBeans);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new YhqAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                receiveCoupon(position);
            }
        });
        // The request is asynchronous; the list stays empty until it succeeds, and an error leaves
        // it empty.
        getList();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("storeId", storeId);
        OkHttpHelper.getInstance().get(getContext(), Url.selectStoreCoupon, map, new SpotsCallBack<ResultDataListBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultDataListBean responseInfo) {
                if (responseInfo.data != null) {
                    // Items are appended, not replaced, so each call of getList adds to whatever
                    // is already shown.
                    dataListBeans.addAll(responseInfo.data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    private void receiveCoupon(final int position) {
        // Any status other than "0" shows a toast saying the coupon was already claimed, and no
        // request is sent.
        if (!dataListBeans.get(position).status.equals("0")) {
            ToastUtil.show("您已领过该优惠券，不能重复领取");
        } else {
            List<String> list = new ArrayList<>();
            list.add(dataListBeans.get(position).id);
            Map<String, Object> map = new HashMap<>();
            // ids is a JSON array string holding the one coupon id; for example, id "a" becomes
            // ["a"].
            map.put("ids", new Gson().toJson(list));
            OkHttpHelper.getInstance().post_json(getContext(), Url.receiveCoupon, map, new SpotsCallBack<ResultDataListBean>(getContext()) {
                @Override
                public void onSuccess(Response response, ResultDataListBean responseInfo) {
                    // Marking the item "1" locally sends a later tap on it to the toast branch
                    // without asking the server again.
                    dataListBeans.get(position).status = "1";
                    adapter.notifyDataSetChanged();
                    ToastUtil.show("领取成功");
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {

                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume makes the background transparent and applies the bottom animation style; the
        // steps below anchor the window to the bottom at full screen width.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        //获得dialog的window窗口
        WindowManager.LayoutParams attributes = window.getAttributes();
        //设置窗口宽度为充满全屏
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = AppUtil.getScreenWidth(getContext());
        //将属性设置给窗口
        window.setAttributes(attributes);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }
}
