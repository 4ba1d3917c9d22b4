/*
 * Centered dialog that looks up an order's delivery details and passes the delivery phone number
 * to a caller-supplied TellListener. onCreateView finds the views by id, wires the two buttons and
 * starts the request right away. The response fills the name, phone and tracking-number texts and
 * stores mobile, which the tell button reads later. Before that response, or when the number is
 * empty, tapping tell shows a toast and leaves the dialog open. onResume centers the window at
 * four fifths of the screen width.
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

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.utils.AppUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.dorrivik.cyzj.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 配送员信息：按订单查物流，显示配送员(或物流公司)、电话和单号，点“拨打电话”把电话交给 TellListener。
 */
public class WuLiuInfoDialogFra extends DialogFragment implements View.OnClickListener {

    /**
     * These are looked up with findViewById in onCreateView rather than bound by annotation.
     */
    TextView tvName, tvMobile, tvExpressNo, tvTell, tvCancel;

    /**
     * Stays null until the request succeeds and is read by the tell button.
     */
    private String mobile;

    private TellListener tellListener;

    public interface TellListener {
        void onTell(String mobile);
    }

    /**
     * Returns this so the listener can be set in the same expression that creates the dialog.
     */
    public WuLiuInfoDialogFra setTellListener(TellListener tellListener) {
        this.tellListener = tellListener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Unlike the other dialogs, this one inflates against the container without attaching it.
        View frView = inflater.inflate(R.layout.dialog_wuliu_info, container, false);
        tvName = frView.findViewById(R.id.tvName);
        tvMobile = frView.findViewById(R.id.tvMobile);
        tvExpressNo = frView.findViewById(R.id.tvExpressNo);
        tvTell = frView.findViewById(R.id.tvTell);
        tvCancel = frView.findViewById(R.id.tvCancel);
        tvTell.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // The request starts while the view is being created; its callback writes straight into
        // the views found above.
        getLogistics();
        return frView;
    }

    private void getLogistics() {
        Map<String, String> map = new HashMap<>();
        // The orderId argument is required; getArguments must be non-null.
        map.put("orderId", getArguments().getString("orderId"));
        OkHttpHelper.getInstance().get(getContext(), Url.selectLogistics, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // 配送员姓名优先，没有时显示物流公司
                if (!StringUtil.isEmpty(resultBean.data.contactsName)) {
                    tvName.setText(resultBean.data.contactsName);
                } else if (!StringUtil.isEmpty(resultBean.data.logisticsName)) {
                    tvName.setText(resultBean.data.logisticsName);
                }
                mobile = resultBean.data.contactsMobile;
                // The stored mobile is the raw value, even when the screen shows the placeholder
                // instead.
                tvMobile.setText(StringUtil.isEmpty(mobile) ? "暂无" : mobile);
                // An empty tracking number leaves tvExpressNo unchanged.
                if (!StringUtil.isEmpty(resultBean.data.logisticsNo)) {
                    tvExpressNo.setText(resultBean.data.logisticsNo);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        // Four fifths of the screen width, using integer arithmetic: a 1080-pixel screen gives
        // 1080 * 4 / 5 = 864.
        attributes.width = AppUtil.getScreenWidth(getContext()) * 4 / 5;
        window.setAttributes(attributes);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTell:
                // Tapping early or with no number shows this toast and keeps the dialog open.
                if (StringUtil.isEmpty(mobile)) {
                    ToastUtil.show("暂无配送员电话");
                    return;
                }
                // Without a listener, a tap on tell only closes the dialog.
                if (tellListener != null) {
                    tellListener.onTell(mobile);
                }
                dismiss();
                break;
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }
}
