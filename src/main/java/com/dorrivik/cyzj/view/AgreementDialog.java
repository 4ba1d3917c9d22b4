/*
 * A modal first-launch dialog built in its constructor. The text carries two clickable spans that
 * open a web page fragment with a url and a title. Clicking either button dismisses the dialog and
 * then calls one method of the listener. Its width is set to four-fifths of the screen.
 */
package com.dorrivik.cyzj.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.WebFra;

/**
 * 首次启动的用户协议对话框: 文字里的《用户协议》《隐私政策》打开对应网页,
 * "不同意"回调 onLeftClickListener, "同意"回调 onRightClickListener。只能点按钮关闭。
 */
public class AgreementDialog extends Dialog implements View.OnClickListener {
    private final Context context;
    private final onRightClickListener listener;

    /**
     * Because the dialog is not cancelable, back and outside touches do nothing, and the only way
     * to close it is a button, which always reaches the listener.
     */
    public AgreementDialog(Context context, onRightClickListener listener) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        this.listener = listener;
        setContentView(R.layout.dialog_agreement);
        setCancelable(false);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("欢迎使用").append(context.getString(R.string.app_name))
                .append("！我们非常重视您的个人信息和隐私保护。请您在使用前仔细阅读");
        appendLink(builder, "《用户协议》", Url.YHXY, "用户协议");
        builder.append("和");
        appendLink(builder, "《隐私政策》", Url.YSZC, "隐私政策");
        builder.append("，点击“同意”即表示您已阅读并同意全部条款。");
        TextView tvContent = findViewById(R.id.tvContent);
        tvContent.setText(builder);
        // Without LinkMovementMethod, the ClickableSpans would receive no touches.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.tvRefuse).setOnClickListener(this);
        findViewById(R.id.tvAgree).setOnClickListener(this);

        WindowManager.LayoutParams p = getWindow().getAttributes();
        // A 1080 px wide screen gives 864 px.
        p.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        getWindow().setAttributes(p);
    }

    private void appendLink(SpannableStringBuilder builder, String text, final String url, final String title) {
        // The span covers only the text just appended. SPAN_EXCLUSIVE_EXCLUSIVE keeps later
        // appended text out of the link.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", title);
                ActivitySwitcher.startFragment(context, WebFra.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super is not called, so the link gets this colour and no underline.
                ds.setColor(context.getResources().getColor(R.color.main_color));
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onClick(View v) {
        // Dismisses before the callback, so the callback can show other UI. Any clicked view other
        // than tvAgree is treated as a refusal.
        dismiss();
        if (v.getId() == R.id.tvAgree) {
            listener.onRightClickListener();
        } else {
            listener.onLeftClickListener();
        }
    }

    /**
     * One listener carries both outcomes: onRightClickListener for agree and onLeftClickListener
     * for refuse.
     */
    public interface onRightClickListener {
        void onRightClickListener();

        void onLeftClickListener();
    }
}
