/*
 * Top-up screen: the user picks a preset amount or types one, ticks WeChat or Alipay, and taps
 * pay. charge checks money and payMethod, then the matching method posts both to Url.fieldPay with
 * paymentType "recharge". A WeChat reply becomes a PayReq sent through IWXAPI. An Alipay reply's
 * form string goes to PayTask.payV2 on a worker thread, and the result is posted back to mHandler.
 * The fragment also reacts to PayEvent on EventBus, which is registered in initView and
 * unregistered in onDestroyView, and both success paths show a toast and close the activity.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.PayResult;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.bean.WxPayBean;
import com.dorrivik.cyzj.event.PayEvent;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.user.adapter.GiftAdapter;
import com.dorrivik.cyzj.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserChongZhiFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;

    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.cb_WeChat)
    CheckBox cbWeChat;
    @BindView(R.id.cb_Alipay)
    CheckBox cbAlipay;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Preset amounts as strings, shown in a three-column grid. The tapped one is copied into money
     * unchanged.
     */
    List<String> moneys;
    GiftAdapter adapter;

    /**
     * Amount sent as payAmount. charge refuses to continue while it is null or empty.
     */
    private String money;
    /**
     * True when money came from the text field. Example: type "25" so money is "25" and this flag
     * is true, then tap preset "50" so money is "50" and the flag is false. Clearing the field
     * afterwards keeps "50".
     */
    private boolean moneyTyped;
    /**
     * Either "alipay", "wechat" or null, and sent to the server as is.
     */
    private String payMethod;
    /**
     * Covers the time the Alipay SDK is in front. It is shown in aliPay and dismissed in onResume.
     */
    private ProgressDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_chongzhi, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);

        // Must be paired with the unregister in onDestroyView. EventBus throws if the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this);
        moneys = new ArrayList<>();
        moneys.add("10");
        moneys.add("20");
        moneys.add("30");
        moneys.add("50");
        moneys.add("100");
        moneys.add("150");

        adapter = new GiftAdapter(getContext(), moneys);
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty entry clears the preset highlight and overrides money. Emptying the
                // field clears money unless a preset was picked after typing.
                if (!TextUtils.isEmpty(etMoney.getText())) {
                    adapter.setSelectPosition(-1);
                    money = etMoney.getText().toString();
                    moneyTyped = true;
                } else if (moneyTyped) {
                    money = null;
                    moneyTyped = false;
                }
            }
        });
        adapter.setOnItemClickListener(new GiftAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                money = moneys.get(position);
                // A preset tap marks money as not typed, so a later empty text field does not wipe
                // it.
                moneyTyped = false;
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);

        cbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The two boxes act as a pair: checking one unchecks the other. Unchecking the
                // selected box clears payMethod.
                if (isChecked) {
                    payMethod = "alipay";
                    // Unchecking the other box fires its listener with isChecked false. payMethod
                    // has already changed, so its else branch leaves the new value in place. For
                    // example, with WeChat ticked, ticking Alipay ends with payMethod "alipay".
                    cbWeChat.setChecked(false);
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
                } else if ("wechat".equals(payMethod)) {
                    payMethod = null;
                }
            }
        });

        tvPay.setOnClickListener(this);
    }

    private void charge() {
        // TextUtils.isEmpty treats null and "" alike, so both "nothing chosen" and a cleared field
        // stop here.
        if (TextUtils.isEmpty(money)) {
            ToastUtil.show("请选择或输入充值金额");
            return;
        }
        if (payMethod == null) {
            ToastUtil.show("请选择充值方式");
            return;
        }

        // payMethod can only be one of these two values here, because null returned above.
        switch (payMethod) {
            case "wechat":
                wxPay();
                break;
            case "alipay":
                aliPay();
                break;
        }
    }

    //微信支付
    private void wxPay() {
        Map<String, Object> map = new HashMap<>();
        map.put("payMethod", payMethod);
        map.put("paymentType", "recharge");
        map.put("payAmount", money);
        mOkHttpHelper.post_json(getContext(), Url.fieldPay, map, new SpotsCallBack<WxPayBean>(mContext) {
            @Override
            public void onSuccess(Response response, WxPayBean result) {
                IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, null);
                PayReq request = new PayReq();
                request.appId = result.getBody().getAppid();
                request.partnerId = result.getBody().getPartnerid();
                request.prepayId = result.getBody().getPrepayid();
                // Fixed package value that the WeChat SDK expects for app payments. The other
                // fields are copied from the server's body.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = result.getBody().getNoncestr();
                request.timeStamp = result.getBody().getTimestamp();
                request.sign = result.getBody().getSign();
                // No result is read here. The fragment only reacts to a later PayEvent in onPay.
                msgApi.sendReq(request);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //支付宝支付
    private void aliPay() {
        Map<String, Object> map = new HashMap<>();
        map.put("payMethod", payMethod);
        map.put("paymentType", "recharge");
        map.put("payAmount", money);
        mOkHttpHelper.post_json(getContext(), Url.fieldPay, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // Shown before the worker thread starts and dismissed when the fragment resumes
                // after the Alipay screen returns.
                loadingDialog.show();

                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks until the Alipay flow ends, so it runs on a new thread
                        // rather than the main thread.
                        PayTask alipay = new PayTask(act);
                        Map<String, String> result = alipay.payV2(resultBean.data.form, true);

                        Message msg = new Message();
                        msg.obj = result;
                        msg.what = SDK_PAY_FLAG;
                        // The result map is passed as msg.obj and tagged with SDK_PAY_FLAG so
                        // handleMessage can recognise it.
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


    @Override
    public void onResume() {
        super.onResume();
        // Hides the Alipay wait dialog when the user comes back, whether or not the payment
        // finished.
        loadingDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops PayEvent delivery and releases the bound views along with the view.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPay:
                charge();
                break;
        }
    }

    /**
     * The what value that marks an Alipay result message in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            Log.e("handleMessage", "" + msg.what);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.show("充值成功！");
                        Bundle bundle = new Bundle();
                        act.finishSelf();
                    } else {
                        // Any status other than the success code counts as failure, including
                        // cancellation.
                        ToastUtil.show("支付失败！");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPay(PayEvent event) {
        // Only successful events act. A failed PayEvent leaves the screen open with no message.
        if (event.isSuccess) {
            ToastUtil.show("充值成功！");
            act.finishSelf();
        }
    }

    @Override
    public String getTitleName() {
        return "充值";
    }

}
