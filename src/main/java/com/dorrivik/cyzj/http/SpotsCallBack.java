/*
 * Opens a modal progress dialog in onBeforeRequest and closes it in onFailure or onResponse, so
 * subclasses only handle the result. No dialog is created when the context is an Activity that is
 * already finishing.
 */
package com.dorrivik.cyzj.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求期间显示加载框的回调, 子类只需实现 onSuccess / onError。
 */
public abstract class SpotsCallBack<T> extends BaseCallback<T> {

    private final Context mContext;
    private ProgressDialog mDialog;

    public SpotsCallBack(Context context) {
        mContext = context;
    }

    @Override
    public void onBeforeRequest(Request request) {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        mDialog = new ProgressDialog(mContext);
        mDialog.setMessage("加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    @Override
    public void onFailure(Request request, Exception e) {
        dismissDialog();
    }

    @Override
    public void onResponse(Response response) {
        dismissDialog();
    }

    private void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared so that a later dismiss does nothing, as does one after the dialog was never
        // shown.
        mDialog = null;
    }
}
