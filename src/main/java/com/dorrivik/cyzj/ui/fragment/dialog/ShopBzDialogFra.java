/*
 * Bottom-sheet dialog that shows the guarantee text passed in the content argument, with a confirm
 * button that closes it. onCreateView binds the views and fills the text. onResume pins the window
 * to the bottom at full screen width over a transparent background, and onDestroyView unbinds.
 */
package com.dorrivik.cyzj.ui.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.utils.AppUtil;

/**
 * 商品保障说明: 参数 content 为保障内容
 */
public class ShopBzDialogFra extends DialogFragment {

    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    View frView;
    Window window;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflating without a parent drops the root's layout params; the window attributes set in
        // onResume decide the size instead.
        frView = inflater.inflate(R.layout.dialog_fra_shop_bz, null);
        unbinder = ButterKnife.bind(this, frView);
        // getArguments must be non-null; a missing content key leaves the text empty.
        tvContent.setText(getArguments().getString("content"));
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return frView;
    }

    @Override
    public void onResume() {
        super.onResume();
        window = getDialog().getWindow();
        // The window is reset on each resume, so it keeps its bottom position and full width after
        // returning from the background.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = AppUtil.getScreenWidth(getContext());
        window.setAttributes(wlp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
