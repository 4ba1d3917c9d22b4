/*
 * Lets the user pay for one order by Alipay, WeChat or account balance, then opens the success
 * screen. The arguments give the paid object id, the amount, the order number and the type. When
 * an order number is given, the server is asked to trade it for the paid object id. The three
 * check boxes write one payMethod string, and pay() dispatches on it; every route posts the same
 * fields to the shared pay endpoint and differs only in payMethod and in how the reply is
 * finished. Alipay results come back through mHandler, WeChat success through an EventBus event in
 * onPay, and balance success straight from the HTTP reply; each of them opens PaySuccessFra with
 * the type and, for type 0, the order number.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataStringResultBean;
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
import com.dorrivik.cyzj.utils.ToastUtil;
import com.dorrivik.cyzj.view.InputPswDialogFra;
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
 * 描述:支付
 **/
public class PayOrderFra extends TitleFragment {
    @BindView(R.id.tvMoney)
    TextView tvMoney;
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
     * Reloaded from the user record on each resume: true only when isSetWord is "1". It decides
     * whether balance payment asks for the password or sends the user off to set one.
     */
    private boolean isHavePsw = false;
    Unbinder unbinder;
    private ProgressDialog loadingDialog;
    private String orderId;//订单Id
    private String orderNum;//订单编号 换取订单id
    /**
     * Sent as payObjId. It starts as the "data" argument and is replaced by the server's answer
     * when an order number was passed.
     */
    private String payObjId;
    /**
     * Shown in tvMoney and sent as payAmount; the "money" argument overwrites the "0" default.
     */
    private String money = "0";
    /**
     * From the "type" argument, and getInt gives 0 when it is absent. Type 1 pays as "offerOrder"
     * and any other value as "PayProduct"; only type 0 forwards orderNum to the success screen.
     */
    private int type;
    /**
     * Holds "alipay", "wechat" or "balance", or null when no box is checked; pay() stops on null.
     */
    private String payMethod;//支付方式
    /**
     * Balance string from the user record; it is shown in tvBalance and checked against money
     * before a balance payment.
     */
    private String balance;//余额
    /**
     * Message what-code that marks the Alipay result, so mHandler can recognise it.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_pay_order, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Registering here lets the WeChat success event reach onPay; onDestroyView unregisters
        // it.
        EventBus.getDefault().register(this);
        payObjId = getArguments().getString("data");
        money = getArguments().getString("money");
        orderId = getArguments().getString("orderId");
        orderNum = getArguments().getString("orderNum");
        // The id lookup is asynchronous, so payObjId keeps the "data" argument until the reply
        // arrives.
        if (orderNum != null) {
            transformation();
        }
        type = getArguments().getInt("type");
        if (money != null) {
            tvMoney.setText(money);
        }
        // Shown while the Alipay app is in front; onResume dismisses it when the user comes back.
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);
        // The three boxes act as one choice group. Unchecking the chosen box clears payMethod.
        cbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking this box unchecks the other two. Their listeners then get isChecked
                // false, but they leave payMethod alone because it no longer names them.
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
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去支付
                pay();
            }
        });
    }

    /**
     * 订单编号 订单ID 换取
     */
    private void transformation() {
        // The order number goes as a query parameter, and on success the data string becomes
        // payObjId. Errors are ignored, so the earlier value stays.
        Map<String, String> map = new HashMap<>();
        map.put("orderNum", orderNum);
        mOkHttpHelper.get(getContext(), Url.transformation, map, new SpotsCallBack<DataStringResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, DataStringResultBean resultBean) {
                payObjId = resultBean.data;
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void getMyBalance() {
        // Called from every onResume with an empty parameter map. It refreshes balance, the
        // balance label and the password flag together.
        HashMap<String, String> map = new HashMap<>();
        mOkHttpHelper.get(getContext(), Url.getUser, map, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // isSetWord "1" means a payment password exists; any other value counts as none.
                if (resultBean.data.isSetWord.equals("1")) {//是否设置支付密码 1已设置  0未设置
                    isHavePsw = true;
                } else {
                    isHavePsw = false;
                }
                balance = resultBean.data.balanceCommission;
                tvBalance.setText("余额支付(¥" + balance + ")");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 支付
     */
    private void pay() {
        // Tapping pay with no box checked only shows a toast.
        if (payMethod == null) {
            ToastUtil.show("请选择支付方式！");
            return;
        }
        switch (payMethod) {
            case "wechat"://微信

                wxPay();
                break;
            case "alipay"://支付宝

                aliPay();
                break;
            // Balance payment stops with a toast when BigDecimalUtils.compare(balance, money) is
            // below zero. Without a password, it opens YzsfFra with type 1 instead of paying;
            // otherwise the typed password goes to balancePay.
            case "balance"://余额支付

                //余额不足
                if (BigDecimalUtils.compare(balance, money) < 0) {
                    ToastUtil.show("账户余额不足");
                    return;
                }
                // Setting a password does not go on to pay. The user must tap pay again, and
                // onResume reloads isHavePsw on the way back.
                if (!isHavePsw) {//如果没有设置 就去设置
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    ActivitySwitcher.startFragment(act, YzsfFra.class, bundle);//设置支付密码
                } else {
                    //输入支付密码
                    InputPswDialogFra inputPswDialogFra = new InputPswDialogFra();
                    // The dialog hands back the typed password, which balancePay sends as
                    // payPassWord.
                    inputPswDialogFra.setOnSuccessListener(new InputPswDialogFra.OnSuccessListener() {
                        @Override
                        public void onSuccess(String inputResult) {
                            balancePay(inputResult);//余额支付
                        }
                    }).show(getActivity().getSupportFragmentManager(), "Menu");
                }

                break;

        }

    }

    /**
     * 微信支付
     */
    private void wxPay() {
        // Asks the server to create the payment and hands the returned fields to the WeChat SDK.
        // Success is picked up later in onPay.
        Map<String, Object> map = new HashMap<>();
        map.put("payMethod", payMethod);
        if (type == 1) {
            map.put("paymentType", "offerOrder");
        } else {
            map.put("paymentType", "PayProduct");//支付商品固定写死
        }
        map.put("payObjId", payObjId);
        map.put("payAmount", money);
        mOkHttpHelper.post_json(getContext(), Url.fieldPay, map, new SpotsCallBack<WxPayBean>(mContext) {

            @Override
            public void onSuccess(Response response, WxPayBean weiChat) {
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
                PayReq req = new PayReq();
                req.appId = weiChat.getBody().getAppid();
                req.partnerId = weiChat.getBody().getPartnerid();
                req.prepayId = weiChat.getBody().getPrepayid();
                // Fixed package value that the WeChat SDK expects for app pay requests.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = weiChat.getBody().getNoncestr();
                req.timeStamp = weiChat.getBody().getTimestamp();
                req.sign = weiChat.getBody().getSign();
                api.sendReq(req);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 支付宝支付
     */
    private void aliPay() {
        // Same request body as wxPay. The reply's data.form is the order string passed to the
        // Alipay SDK.
        Map<String, Object> map = new HashMap<>();
        map.put("payMethod", payMethod);
        if (type == 1) {
            map.put("paymentType", "offerOrder");
        } else {
            map.put("paymentType", "PayProduct");//支付商品固定写死
        }
        map.put("payObjId", payObjId);
        map.put("payAmount", money);
        mOkHttpHelper.post_json(getContext(), Url.fieldPay, map, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, final ResultBean aliPay) {
                // Shown before the SDK opens its own screen; onResume dismisses it when this
                // fragment is back in front.
                loadingDialog.show();
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(act);
                        // payV2 blocks until the user finishes in Alipay, which is why it runs on
                        // its own thread. The true flag lets the SDK show its loading view.
                        Map<String, String> result = alipay.payV2(aliPay.data.form, true);
                        Message msg = new Message();
                        msg.obj = result;
                        msg.what = SDK_PAY_FLAG;
                        // This code runs on the worker thread, so the result map is sent to
                        // mHandler, which handles it on its own looper.
                        mHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Sends "balancePayment" rather than the "balance" value held in payMethod, together with the
     * password, the amount and the object id. On success it opens PaySuccessFra and closes this
     * screen; errors are ignored here.
     */
    private void balancePay(String inputResult) {
        Map<String, Object> map = new HashMap<>();
        map.put("payMethod", "balancePayment");
        map.put("payAmount", money);
        map.put("payPassWord", inputResult);
        map.put("payObjId", payObjId);
        if (type == 1) {
            map.put("paymentType", "offerOrder");
        } else {
            map.put("paymentType", "PayProduct");//支付商品固定写死
        }

        mOkHttpHelper.post_json(getContext(), Url.fieldPay, map, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("支付成功！");
                Bundle bundle = new Bundle();
                // Only type 0 passes the order number on, while type is always passed.
                if (type == 0) {
                    bundle.putString("orderNum", orderNum);
                }
                bundle.putInt("type", type);
                ActivitySwitcher.startFragment(act, PaySuccessFra.class, bundle);//提交成功
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 支付宝支付结果获取
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Built with the default Handler constructor, so it handles messages on the looper of the
        // thread that created this fragment. It reads the map that the Alipay thread posted.
        @Override
        public void handleMessage(Message msg) {
            Log.e("handleMessage", "" + msg.what);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    // Only status "9000" counts as success. Any other status shows the failure
                    // toast and leaves this screen open for another try.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.show("支付成功！");
                        Bundle bundle = new Bundle();
                        if (type == 0) {
                            bundle.putString("orderNum", orderNum);
                        }
                        bundle.putInt("type", type);
                        ActivitySwitcher.startFragment(act, PaySuccessFra.class, bundle);//提交成功
                        act.finishSelf();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.show("支付失败！");
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * 微信支付成功
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPay(NormalEvent event) {
        // Any other event name is ignored. The event carries no order data, so type and orderNum
        // come from this fragment.
        if (event.event.equals("WxPaySuccess")) {
            Bundle bundle = new Bundle();
            if (type == 0) {
                bundle.putString("orderNum", orderNum);
            }
            bundle.putInt("type", type);
            ActivitySwitcher.startFragment(act, PaySuccessFra.class, bundle);//提交成功
            act.finishSelf();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the Alipay app resumes this fragment, so the dialog opened in aliPay is
        // closed here.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Reloading on each resume also picks up a password that was just set in YzsfFra.
        getMyBalance();//回显余额
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so events stop reaching this view once it is
        // gone.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "选择付款方式";
    }
}
