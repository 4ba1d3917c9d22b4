/*
 * Like NormalDialog on the same layout but with a visible title and no cancelable flag. Both
 * buttons dismiss and then report left or right to the optional listener.
 */
package com.dorrivik.cyzj.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrivik.cyzj.R;

/**
 * 带标题的确认对话框: 标题、提示文字, 左右两个按钮。点任一按钮先关闭再回调。
 */
public class NormalHintDialog extends Dialog implements View.OnClickListener {
    /**
     * Optional; without it, a button press just closes the dialog.
     */
    private OnButtonClick onButtonClick;

    public NormalHintDialog(Context context, String title, String content, String left, String right) {
        super(context, R.style.Theme_dialog);
        setContentView(R.layout.dialog_normal);
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        // The title is made visible here, since NormalDialog shares this layout and leaves it
        // alone.
        tvTitle.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tvContent)).setText(content);
        TextView tvLeft = findViewById(R.id.tvLeft);
        TextView tvRight = findViewById(R.id.tvRight);
        tvLeft.setText(left);
        tvRight.setText(right);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        // No setCancelable call, so the back key can close the dialog without either callback.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        getWindow().setAttributes(p);
    }

    public NormalHintDialog setOnButtonClickListener(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so the callback may show another dialog or leave the
        // screen.
        dismiss();
        if (onButtonClick == null) {
            return;
        }
        // Only tvLeft and tvRight are registered, so the else branch is the right button.
        if (v.getId() == R.id.tvLeft) {
            onButtonClick.OnLeftClick();
        } else {
            onButtonClick.OnRightClick();
        }
    }

    public interface OnButtonClick {
        void OnLeftClick();

        void OnRightClick();
    }
}
