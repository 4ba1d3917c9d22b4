/*
 * Lets a user reset their password by phone. getCode checks the number and requests an SMS code,
 * then starts a countdown on the button when the request succeeds. findPassword validates all four
 * fields and posts the phone, the code and both passwords passed through Md5.encode. On success
 * the hosting activity is finished. Views are bound in onCreateView and released in onDestroyView.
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

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.utils.Md5;
import com.dorrivik.cyzj.utils.StringUtils;
import com.dorrivik.cyzj.utils.TextChangedListener;
import com.dorrivik.cyzj.utils.TimerUtil;
import com.dorrivik.cyzj.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 找回密码: 短信验证码 + 新密码
 */
public class ForgetPswFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etPsw)
    EditText etPsw;
    @BindView(R.id.etPswAgain)
    EditText etPswAgain;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    /**
     * Handle returned by ButterKnife.bind, which onDestroyView uses to null the view fields.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_forget_psw, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        tvGetCode.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // The watcher is attached to the new-password field only, not to the confirmation field.
        TextChangedListener.StringWatcher(etPsw);
    }

    private void getCode() {
        // Trimmed, so leading or trailing spaces do not fail the mobile check.
        String phone = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (!StringUtils.isMobile(phone)) {
            ToastUtil.show("输入的手机号格式不正确");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("key", "findPassword_");
        mOkHttpHelper.get(mContext, Url.smsCode, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // The callback can arrive after the view is destroyed and tvGetCode has been
                // nulled by unbind. The check then skips the countdown, but the toast still shows.
                if (tvGetCode != null) {
                    new TimerUtil(tvGetCode).timers();
                }
                ToastUtil.show("验证码已发送，请注意查收");
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void findPassword() {
        // Checks run in order and stop at the first failure, so only one toast shows: phone, code,
        // password present, password format, then match. The phone is checked here only for being
        // empty, not for mobile format.
        if (TextUtils.isEmpty(etAccount.getText())) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(etCode.getText())) {
            ToastUtil.show("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(etPsw.getText())) {
            ToastUtil.show("请输入新密码");
            return;
        }
        if (!StringUtils.isPwd(etPsw.getText().toString())) {
            ToastUtil.show("密码格式不正确");
            return;
        }
        // Compared untrimmed, so a trailing space in only one field counts as a mismatch.
        if (!etPswAgain.getText().toString().equals(etPsw.getText().toString())) {
            ToastUtil.show("密码输入不一致");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("phone", etAccount.getText().toString().trim());
        map.put("smsCode", etCode.getText().toString().trim());
        // Both passwords are hashed before they go into the map, so the plain text is not placed
        // in the request.
        map.put("passWord", Md5.encode(etPsw.getText().toString()));
        map.put("checkPassWord", Md5.encode(etPswAgain.getText().toString()));
        mOkHttpHelper.post_json(mContext, Url.findPassword, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                ToastUtil.show("密码已重置，请重新登录");
                // act is the hosting activity, and finishing it leaves the reset screen once the
                // reset succeeds.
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
        // Runs once for each onCreateView bind, because a second unbind without a new bind would
        // throw.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                getCode();
                break;
            case R.id.tvSubmit:
                findPassword();
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "找回密码";
    }
}
