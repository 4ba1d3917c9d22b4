/*
 * Collects a store name, a contact name, a phone number and an address, checks them in that order,
 * and posts them as JSON to Url.cooperation. The first failing check shows one prompt and stops.
 * On success it shows a confirmation toast and calls act.finishSelf. The view fields come from
 * HzjmFra_ViewBinding and are cleared in onDestroyView.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.utils.PhoneAndPwdUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.dorrivik.cyzj.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 合作加盟: 提交开店申请, 审核期间"我的"页显示已提交(submitStore "1")
 */
public class HzjmFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.etStoreName)
    EditText etStoreName;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_hzjm, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        tvSubmit.setOnClickListener(this);
        return rootView;
    }

    /**
     * 提交加盟申请
     */
    private void cooperation() {
        // The text is used as typed, without trimming, both for the checks and in the request.
        String storeName = etStoreName.getText().toString();
        String userName = etUserName.getText().toString();
        String phone = etPhone.getText().toString();
        String address = etAddress.getText().toString();
        if (StringUtil.isEmpty(storeName)) {
            ToastUtil.show("请输入门店名称");
            return;
        } else if (StringUtil.isEmpty(userName)) {
            ToastUtil.show("请输入联系人姓名");
            return;
        } else if (!PhoneAndPwdUtil.isPhone(phone)) {
            ToastUtil.show("请输入正确的手机号");
            return;
        } else if (StringUtil.isEmpty(address)) {
            ToastUtil.show("请输入门店地址");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("storeName", storeName);
        params.put("userName", userName);
        // The phone number is sent under the key mobile.
        params.put("mobile", phone);
        params.put("address", address);
        mOkHttpHelper.post_json(getContext(), Url.cooperation, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("提交成功，请耐心等待审核");
                act.finishSelf();
            }

            // A failed request leaves the form filled in; nothing here reacts to the error.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit:
                cooperation();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws IllegalStateException if it runs twice on the same binding.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "合作加盟";
    }
}
