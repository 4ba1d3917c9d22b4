/*
 * Confirmation screen shown after a withdrawal request succeeds; its single action, the confirm
 * button, closes the hosting activity through finishSelf.
 */
package com.dorrivik.cyzj.ui.fragment.user;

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
import com.dorrivik.cyzj.ui.fragment.TitleFragment;

/**
 * Description: 申请成功
 */
public class TxSuccessFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_tx_success, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {

        tvConfirm.setOnClickListener(this);

    }

    @Override
    public String getTitleName() {
        return "申请成功";
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the bound button once the view hierarchy is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        switch (v.getId()) {
            case R.id.tvConfirm:
                // Ends the hosting activity, so the user leaves the success screen as well.
                act.finishSelf();
                break;
        }
    }

}
