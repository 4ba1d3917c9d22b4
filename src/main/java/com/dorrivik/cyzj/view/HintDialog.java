/*
 * Shows a title, long text and one button at four fifths of the screen width. A click dismisses
 * first, then calls the optional listener.
 */
package com.dorrivik.cyzj.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrivik.cyzj.R;

/**
 * 提示对话框: 标题、可滚动的长文字和一个确认按钮。点按钮先关闭再回调。
 */
public class HintDialog extends Dialog {
    /**
     * Read only at click time, so it may be set before or after show().
     */
    private OnButtonClick onButtonClick;

    public HintDialog(Context context, String title, String content, String btn) {
        super(context, R.style.Theme_dialog);
        setContentView(R.layout.dialog_hint);
        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        ((TextView) findViewById(R.id.tvContent)).setText(content);
        TextView tvConfirm = findViewById(R.id.tvConfirm);
        tvConfirm.setText(btn);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Without a listener the button just closes the dialog.
                if (onButtonClick != null) {
                    onButtonClick.OnConfirmClick();
                }
            }
        });

        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        getWindow().setAttributes(p);
    }

    /**
     * Returns this so it chains after the constructor, e.g. new
     * HintDialog(...).setOnButtonClickListener(l).show().
     */
    public HintDialog setOnButtonClickListener(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
        return this;
    }

    public interface OnButtonClick {
        void OnConfirmClick();
    }
}
