/*
 * Form for a contact's name and mobile number, used both to add a contact and to edit one. The
 * "data" argument decides the mode: with a DataListBean, initView fills the fields, keeps its id
 * and shows the edit title; without one, the add title is shown. The confirm button sends the form
 * to updateContacts or saveContacts by the same test; both check the fields in the same order,
 * post JSON to their own endpoint and close the host activity on success.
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
import com.dorrivik.cyzj.bean.DataListBean;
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
 * 说明:编辑联系人
 */
public class EditeLxrFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    Unbinder unbinder;
    /**
     * Id of the contact being edited; stays null in add mode.
     */
    private String id;
    private DataListBean dataListBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_edit_lxr, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "编辑联系人";
    }


    public void initView() {
        // The fragment must be created with an arguments Bundle; a Bundle without "data" yields
        // null, which means add mode.
        dataListBean = (DataListBean) getArguments().getSerializable("data");
        if (dataListBean != null) {
            // The title is set directly on the host's titleTv so that it follows the mode rather
            // than the single text getTitleName returns.
            act.titleTv.setText("编辑联系人");
            etName.setText(dataListBean.contactsName);
            etPhone.setText(dataListBean.contactsMobile);
            id = dataListBean.id;
        } else {
            act.titleTv.setText("添加联系人");
        }
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 修改联系人信息
     */
    private void updateContacts() {
        // Checks stop at the first failure with a toast: empty name, then empty phone, then a
        // phone number PhoneAndPwdUtil.isPhone rejects; nothing is sent unless all three pass.
        String strName = etName.getText().toString();
        String strPhone = etPhone.getText().toString();
        if (StringUtil.isEmpty(strName)) {
            ToastUtil.show("请输入联系人姓名");
            return;
        } else if (StringUtil.isEmpty(strPhone)) {
            ToastUtil.show("请输入联系人电话");
            return;
        } else if (!PhoneAndPwdUtil.isPhone(strPhone)) {
            ToastUtil.show("手机号格式不正确");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("contactsName", strName);
        params.put("contactsMobile", strPhone);
        // id names the record to change and is sent only when the bean carried one.
        if (id != null) {
            params.put("id", id);
        }
        mOkHttpHelper.post_json(getContext(), Url.updateContacts, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean data) {
                // On success the host activity closes; onError is empty, so a failed request
                // leaves the form open as typed.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 保存联系人信息
     */
    private void saveContacts() {
        // Same validation as updateContacts, but no id is sent and the JSON goes to the
        // saveContacts endpoint to create a new contact.
        String strName = etName.getText().toString();
        String strPhone = etPhone.getText().toString();
        if (StringUtil.isEmpty(strName)) {
            ToastUtil.show("请输入联系人姓名");
            return;
        } else if (StringUtil.isEmpty(strPhone)) {
            ToastUtil.show("请输入联系人电话");
            return;
        } else if (!PhoneAndPwdUtil.isPhone(strPhone)) {
            ToastUtil.show("手机号格式不正确");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("contactsName", strName);
        params.put("contactsMobile", strPhone);
        mOkHttpHelper.post_json(getContext(), Url.saveContacts, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean data) {
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvConfirm:
                // The mode is chosen by whether a bean was passed, not by whether id is set.
                if (dataListBean != null) {
                    updateContacts();
                } else {
                    saveContacts();
                }
                break;
        }
    }
}
