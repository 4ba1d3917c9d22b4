/*
 * Bottom-sheet share dialog that sends a plain-text intent to one chosen app package. Both the
 * friends row and the moments row use WX_PACKAGE, and the QQ row uses QQ_PACKAGE. The text comes
 * from the static AppConsts.SHAREDEFAULTDES and AppConsts.SHAREURL values at tap time.
 * onCreateView binds the views and click handlers, onResume positions and sizes the window, and
 * onDestroyView unbinds.
 */
package com.dorrivik.cyzj.ui.fragment.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.cyzj.AppConsts;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.utils.AppUtil;
import com.dorrivik.cyzj.utils.ToastUtil;

/**
 * 分享: 打开前由调用方设置 AppConsts.SHAREDEFAULTDES(描述) 和 AppConsts.SHAREURL(链接)。
 * 没有分享 SDK, 用系统的文本分享交给微信(好友/朋友圈)或 QQ。
 */
public class ShareDialogFra extends DialogFragment implements View.OnClickListener {

    /**
     * Each share intent is limited to one of these two packages through setPackage.
     */
    private static final String WX_PACKAGE = "com.tencent.mm";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    @BindView(R.id.llWx)
    LinearLayout llWx;
    @BindView(R.id.llPyq)
    LinearLayout llPyq;
    @BindView(R.id.llQQ)
    LinearLayout llQQ;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    View frView;
    Window window;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This runs before the content view is returned so that the dialog is shown without a
        // title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With a null parent, the root's layout params are not applied; the size is set on the
        // window in onResume instead.
        frView = inflater.inflate(R.layout.dialog_fra_share, null);
        unbinder = ButterKnife.bind(this, frView);
        llWx.setOnClickListener(this);
        llPyq.setOnClickListener(this);
        llQQ.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        return frView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window is set up on every resume. It is pinned to the bottom, uses the full screen
        // width and has a transparent background so the layout's own shape shows.
        window = getDialog().getWindow();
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llWx:
            // Both rows fall through to the same share call, so they send identical intents.
            case R.id.llPyq:
                share(WX_PACKAGE, "请先安装微信");
                break;
            case R.id.llQQ:
                share(QQ_PACKAGE, "请先安装QQ");
                break;
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }

    /**
     * 把描述和链接作为一段文字发给指定的应用
     */
    private void share(String packageName, String notInstalled) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The message is the description, one space, then the link.
        intent.putExtra(Intent.EXTRA_TEXT, AppConsts.SHAREDEFAULTDES + " " + AppConsts.SHAREURL);
        intent.setPackage(packageName);
        // When no activity in that package accepts ACTION_SEND with text/plain, the user sees the
        // toast and the dialog stays open.
        if (intent.resolveActivity(getContext().getPackageManager()) == null) {
            ToastUtil.show(notInstalled);
            return;
        }
        startActivity(intent);
        // The dialog closes only after the intent was started.
        dismiss();
    }
}
