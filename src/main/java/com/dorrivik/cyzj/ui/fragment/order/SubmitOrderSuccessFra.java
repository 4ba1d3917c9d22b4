/*
 * Shows a confirmation screen whose link text depends on the "type" argument. Tapping tvOrder
 * opens DspOrderFra with that same type, and tvConfirm calls finishSelf on the host act.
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
import com.dorrivik.cyzj.ui.fragment.TitleFragment;

/**
 * 提交订单成功
 */
public class SubmitOrderSuccessFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvOrder)
    TextView tvOrder;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    private String type;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_success_submit_order, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // getArguments() must be non-null here. Type "1" or "2" selects the tvOrder text, and any
        // other value or null keeps the text from the layout.
        type = getArguments().getString("type");
        if (type != null) {
            switch (type) {
                case "1":
                    tvOrder.setText("“我的”-“多商品报价订单”");
                    break;
                case "2":
                    tvOrder.setText("“我的”-“多工时报价订单”");
                    break;
            }
        }

        // Both views route to the same onClick, which tells them apart by view id; the method
        // reference behaves the same as passing this.
        tvOrder.setOnClickListener(this);
        tvConfirm.setOnClickListener(this::onClick);
    }

    @Override
    public String getTitleName() {
        // An empty string is returned, so no title text is supplied for this screen.
        return "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvOrder:
                Bundle bundle = new Bundle();
                // The type received in the arguments is forwarded unchanged, null included, to
                // DspOrderFra.
                bundle.putString("type", type);
                ActivitySwitcher.startFragment(act, DspOrderFra.class, bundle);
                break;
            case R.id.tvConfirm:
                act.finishSelf();
                break;
        }
    }
}
