/*
 * Pays a store an amount by Alipay, WeChat or account balance. The arguments give the store, an
 * optional order id and type, an optional fixed amount that locks the amount field, and an
 * optional payment-code image. The three check boxes act as a single choice held in payMethod.
 * pay() validates the amount, then either posts to Url.atStorePay and hands the reply to the
 * Alipay or WeChat SDK, or checks the balance and pay password before posting with the password.
 * Success arrives by three routes (the balance reply, the Alipay result through mHandler, or a
 * WxPaySuccess event on EventBus), and each ends in paySuccess.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.PayResult;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.bean.WxPayBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.event.NormalEvent;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.system.YzsfFra;
import com.dorrivik.cyzj.utils.BigDecimalUtils;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.dorrivik.cyzj.utils.ToastUtil;
import com.dorrivik.cyzj.view.InputPswDialogFra;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 到店付款: 向门店付款(扫码或保险报价), 支付宝/微信/余额
 * 参数 storeId; money 有值时金额固定; id + type(1 保险订单)为所付的单; erweima 门店收款码
 */
public class ScanPayFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.ivLogo)
    RoundedImageView ivLogo;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.llErweima)
    LinearLayout llErweima;
    @BindView(R.id.ivErweima)
    ImageView ivErweima;
    @BindView(R.id.cb_Alipay)
    CheckBox cbAlipay;
    @BindView(R.id.cb_WeChat)
    CheckBox cbWeChat;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.cb_Balance)
    CheckBox cbBalance;
    @BindView(R.id.llBalance)
    LinearLayout llBalance;
    @BindView(R.id.tvPay)
    TextView tvPay;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private String storeId;
    /**
     * Optional; payParams sends it as id only when the argument was given.
     */
    private String id;
    /**
     * Sent as a string by payParams; getInt gives 0 when the argument is absent.
     */
    private int type;
    /**
     * Set from etMoney at the start of each pay() and read by payParams, so the amount sent is the
     * one just validated.
     */
    private String money;
    /**
     * alipay, wechat, balance, or null when no box is checked; the check-box listeners keep it in
     * step with the boxes.
     */
    private String payMethod;
    /**
     * Kept as the string from the user reply; it is null until the first getMyBalance reply, and
     * pay() treats null as insufficient funds.
     */
    private String balance;
    /**
     * True only when the user reply's isSetWord equals 1; reloaded on every onResume.
     */
    private boolean isHavePsw = false;
    /**
     * Tags the Alipay result message so that mHandler can recognise it.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_scan_pay, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Registered here and unregistered in onDestroyView, so onPay receives events only while
        // the view exists.
        EventBus.getDefault().register(this);
        storeId = getArguments().getString("storeId");
        id = getArguments().getString("id");
        type = getArguments().getInt("type");
        // Empty or missing means the user types the amount.
        String fixedMoney = getArguments().getString("money");
        String erweima = getArguments().getString("erweima");
        // 报价单的金额不能改
        if (!StringUtil.isEmpty(fixedMoney)) {
            etMoney.setText(fixedMoney);
            etMoney.setEnabled(false);
        }
        // With no payment-code image, the whole block is hidden.
        if (!StringUtil.isEmpty(erweima)) {
            llErweima.setVisibility(View.VISIBLE);
            PicassoUtil.setImag(mContext, erweima, ivErweima);
        } else {
            llErweima.setVisibility(View.GONE);
        }
        // payMethod is set before the other boxes are unchecked. Their listeners then fire with
        // false and leave payMethod alone, because it no longer names them. Example: with alipay
        // checked, checking wechat sets wechat, then unchecking alipay finds wechat and keeps it.
        cbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payMethod = "alipay";
                    cbWeChat.setChecked(false);
                    cbBalance.setChecked(false);
                } else if ("alipay".equals(payMethod)) {
                    payMethod = null;
                }
            }
        });
        cbWeChat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payMethod = "wechat";
                    cbAlipay.setChecked(false);
                    cbBalance.setChecked(false);
                } else if ("wechat".equals(payMethod)) {
                    payMethod = null;
                }
            }
        });
        cbBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payMethod = "balance";
                    cbAlipay.setChecked(false);
                    cbWeChat.setChecked(false);
                } else if ("balance".equals(payMethod)) {
                    payMethod = null;
                }
            }
        });
        tvPay.setOnClickListener(this);
        // Only the store header is loaded here; the balance is loaded in onResume.
        getstoreDetail();
    }

    /**
     * 门店名称和 logo
     */
    private void getstoreDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("storeId", storeId);
        // lng and lat are inherited fields and are sent as they are.
        map.put("longitude", lng);
        map.put("latitude", lat);
        mOkHttpHelper.get(mContext, Url.getstoreDetail, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null data leaves the logo and name as the layout set them.
                if (resultBean.data != null) {
                    PicassoUtil.setImag(mContext, resultBean.data.logo, ivLogo);
                    tvStoreName.setText(resultBean.data.storeName);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 余额和是否设置了支付密码
     */
    private void getMyBalance() {
        Map<String, String> map = new HashMap<>();
        // Uses the same user request as YzsfFra, but reads only the password flag and the balance.
        mOkHttpHelper.get(mContext, Url.getUser, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Example: isSetWord 1 sets isHavePsw to true; any other value, including null,
                // sets it to false.
                isHavePsw = "1".equals(resultBean.data.isSetWord);
                balance = resultBean.data.balanceCommission;
                tvBalance.setText("余额支付(¥" + balance + ")");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void pay() {
        money = etMoney.getText().toString();
        // An empty amount, or one that BigDecimalUtils.compare ranks at or below 0, is refused
        // before the payment method is looked at.
        if (StringUtil.isEmpty(money) || BigDecimalUtils.compare(money, "0") <= 0) {
            ToastUtil.show("请输入付款金额");
            return;
        }
        if (payMethod == null) {
            ToastUtil.show("请选择支付方式！");
            return;
        }
        switch (payMethod) {
            case "wechat":
                wxPay();
                break;
            case "alipay":
                aliPay();
                break;
            case "balance":
                // The balance check comes before the password step: a missing balance, or one
                // lower than money, stops the payment here.
                if (balance == null || BigDecimalUtils.compare(balance, money) < 0) {
                    ToastUtil.show("账户余额不足");
                    return;
                }
                // Without a pay password, this opens YzsfFra with type 1, which leads on to
                // ChangePayPswFra. No payment is made now; onResume reloads isHavePsw when this
                // screen comes back.
                if (!isHavePsw) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    ActivitySwitcher.startFragment(act, YzsfFra.class, bundle);//设置支付密码
                } else {
                    // The text the dialog returns is passed to balancePay as the pay password.
                    new InputPswDialogFra().setOnSuccessListener(new InputPswDialogFra.OnSuccessListener() {
                        @Override
                        public void onSuccess(String inputResult) {
                            balancePay(inputResult);
                        }
                    }).show(getActivity().getSupportFragmentManager(), "Menu");
                }
                break;
        }
    }

    /**
     * Builds the request body shared by all three methods; money must already have been set by
     * pay(). Example: method wechat, money 50, type 1 and an id give storeId, payMethod wechat,
     * payAmount 50, type "1" and that id.
     */
    private Map<String, Object> payParams(String method) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        map.put("payMethod", method);
        map.put("payAmount", money);
        map.put("type", type + "");
        // Without an id argument the key is left out entirely, rather than sent as null.
        if (id != null) {
            map.put("id", id);
        }
        return map;
    }

    private void wxPay() {
        mOkHttpHelper.post_json(mContext, Url.atStorePay, payParams("wechat"), new SpotsCallBack<WxPayBean>(mContext) {
            @Override
            public void onSuccess(Response response, WxPayBean weiChat) {
                // 结果由 NormalEvent("WxPaySuccess") 送回
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
                PayReq req = new PayReq();
                req.appId = weiChat.getBody().getAppid();
                req.partnerId = weiChat.getBody().getPartnerid();
                req.prepayId = weiChat.getBody().getPrepayid();
                // Fixed package value used by the WeChat SDK for app payments; the other fields
                // are copied from the server's reply.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = weiChat.getBody().getNoncestr();
                req.timeStamp = weiChat.getBody().getTimestamp();
                req.sign = weiChat.getBody().getSign();
                // sendReq only opens WeChat; success is reported later through onPay.
                api.sendReq(req);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void aliPay() {
        mOkHttpHelper.post_json(mContext, Url.atStorePay, payParams("alipay"), new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, final ResultBean aliPay) {
                // payV2 会阻塞, 必须异步调用
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(act);
                        // The true flag asks the Alipay SDK to show its own loading indicator
                        // while it works.
                        Map<String, String> result = alipay.payV2(aliPay.data.form, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        // The result is passed back to the main thread through mHandler, because
                        // this code runs on the worker thread.
                        mHandler.sendMessage(msg);
                    }
                }).start();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Same body as the other methods, with payMethod balancePayment and the entered password
     * added.
     */
    private void balancePay(String psw) {
        Map<String, Object> map = payParams("balancePayment");
        map.put("payPassWord", psw);
        mOkHttpHelper.post_json(mContext, Url.atStorePay, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The balance route reports success directly from the server reply, without an SDK
                // step.
                paySuccess();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * The end point shared by the balance, Alipay and WeChat routes.
     */
    private void paySuccess() {
        ToastUtil.show("支付成功！");
        act.finishSelf();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // resultStatus 为 9000 代表支付成功
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    paySuccess();
                } else {
                    // Any other status, including cancellation, shows the failure toast and keeps
                    // the screen open.
                    ToastUtil.show("支付失败！");
                }
            }
        }
    };

    /**
     * 微信支付成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPay(NormalEvent event) {
        // Other NormalEvent values are ignored.
        if ("WxPaySuccess".equals(event.event)) {
            paySuccess();
        }
    }

    @Override
    public void onResume() {
        // onResume also runs when the screen first appears, so the first balance load happens here
        // rather than in initView.
        super.onResume();
        // 设置支付密码回来后刷新
        getMyBalance();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPay:
                pay();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the register call in initView, so the subscription lasts
        // exactly as long as the view.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "付款";
    }
}
