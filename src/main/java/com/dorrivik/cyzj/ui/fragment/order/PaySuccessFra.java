/*
 * Result screen shown after a successful payment. When the view is created it posts OrderEvent(2)
 * so subscribers can refresh orders, reads type from the arguments and labels the confirm button
 * "查看订单". Tapping that button closes the screen, and for any type other than 1 it first opens
 * OrderFra.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.event.OrderEvent;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:支付成功
 **/
public class PaySuccessFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    private String orderId;
    private int type;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_pay_success, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        type = getArguments().getInt("type");
        // Posted each time the view is created, before the user taps anything.
        EventBus.getDefault().post(new OrderEvent(2));//刷新订单
        tvConfirm.setText("查看订单");
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        if (v.getId() == R.id.tvConfirm) {
            // Type 1 only closes this screen; other types open the order list first.
            if (type == 1) {
                act.finishSelf();
            } else {//商品订单
                ActivitySwitcher.startFragment(act, OrderFra.class);
            }
            act.finishSelf();
        }
    }

    @Override
    public String getTitleName() {
        return "结果";
    }
}
