/*
 * Shows the new version dialog four fifths of the screen wide. The force flag decides whether its
 * cancel button exists and whether the dialog can be dismissed without it.
 */
package com.dorrivik.cyzj.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.dorrivik.cyzj.R;

/**
 * 新版本对话框。说明文字由调用方填进 R.id.tvHint; "立即更新"的点击由版本检查库接管。
 */
public class VersionDialog extends Dialog {

    /**
     * @param isForce 强制更新时不能取消, 也没有"以后再说"
     */
    public VersionDialog(Context context, boolean isForce) {
        super(context, R.style.Theme_dialog);
        setContentView(R.layout.dialog_version);
        View tvCancel = findViewById(R.id.versionchecklib_version_dialog_cancel);
        // Forced: the button is removed and the back key and outside taps cannot close the dialog.
        if (isForce) {
            tvCancel.setVisibility(View.GONE);
            setCancelable(false);
        } else {
            // Optional: the button just dismisses, and the back key works as in any Dialog.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        getWindow().setAttributes(p);
    }
}
