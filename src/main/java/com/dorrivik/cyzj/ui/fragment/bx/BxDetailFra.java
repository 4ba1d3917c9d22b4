/*
 * Shows one item passed in the arguments as a web page with two buttons. initView reads the
 * serialized DataListBean under "bean" and a "storeId" string, and writes the bean's insuranceName
 * into the host title. It then configures the WebView wrapped by MyWebView and loads
 * Url.WebUrlStart + "9/" + the bean id. tvSubmit forwards the bean id as "insuranceId", plus the
 * stored storeId, to SubmitBxFra once the user is logged in, and tvJd hands control to
 * act.finishSelf.
 */
package com.dorrivik.cyzj.ui.fragment.bx;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.utils.AppUtils;
import com.dorrivik.cyzj.view.MyWebView;

public class BxDetailFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.webView)
    MyWebView myWebView;
    @BindView(R.id.tvJd)
    TextView tvJd;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Both fields are filled once in initView from getArguments(), so the arguments must be set
     * before the view is created; onClick relies on them later.
     */
    DataListBean bean;
    private String storeId;
    WebView webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_bx_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        storeId = getArguments().getString("storeId");
        bean = (DataListBean) getArguments().getSerializable("bean");
        act.titleTv.setText(bean.insuranceName);
        tvJd.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        // The settings below apply to the inner WebView returned by MyWebView, not to the wrapper
        // view itself.
        webView = myWebView.getWebView();
        // 设置WebView属性，能够执行Javascript脚本
        WebSettings set = webView.getSettings();
        set.setSupportZoom(true);
        set.setJavaScriptEnabled(true);
        set.setCacheMode(WebSettings.LOAD_NO_CACHE);
        set.setLoadsImagesAutomatically(true);
        set.setSupportZoom(true);
        set.setBuiltInZoomControls(true);
        set.setDisplayZoomControls(false);
        set.setUseWideViewPort(true);
        set.setLoadWithOverviewMode(true);

        // setMixedContentMode only exists from API 21, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= 21) {
            set.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        set.setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding, so such a page
                // stays unloaded.
                handler.cancel();
            }
        });

        if (bean != null) {
            webView.loadUrl(Url.WebUrlStart + "9/" + bean.id);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit:
                // When AppUtils.isLogin reports false, this branch returns without starting
                // SubmitBxFra.
                if (!AppUtils.isLogin(getContext())) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("insuranceId", bean.id);
                bundle.putString("storeId", storeId);
                ActivitySwitcher.startFragment(act, SubmitBxFra.class, bundle);
                break;
            case R.id.tvJd:
                act.finishSelf();
                break;
        }
    }

    /**
     * initView separately writes the bean's insuranceName into act.titleTv.
     */
    @Override
    public String getTitleName() {
        return "保险名称";
    }
}
