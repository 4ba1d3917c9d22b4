/*
 * Logs a user in with phone and password, and links to registration and password reset. login
 * validates the phone and password, then posts the phone with the Md5.encode password. On success
 * it stores uid, token and, when present, rytoken in shared preferences, broadcasts EVT_LOGIN and
 * finishes the activity. Register and forget taps open RegisterFra or ForgetPswFra through
 * ActivitySwitcher.
 */
package com.dorrivik.cyzj.ui.fragment.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.cyzj.GlobalBeans;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.biz.EventCenter;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.utils.Md5;
import com.dorrivik.cyzj.utils.SharePrefUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.dorrivik.cyzj.utils.StringUtils;
import com.dorrivik.cyzj.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 登录(手机号 + 密码)
 */
public class LoginFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etPsw)
    EditText etPsw;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.tvForget)
    TextView tvForget;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_login, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        tvLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForget.setOnClickListener(this);
    }

    private void login() {
        // Trimmed before the checks and reused as the sent phone, so the value sent is the one
        // that was validated.
        String phone = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (!StringUtils.isMobile(phone)) {
            ToastUtil.show("输入的手机号格式不正确");
            return;
        }
        // The password is checked here only for being present. Unlike the reset form, there is no
        // format check.
        if (TextUtils.isEmpty(etPsw.getText())) {
            ToastUtil.show("请输入密码");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("passWord", Md5.encode(etPsw.getText().toString()));
        mOkHttpHelper.post_json(mContext, Url.login, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // uid and token are saved before the event is sent, so listeners reacting to
                // EVT_LOGIN can read them. result.data must be non-null here, or this line throws.
                SharePrefUtil.saveString(mContext, "uid", result.data.id);
                SharePrefUtil.saveString(mContext, "token", result.data.token);
                // 融云令牌, MainActivity 据此连接
                if (!StringUtil.isEmpty(result.data.rongToken)) {
                    SharePrefUtil.saveString(mContext, "rytoken", result.data.rongToken);
                }
                GlobalBeans.getSelf().getEventCenter().sendType(EventCenter.EventType.EVT_LOGIN);
                ToastUtil.show("登录成功");
                // Runs after the event and the toast, closing the login screen.
                act.finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvLogin:
                login();
                break;
            case R.id.tvRegister:
                // act is passed as the starting context, and this fragment does not finish itself
                // here.
                ActivitySwitcher.startFragment(act, RegisterFra.class);
                break;
            case R.id.tvForget:
                ActivitySwitcher.startFragment(act, ForgetPswFra.class);
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "登录";
    }
}
