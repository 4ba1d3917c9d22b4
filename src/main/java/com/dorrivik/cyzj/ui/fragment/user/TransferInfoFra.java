/*
 * Shows one transfer between the user and a chat partner and lets the receiving side accept or
 * return it. initView reads the transfer from the fragment arguments, sets the state icon and
 * label, and chooses which buttons and time rows are visible. It then starts two requests: getInfo
 * stores the partner's display name in name, and transferOrderDetail fills in the times held by
 * the server. Tapping accept or return opens a dialog whose confirm button calls receiveOrReject.
 * That method reports the choice to the server, sends a chat message with the new state to
 * targetId, posts a refresh event and closes the screen.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataObjectBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.event.NormalEvent;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.rong.RongUtil;
import com.dorrivik.cyzj.rong.bean.RedPacketBean;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.utils.SharePrefUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.dorrivik.cyzj.utils.TimeUtil;
import com.dorrivik.cyzj.view.HintDialog;
import com.dorrivik.cyzj.view.NormalDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 转账信息
 */
public class TransferInfoFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvSk)
    TextView tvSk;
    @BindView(R.id.tvTh)
    TextView tvTh;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.llRemark)
    LinearLayout llRemark;
    @BindView(R.id.ivState)
    ImageView ivState;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvJsTime)
    TextView tvJsTime;
    @BindView(R.id.llJsTime)
    LinearLayout llJsTime;
    @BindView(R.id.tvTkTime)
    TextView tvTkTime;
    @BindView(R.id.llTkTime)
    LinearLayout llTkTime;

    Unbinder unbinder;
    /**
     * The chat partner's user id, used both to look up their display name and as the recipient of
     * the state message.
     */
    private String targetId;
    /**
     * The value 2 is treated as the transfer being addressed to this user; any other value gets
     * the sender's view.
     */
    private int direction;
    /**
     * State codes as shown on screen: "0" pending, "1" received, "2" returned, "3" expired.
     */
    private String state;
    private String price;
    private String time;
    private String orderId;
    /**
     * Set only by getInfo's success callback; the return dialog reads it, so it has no value until
     * that request completes.
     */
    private String name;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_transfer_info, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initView writes to the bound views, so it must run after ButterKnife.bind.
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "";
    }

    private void initView() {
        // Arguments must be set. The keys direction, state, orderId, price and time are expected;
        // remark is optional.
        direction = getArguments().getInt("direction");
        state = getArguments().getString("state");
        orderId = getArguments().getString("orderId");
        price = getArguments().getString("price");
        time = getArguments().getString("time");
        targetId = getArguments().getString("targetId");
        tvPrice.setText(price);
        // Here time is formatted from a timestamp; transferOrderDetail later replaces this text
        // with the server's createDate as received.
        tvTime.setText(TimeUtil.stampToDate(time, "yyyy年MM月dd日 HH:mm:ss"));
        tvSk.setOnClickListener(this);
        tvTh.setOnClickListener(this);
        // With an empty or missing remark the remark row keeps its layout visibility.
        if (!StringUtil.isEmpty(getArguments().getString("remark"))) {
            llRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(getArguments().getString("remark"));
        }
        // A switch on a String throws NullPointerException when state is null; values other than
        // "0" to "3" leave every view as the layout defines it.
        switch (state) {
            case "0":
                ivState.setImageResource(R.mipmap.ic_dsk);
                // Only the recipient keeps the action buttons while the transfer is pending; the
                // sender's view hides them.
                if (direction == 2) {
                    tvState.setText("待你收款");
                } else {
                    tvState.setText("待对方收款");
                    llBottom.setVisibility(View.GONE);
                    tvSk.setVisibility(View.GONE);
                }
                break;
            case "1":
                ivState.setImageResource(R.mipmap.ic_zz_cg);
                tvState.setText("已收款");
                tvSk.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                // Makes the received-time row visible; its text is set by transferOrderDetail.
                llJsTime.setVisibility(View.VISIBLE);
                break;
            case "2":
                ivState.setImageResource(R.mipmap.ic_zz_js);
                tvState.setText("已退还");
                tvSk.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                llTkTime.setVisibility(View.VISIBLE);
                break;
            case "3":
                ivState.setImageResource(R.mipmap.ic_zz_gq);
                tvState.setText("已过期");
                tvSk.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                // An expired transfer reuses the return-time row, as a returned one does.
                llTkTime.setVisibility(View.VISIBLE);
                break;
        }
        // Both requests are started here, and each callback updates its own fields and views.
        getInfo();
        transferOrderDetail();
    }

    private void getInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", targetId);
        OkHttpHelper.getInstance().get(mContext, Url.selectSocrk, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean registerBean) {
                // The store name is preferred, and the nickname is the fallback when it is empty.
                if (!StringUtil.isEmpty(registerBean.data.storeName)) {
                    name = registerBean.data.storeName;
                } else {
                    name = registerBean.data.nickName;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    /**
     * type "0" accepts the transfer and "1" returns it; everything below runs only when the server
     * reports success.
     */
    private void receiveOrReject(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("type", type);
        OkHttpHelper.getInstance().get(mContext, Url.receiveOrReject, params, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean registerBean) {
                if (type.equals("0")) {
                    // Stores "1" in shared preferences under the order id as the key.
                    SharePrefUtil.saveString(mContext, orderId, "1");
                    RedPacketBean b = new RedPacketBean();
                    // The message's state matches the display codes: "1" after accepting here, "2"
                    // after returning below.
                    b.setState("1");
                    b.setOrderId(orderId);
                    b.setPrice(price);
                    RongUtil.sendCustomRedPacketMessage(targetId, new Gson().toJson(b));
                } else {
                    RedPacketBean b = new RedPacketBean();
                    b.setState("2");
                    b.setOrderId(orderId);
                    b.setPrice(price);
                    RongUtil.sendCustomRedPacketMessage(targetId, new Gson().toJson(b));
                }
                // The refresh event and finishSelf run only on success; on error the screen stays
                // open.
                EventBus.getDefault().post(new NormalEvent("刷新消息"));
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    private void transferOrderDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpHelper.getInstance().get(mContext, Url.transferOrderDetail, params, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean registerBean) {
                DataObjectBean data = registerBean.data;
                // The time rows are shown whenever the server sends a date, even if the state
                // switch left the row hidden.
                if (!StringUtil.isEmpty(data.jieshouDate)) {
                    llJsTime.setVisibility(View.VISIBLE);
                    tvJsTime.setText(data.jieshouDate);
                }
                if (!StringUtil.isEmpty(data.tuihuanDate)) {
                    llTkTime.setVisibility(View.VISIBLE);
                    tvTkTime.setText(data.tuihuanDate);
                }
                // Overwrites the formatted time from initView with the server's value,
                // unformatted.
                tvTime.setText(data.createDate);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSk:
                // The notice dialog is built with a single button label, and confirming it is what
                // accepts the transfer.
                new HintDialog(mContext, "车友之家平台温馨提示", "1请记得收款后第一时间及时的给客户发货，并给客户回传发货凭单。\n2请仔细核对好客户所需商品的质量与规格，并给客户开具好质保凭证。\n3请仔细核对好与客户的交易数量及交易金额。\n4请记得推荐客户至平台当地车友之家线下连锁服务店进行安装维修，可销售平台与商家承诺的质保。", "我知道了")
                        .setOnButtonClickListener(new HintDialog.OnButtonClick() {
                            @Override
                            public void OnConfirmClick() {
                                receiveOrReject("0");
                            }
                        }).show();
                break;
            case R.id.tvTh:
                // The prompt includes name, so it shows whatever getInfo had stored at the moment
                // of the tap; the left button does nothing.
                new NormalDialog(mContext, "退还" + name + "的转账？", "取消", "确定", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {
                    }

                    @Override
                    public void OnRightClick() {
                        receiveOrReject("1");
                    }
                }).show();
                break;
        }
    }


}
