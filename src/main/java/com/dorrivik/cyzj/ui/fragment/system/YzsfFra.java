/*
 * Runs a two-step identity check by SMS code. On open it loads the user's own phone number, and
 * the first code button sends a code to it. With argument type 1, tvNext passes the entered code
 * on to ChangePayPswFra. With any other type, the code is kept in oldCode and the same layout
 * switches to the llNew section, where a new number and a code sent to it are posted together with
 * oldCode. Which step tvNext runs depends only on whether llNew is visible, so the first step
 * relies on llNew starting out not visible.
 */
package com.dorrivik.cyzj.ui.fragment.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.cyzj.AppConsts;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.user.ChangePayPswFra;
import com.dorrivik.cyzj.utils.PhoneAndPwdUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.dorrivik.cyzj.utils.StringUtils;
import com.dorrivik.cyzj.utils.TimerUtil;
import com.dorrivik.cyzj.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 验证身份: 先用发到本人手机的验证码验证。
 * 参数 type 1: 之后设置支付密码(ChangePayPswFra, 验证码交给它提交);
 * type 2: 之后换绑手机号, 再输入新手机号和发到新手机的验证码提交
 */
public class YzsfFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.llOld)
    LinearLayout llOld;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.llNew)
    LinearLayout llNew;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etNewCode)
    EditText etNewCode;
    @BindView(R.id.tvGetNewCode)
    TextView tvGetNewCode;
    @BindView(R.id.tvNext)
    TextView tvNext;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; after the
     * release the bound view fields are null.
     */
    Unbinder unbinder;

    /**
     * Read from the arguments once. 1 selects the pay-password flow; any other value selects the
     * phone-change flow, including the 0 that getInt returns when the key is absent.
     */
    private int type;
    /**
     * Filled asynchronously by getUser; until the reply arrives, tapping tvGetCode does nothing.
     */
    private String phone;
    /**
     * type 2 时验证过的本人手机验证码, 换绑时一起提交
     */
    private String oldCode;

    @Override
    public String getTitleName() {
        return "验证身份";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_yzsf, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // getArguments() must not be null here, so this screen has to be started with a Bundle.
        type = getArguments().getInt("type");
        tvGetCode.setOnClickListener(this);
        tvGetNewCode.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        getUser();
    }

    /**
     * 取本人手机号
     */
    private void getUser() {
        Map<String, String> map = new HashMap<>();
        // Sends an empty parameter map; only data.phone is read from the reply.
        mOkHttpHelper.get(mContext, Url.getUser, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                phone = resultBean.data.phone;
                // Also copies the number into the static AppConsts.phone.
                AppConsts.phone = phone;
                tvHint.setText("验证码将发送至 " + PhoneAndPwdUtil.hintMiddle(phone));
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Requests an SMS code for mobile. tvCode is the button whose countdown starts on success, or
     * null for no countdown.
     */
    private void sendCode(String mobile, final TextView tvCode) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // The key prefix depends only on type. For example, type 1 sends updatePayWord_ and type 2
        // sends updatePhone_, so both codes in the phone-change flow use the same prefix.
        map.put("key", type == 1 ? "updatePayWord_" : "updatePhone_");
        mOkHttpHelper.get(mContext, Url.smsCode, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("验证码已发送");
                // The countdown starts only after the server accepts the request, so a failed
                // request leaves the button usable.
                if (tvCode != null) {
                    new TimerUtil(tvCode).timers();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void next() {
        String code = etCode.getText().toString().trim();
        // Only emptiness is checked here; the server never sees this code in this method. For type
        // 1 ChangePayPswFra receives it, and for type 2 it is sent later as oldSmsCode.
        if (StringUtil.isEmpty(code)) {
            ToastUtil.show("请输入验证码");
            return;
        }
        if (type == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("code", code);
            ActivitySwitcher.startFragment(act, ChangePayPswFra.class, bundle);
            act.finishSelf();
        } else {
            // Kept so that bindingMobile can send it after the user has moved on to the new-number
            // step.
            oldCode = code;
            act.titleTv.setText("绑定新手机号");
            tvHint.setText("请输入新的手机号");
            // Hiding llOld and showing llNew is what makes the next tvNext tap call bindingMobile
            // instead of next.
            llOld.setVisibility(View.GONE);
            llNew.setVisibility(View.VISIBLE);
            tvNext.setText("确定");
        }
    }

    /**
     * Validates the new number and its code, then posts phone, smsCode and oldSmsCode as JSON. On
     * success the static AppConsts.phone is switched to the new number.
     */
    private void bindingMobile() {
        final String newPhone = etPhone.getText().toString().trim();
        if (!StringUtils.isMobile(newPhone)) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }
        if (StringUtil.isEmpty(etNewCode.getText().toString().trim())) {
            ToastUtil.show("请输入验证码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", newPhone);
        // The code is read again from etNewCode rather than kept from the check above; both reads
        // trim it.
        map.put("smsCode", etNewCode.getText().toString().trim());
        map.put("oldSmsCode", oldCode);
        mOkHttpHelper.post_json(mContext, Url.bindingMobile, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                AppConsts.phone = newPhone;
                ToastUtil.show("修改成功");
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
            case R.id.tvGetCode:
                // Ignored until getUser has filled phone.
                if (StringUtil.isEmpty(phone)) {
                    return;
                }
                sendCode(phone, tvGetCode);
                break;
            case R.id.tvGetNewCode:
                // The new number is checked before any code is requested, using the same
                // StringUtils.isMobile test as bindingMobile.
                if (!StringUtils.isMobile(etPhone.getText().toString().trim())) {
                    ToastUtil.show("请输入正确的手机号");
                    return;
                }
                sendCode(etPhone.getText().toString().trim(), tvGetNewCode);
                break;
            case R.id.tvNext:
                // The visible section, not a separate state field, picks the step.
                if (llNew.getVisibility() == View.VISIBLE) {
                    bindingMobile();
                } else {
                    next();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws IllegalStateException if it is called a second time on the same binding.
        unbinder.unbind();
    }
}
