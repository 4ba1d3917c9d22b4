/*
 * Lets the user ask to withdraw balance to an Alipay account. initView reads the available balance
 * and the withdrawal rate from the arguments. It also installs a watcher that shows the net amount
 * after the rate for whatever is typed. Submitting first needs a positive balance; applyWithdraw
 * then checks the fields in order and posts the request. On success it opens TxSuccessFra and
 * closes this screen.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.utils.BigDecimalUtils;
import com.dorrivik.cyzj.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Description: 提现
 */
public class TxAlipayFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvAllMoney)
    TextView tvAllMoney;
    @BindView(R.id.tvWithdrawalStandard)
    TextView tvWithdrawalStandard;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.etBankName)
    EditText etBankName;
    @BindView(R.id.tvPrice)
    TextView tvPrice;

    Unbinder unbinder;
    /**
     * A percentage held as a decimal string; the same text is shown as-is in tvWithdrawalStandard.
     */
    private String rate;
    /**
     * The available amount as a decimal string, compared through BigDecimalUtils rather than
     * parsed here.
     */
    private String balance;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_tx_alipay, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        balance = getArguments().getString("balance");
        rate = getArguments().getString("withdrawalStandard");
        tvWithdrawalStandard.setText(rate);
        tvMoney.setText("可提现余额￥" + balance + ",");

        tvAllMoney.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        etMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field shows 0 instead of running the calculation on an empty string.
                if (TextUtils.isEmpty(etMoney.getText())) {
                    tvPrice.setText("0");
                } else {
                    // Net amount = amount × (100 − rate) × 0.01. For example, rate 5 and 200
                    // entered give 200 × 0.95 = 190. The factor is kept exact (0.994 for rate 0.6),
                    // as multiply rounds to money: 123.45 gives 122.71, as the server credits.
                    String moneyRate = new BigDecimal(BigDecimalUtils.subtract("100", rate) + "").movePointLeft(2).toPlainString();
                    tvPrice.setText("" + BigDecimalUtils.multiply(
                            etMoney.getText().toString(), moneyRate + ""));
                }

            }
        });
    }

    @Override
    public String getTitleName() {
        return "提现";
    }


    private void applyWithdraw() {
        // Checks run in order and stop at the first failure: account, name, amount, then balance;
        // the first two show the field's hint as the message.
        if (TextUtils.isEmpty(etAccount.getText())) {
            ToastUtil.show(etAccount.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(etUserName.getText())) {
            ToastUtil.show(etUserName.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(etMoney.getText())) {
            ToastUtil.show("请输入提现金额");
            return;
        }
        // compare is negative when balance is the smaller value, so a balance of 50 against an
        // entered 80 stops here.
        if (BigDecimalUtils.compare(balance, etMoney.getText().toString()) < 0) {
            ToastUtil.show("可提现金额不足");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("payMethod", "alipay");
        params.put("account", etAccount.getText().toString());
        params.put("name", etUserName.getText().toString());
        // The amount sent is the gross figure as typed, not the net value shown in tvPrice.
        params.put("amount", etMoney.getText().toString());

        OkHttpHelper.getInstance().post_json(mContext, Url.withdrawal, params, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean registerBean) {
                // The success screen is started before this one finishes, so the user lands on it.
                ActivitySwitcher.startFragment(act, TxSuccessFra.class);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound view fields once the view hierarchy is gone.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAllMoney:
                // Setting the text fires the watcher, so the net amount updates as well.
                etMoney.setText(balance);
                break;
            case R.id.tvSubmit:
                //申请提现
                if (BigDecimalUtils.compare(balance, "0") <= 0) {
                    ToastUtil.show("暂无可提现金额");
                } else
                    applyWithdraw();
                break;
        }
    }

}
