/*
 * Runs the sign-up screen, where the user enters a phone number, an SMS code, a password twice and
 * an optional invitation code, and must tick the agreement box. Tapping tvGetCode validates the
 * phone number and sends a GET to Url.smsCode. Tapping tvRegister runs two validation passes:
 * onClick checks the phone, the code and isAgree, and userRegister then checks the passwords and
 * posts JSON to Url.register. The two link views open WebFra pages. Every check failure shows a
 * toast and stops before any request is sent.
 */
package com.dorrivik.cyzj.ui.fragment.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.WebFra;
import com.dorrivik.cyzj.utils.Md5;
import com.dorrivik.cyzj.utils.StringUtil;
import com.dorrivik.cyzj.utils.StringUtils;
import com.dorrivik.cyzj.utils.TextChangedListener;
import com.dorrivik.cyzj.utils.TimerUtil;
import com.dorrivik.cyzj.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 注册
 */

public class RegisterFra extends TitleFragment implements View.OnClickListener {


    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.llCodeLogin)
    LinearLayout llCodeLogin;
    @BindView(R.id.etPsw)
    EditText etPsw;
    @BindView(R.id.cbAgree)
    CheckBox cbAgree;
    @BindView(R.id.tvXy)
    TextView tvXy;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    Unbinder unbinder;
    @BindView(R.id.tvYszc)
    TextView tvYszc;
    @BindView(R.id.etPswAgain)
    EditText etPswAgain;
    @BindView(R.id.etInvitationCode)
    EditText etInvitationCode;
    /**
     * Mirrors cbAgree through its change listener. It starts false, so registration is refused
     * until the box has been ticked at least once.
     */
    private boolean isAgree = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_register, container, false);
        // Binding has to happen before initView, which dereferences the bound views. The returned
        // Unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    private void initView() {
        tvGetCode.setOnClickListener(this);
        tvXy.setOnClickListener(this);
        tvYszc.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgree = isChecked;
            }
        });
        // Only etPsw gets this watcher; etPswAgain is left as plain input.
        TextChangedListener.StringWatcher(etPsw);
    }

    private void getCode() {
        // The number is trimmed before both checks, so surrounding spaces never reach the isMobile
        // test or the request.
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
        map.put("key", "registerUser_");
        mOkHttpHelper.get(mContext, Url.smsCode, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // The reply can arrive after onDestroyView, and unbinding sets tvGetCode to null,
                // so the timer is only attached while the view still exists.
                if (tvGetCode != null) {
                    new TimerUtil(tvGetCode).timers();
                }
                ToastUtil.show("验证码已发送，请注意查收");
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show(getString(R.string.httperror));
            }
        });
    }
    /**
     * Second validation stage, reached only from onClick after the phone, code and agreement
     * checks pass. The checks run in order: phone, password, confirmation, password format, then
     * match. For example, "abc123" against "abc124" passes the emptiness checks and stops at the
     * mismatch toast.
     */
    private void userRegister() {
        if (TextUtils.isEmpty(etAccount.getText())) {
            ToastUtil.show("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(etPsw.getText())) {
            ToastUtil.show("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(etPswAgain.getText())) {
            ToastUtil.show("请输入确认密码");
            return;
        }
        if (!StringUtils.isPwd(etPsw.getText().toString())) {
            ToastUtil.show("密码格式不正确");
            return;
        }
        // The comparison uses the raw typed text, before either value is passed to Md5.
        if (!etPswAgain.getText().toString().equals(etPsw.getText().toString())) {
            ToastUtil.show("密码输入不一致");
            return;
        }

        // smsCode and invitationCode are sent untrimmed. An empty invitation field goes out as an
        // empty string rather than being omitted.
        Map<String, Object> map=new HashMap<>();
        map.put("phone",etAccount.getText().toString());
        map.put("smsCode",etCode.getText().toString());
        // Both password fields are sent as Md5.encode output, not as typed text.
        map.put("passWord", Md5.encode(etPsw.getText().toString()));
        map.put("checkPassWord",Md5.encode( etPswAgain.getText().toString()));
        map.put("invitationCode",etInvitationCode.getText().toString());
        mOkHttpHelper.post_json(mContext, Url.register, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // On success the hosting activity is closed rather than only this fragment.
                act.finish();
                ToastUtil.show("注册成功！");
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field. The binding throws IllegalStateException if unbind runs a
        // second time.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        // A fresh Bundle is built on every click, but only the two WebFra cases fill it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tvXy:
                // Url.YHXY and Url.YSZC are passed as the "url" argument, with a matching "title"
                // for the page header.
                bundle.putString("url", Url.YHXY);
                bundle.putString("title", "用户协议");
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
            case R.id.tvYszc:
                bundle.putString("url", Url.YSZC);
                bundle.putString("title", "隐私政策");
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
            case R.id.tvRegister:
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(etAccount.getText())) {
                    ToastUtil.show("请输入注册手机号");
                    return;
                }
                if (StringUtil.isEmpty(code)) {
                    ToastUtil.show("请输入验证码");
                    return;
                }
                // Agreement is checked last in this stage, so the phone and code messages take
                // priority over the agreement message.
                if (!isAgree) {
                    ToastUtil.show("请同意相关协议");
                    return;
                }
                userRegister();
                break;
            case R.id.tvGetCode:
                getCode();
                break;
        }
    }

    /**
     * Supplies the header text for TitleFragment.
     */
    @Override
    public String getTitleName() {
        return "注册";
    }
}
