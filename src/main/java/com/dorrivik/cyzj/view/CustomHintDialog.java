/*
 * Shows a result message with the icon, title, text and one button, four fifths of the screen
 * wide. Follow-up work goes in a dismiss listener, which also runs when the dialog is cancelled.
 */
package com.dorrivik.cyzj.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrivik.cyzj.R;

/**
 * 结果提示对话框: 成功图标、标题、文字和一个关闭按钮。调用方用 setOnDismissListener 接着处理。
 */
public class CustomHintDialog extends Dialog {

    public CustomHintDialog(Context context, String title, String content, String btn) {
        super(context, R.style.Theme_dialog);
        setContentView(R.layout.dialog_hint);
        // HintDialog uses the same layout but never touches the icon, so this call is what makes
        // the two differ.
        findViewById(R.id.ivIcon).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        ((TextView) findViewById(R.id.tvContent)).setText(content);
        TextView tvConfirm = findViewById(R.id.tvConfirm);
        tvConfirm.setText(btn);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only dismisses; there is no callback here, so callers react through
                // the dismiss listener.
                dismiss();
            }
        });

        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        getWindow().setAttributes(p);
    }
}
