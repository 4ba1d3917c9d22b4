/*
 * Sets a new payment password after SMS verification: the SMS code arrives as the "code" argument,
 * and the confirm button checks both fields before posting. The password goes out through
 * Md5.encode along with operation type "2", the stored phone and the SMS code, and on success the
 * activity closes and a toast confirms.
 */
package com.dorrivik.cyzj.ui.fragment.user;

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

import com.dorrivik.cyzj.AppConsts;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.utils.Md5;
import com.dorrivik.cyzj.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class ChangePayPswFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.etPsw)
    EditText etPsw;
    @BindView(R.id.etPswAgain)
    EditText etPswAgain;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    Unbinder unbinder;
    /**
     * SMS code from the previous step; read in initView and sent as smsCode.
     */
    private String code;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_change_pay_psw, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // getArguments() must be non-null; a missing "code" leaves code null.
        code = getArguments().getString("code");
        tvConfirm.setOnClickListener(this::onClick);
    }

    private void forgetPwd() {
        if (TextUtils.isEmpty(etPsw.getText())) {
            ToastUtil.show("请输入支付密码");
            return;
        }
        if (TextUtils.isEmpty(etPswAgain.getText())) {
            ToastUtil.show("请确认支付密码");
            return;
        }
        // Checks the length only: six characters pass, while five or seven stop here with a toast.
        if (etPsw.getText().length() != 6) {
            ToastUtil.show("支付密码必须是六位数字");
            return;
        }
        // Compared as strings after the length check, so a mismatch is reported only for
        // six-character input.
        if (!etPsw.getText().toString().equals(etPswAgain.getText().toString())) {
            ToastUtil.show("密码输入不一致");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("operationType", "2");
        map.put("phone", AppConsts.phone);
        map.put("smsCode", code);
        // Both payWord and checkPayWord take Md5.encode of etPsw; the confirm field was already
        // proven equal above.
        map.put("payWord", Md5.encode(etPsw.getText().toString()));
        map.put("checkPayWord", Md5.encode(etPsw.getText().toString()));
        mOkHttpHelper.post_json(mContext, Url.userOperation, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // act.finish closes the host activity, and then the toast confirms the change.
                act.finish();
                ToastUtil.show("设置成功！");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "支付密码";
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvConfirm:
                forgetPwd();
                break;
            // The back view closes the screen through act.finishSelf, not act.finish as the
            // confirm path does.
            case R.id.ivBack:
                act.finishSelf();
                break;
        }
    }
}
