/*
 * Lets the user send money to the user named by the "targetId" argument, paying by WeChat, Alipay
 * or account balance, and then tells the recipient by sending a red-packet message. On creation it
 * binds views, registers on EventBus, loads the recipient's name and picture, and wires the tvZz
 * click to a notice dialog whose confirm runs pay(). pay() checks the input and hands off to
 * wxPay, aliPay or balancePay, each of which posts the same transfer order to
 * Url.submitTransferOrder. The fields payMethod, money and orderId carry state from that order to
 * the later result, which arrives directly for balance, through mHandler for Alipay, and through
 * the "WxPaySuccess" event for WeChat. onResume refreshes balance and isHavePsw before any payment
 * is chosen.
 */
package com.dorrivik.cyzj.ui.fragment.user;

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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.dorrivik.cyzj.AppConsts;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.AlipayBean;
import com.dorrivik.cyzj.bean.PayResult;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.event.NormalEvent;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.rong.RongUtil;
import com.dorrivik.cyzj.rong.bean.RedPacketBean;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.system.YzsfFra;
import com.dorrivik.cyzj.utils.BigDecimalUtils;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.dorrivik.cyzj.utils.ToastUtil;
import com.dorrivik.cyzj.view.HintDialog;
import com.dorrivik.cyzj.view.InputPswDialogFra;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Descr:转账
 */
public class TransferFra extends TitleFragment {
    Unbinder unbinder;
    @BindView(R.id.ivIcon)
    RoundedImageView ivIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.cb_Balance)
    CheckBox cbBalance;
    @BindView(R.id.llBalance)
    LinearLayout llBalance;
    @BindView(R.id.cb_Alipay)
    CheckBox cbAlipay;
    @BindView(R.id.cb_WeChat)
    CheckBox cbWeChat;
    @BindView(R.id.tvZz)
    TextView tvZz;

    /**
     * payMethod holds the code of the checked box or null; balance is filled only by getMyBalance,
     * so it stays null until that response arrives; orderId is stored from the order response and
     * read later when the payment result comes back.
     */
    private String targetId, payMethod, balance, orderId;
    private ProgressDialog loadingDialog;
    /**
     * Set from isSetWord in getMyBalance; in pay it decides whether the balance path asks for a
     * password or opens YzsfFra instead.
     */
    private boolean isHavePsw = false;
    /**
     * Amount text captured by pay just before hand-off, so every later payment callback and
     * red-packet message uses the amount as it was at submit time.
     */
    private String money = "0";
    /**
     * Message.what value the Alipay worker thread posts, letting handleMessage recognise the
     * result.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.e("handleMessage", "" + msg.what);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the recipient gets a red packet with state "0", the orderId
                        // saved in aliPay, the captured money and the current remark text, sent as
                        // JSON to targetId.
                        RedPacketBean redPacketBean = new RedPacketBean();
                        redPacketBean.setState("0");
                        redPacketBean.setOrderId(orderId);
                        redPacketBean.setPrice(money);
                        redPacketBean.setRemark(etContent.getText().toString());
                        RongUtil.sendCustomRedPacketMessage(targetId, new Gson().toJson(redPacketBean));
                    } else {
                        ToastUtil.show("支付失败！");
                    }
                    break;
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_transfer, container, false);
        // Binding must come before initView, which sets listeners on the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Paired with the unregister in onDestroy; registration is needed for onPay to receive the
        // WeChat result.
        EventBus.getDefault().register(this);
        // The arguments must carry "targetId"; it is both the profile looked up by getInfo and the
        // receiveId of every order.
        targetId = getArguments().getString("targetId");
        getInfo();
        // Shown only by aliPay and dismissed in onResume when the screen comes back.
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);
        // The three checkboxes act as one radio group. Checking one sets payMethod ("1" Alipay,
        // "0" WeChat, "2" balance) and unchecks the others. Unchecking the chosen one clears payMethod.
        cbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payMethod = "1";
                    cbWeChat.setChecked(false);
                    cbBalance.setChecked(false);
                } else if ("1".equals(payMethod)) {
                    payMethod = null;
                }
            }
        });
        cbWeChat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payMethod = "0";
                    cbAlipay.setChecked(false);
                    cbBalance.setChecked(false);
                } else if ("0".equals(payMethod)) {
                    payMethod = null;
                }
            }
        });
        cbBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payMethod = "2";
                    cbAlipay.setChecked(false);
                    cbWeChat.setChecked(false);
                } else if ("2".equals(payMethod)) {
                    payMethod = null;
                }
            }
        });
        tvZz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pay() runs only from this dialog's confirm callback, so every transfer passes
                // through the notice first.
                new HintDialog(mContext, "畅行汽服平台温馨提示", "1如果您购买的是汽车配件请到畅行汽服当地连锁服务店进行安装维修，可享受平台和商家承诺的质保。\n2请记得付款后提醒商家回传货运单，便于您查询货运情况。\n3请仔细核对好与商家的商品所需质量和规格，并要求商家开具质保凭证。\n4请耐心提供所需商品信息并与商家核对好所需购买交易商品的准确性，避免商家发错商品，给您带来不便。\n5请仔细核对好与商家的交易数量及交易金额。\n6如遇到与商家之间无法解决的问题，请拨打:4000000000平台服务热线，每天（9:00－17:30)", "我知道了").setOnButtonClickListener(new HintDialog.OnButtonClick() {
                    @Override
                    public void OnConfirmClick() {
                        pay();
                    }
                }).show();
            }
        });
    }

    private void getInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", targetId);
        // Only onSuccess has a body, so on failure or error the name and icon are simply left
        // unchanged.
        OkHttpHelper.getInstance().get(mContext, Url.selectSocrk, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A store name wins: with storeName set, the store name and logo are shown; with
                // it empty, the nickname and head image are used.
                if(!StringUtil.isEmpty(resultBean.data.storeName)){
                    tvName.setText(resultBean.data.storeName);
                    PicassoUtil.setImag(mContext,resultBean.data.logo,ivIcon);
                }else {
                    tvName.setText(resultBean.data.nickName);
                    PicassoUtil.setImag(mContext,resultBean.data.headImg,ivIcon);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void getMyBalance() {
        HashMap<String, String> param = new HashMap<>();
        // Called from every onResume, so balance and password state are current whenever the
        // screen returns, for example after setting a password in YzsfFra.
        mOkHttpHelper.get(getContext(), Url.getUser, param, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                //是否设置支付密码（1：已设置）
                if (resultBean.data.isSetWord.equals("1")) {
                    isHavePsw = true;
                } else
                    isHavePsw = false;
                // This string is what pay compares against the entered amount for the balance
                // path.
                balance = resultBean.data.balanceCommission;
                tvBalance.setText("余额支付(¥" + balance + ")");
                // Also stores the user's phone in the global AppConsts.
                AppConsts.phone = resultBean.data.phone;
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void pay() {
        // Checks run in order: a method must be chosen, then an amount entered, then the
        // per-method rules below.
        if (payMethod == null) {
            ToastUtil.show("请选择支付方式！");
            return;
        }
        if (TextUtils.isEmpty(etPrice.getText())) {
            ToastUtil.show("请输入转账金额！");
            return;
        }
        // Captured once here; wxPay, aliPay, balancePay and the result handlers all read this
        // field rather than the edit text.
        money = etPrice.getText().toString();
        switch (payMethod) {
            case "0":
                wxPay();
                break;
            case "1":
                aliPay();
                break;
            case "2":
                // Example: balance "50.00" and money "80" compare below zero, so the toast shows
                // and no order is sent.
                if (BigDecimalUtils.compare(balance, money) < 0) {
                    ToastUtil.show("账户余额不足");
                    return;
                }
                // Without a payment password the user is sent to YzsfFra with type 1 and the
                // transfer stops; onResume then refreshes isHavePsw.
                if (!isHavePsw) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    ActivitySwitcher.startFragment(act, YzsfFra.class, bundle);
                    return;
                }
                // balancePay runs only when the password dialog reports success, passing the
                // entered password.
                InputPswDialogFra inputPswDialogFra = new InputPswDialogFra();
                inputPswDialogFra.setOnSuccessListener(new InputPswDialogFra.OnSuccessListener() {
                    @Override
                    public void onSuccess(String pwd) {
                        balancePay(pwd);
                    }
                })
                        .show(getActivity().getSupportFragmentManager(), "Menu");
                break;
        }
    }

    /**
     * Submits the order, keeps its orderId, then starts WeChat pay from the prepay fields in the
     * response; the outcome arrives later as a "WxPaySuccess" event in onPay.
     */
    private void wxPay() {
        Map<String, String> param = new HashMap<>();
        param.put("payMethod", payMethod);
        // userId, the sender, is an inherited field.
        param.put("transferId", userId);
        param.put("receiveId", targetId);
        param.put("remark", etContent.getText().toString());
        param.put("money", money);
        param.put("returnUrl", money);
        mOkHttpHelper.get(getContext(), Url.submitTransferOrder, param, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                orderId = resultBean.data.orderId;
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext, null); //初始化微信api
                PayReq payReq = new PayReq(); //初始化支付请求类
                payReq.appId = resultBean.data.body.getAppid();
                payReq.partnerId = resultBean.data.body.getPartnerid();
                payReq.prepayId = resultBean.data.body.getPrepayid();
                // Fixed package value WeChat app payment expects.
                payReq.packageValue = "Sign=WXPay";
                payReq.nonceStr = resultBean.data.body.getNoncestr();
                payReq.timeStamp = resultBean.data.body.getTimestamp();
                payReq.sign = resultBean.data.body.getSign();
                iwxapi.sendReq(payReq);//发送调起微信的请求
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void aliPay() {
        Map<String, String> param = new HashMap<>();
        param.put("payMethod", payMethod);
        param.put("transferId", userId);
        param.put("receiveId", targetId);
        param.put("remark", etContent.getText().toString());
        param.put("money", money);
        param.put("returnUrl", money);
        // The response is parsed as AlipayBean, whose body is the order string handed to payV2.
        mOkHttpHelper.get(getContext(), Url.submitTransferOrder, param, new SpotsCallBack<AlipayBean>(mContext) {
            @Override
            public void onSuccess(Response response, AlipayBean resultBean) {
                orderId = resultBean.getData().getOrderId();
                // Shown before the worker thread starts and dismissed in onResume once the screen
                // comes back.
                loadingDialog.show();
                final Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // payV2 blocks until the Alipay flow ends, so it runs on its own thread;
                        // true asks the SDK to show its own loading view.
                        PayTask alipay = new PayTask(act);
                        Map<String, String> result = alipay.payV2(resultBean.getData().getBody(), true);
                        Message msg = new Message();
                        msg.obj = result;
                        msg.what = SDK_PAY_FLAG;
                        // Hands the result map to mHandler for handling on its looper thread.
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Same order fields as the other methods plus the entered password; on success the red packet
     * uses the orderId from this response and the screen closes.
     */
    private void balancePay(String pwd) {
        Map<String, String> param = new HashMap<>();
        param.put("payPassWord", pwd);
        param.put("payMethod", payMethod);
        param.put("transferId", userId);
        param.put("receiveId", targetId);
        param.put("remark", etContent.getText().toString());
        param.put("money", money);
        param.put("returnUrl", money);
        mOkHttpHelper.get(getContext(), Url.submitTransferOrder, param, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                RedPacketBean redPacketBean = new RedPacketBean();
                redPacketBean.setState("0");
                redPacketBean.setOrderId(resultBean.data.orderId);
                redPacketBean.setPrice(money);
                redPacketBean.setRemark(etContent.getText().toString());
                RongUtil.sendCustomRedPacketMessage(targetId, new Gson().toJson(redPacketBean));
                // Closes the screen only after the message to the recipient has been sent.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Runs on the main thread; reached when a "WxPaySuccess" NormalEvent is posted, using orderId
     * saved in wxPay and money captured in pay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPay(NormalEvent event) {
        if (event.event.equals("WxPaySuccess")) {
            RedPacketBean redPacketBean = new RedPacketBean();
            redPacketBean.setState("0");
            redPacketBean.setOrderId(orderId);
            redPacketBean.setPrice(money);
            redPacketBean.setRemark(etContent.getText().toString());
            RongUtil.sendCustomRedPacketMessage(targetId, new Gson().toJson(redPacketBean));
            act.finishSelf();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the Alipay loading dialog when the screen resumes, such as on return from the
        // Alipay flow.
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        getMyBalance();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Matches the register in initView so events stop arriving after the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getTitleName() {
        return "选择付款方式";
    }
}
