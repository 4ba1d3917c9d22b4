/*
 * Shows a web page inside NaviActivity. The url argument is loaded into a WebView with JavaScript
 * and DOM storage enabled. When no title argument is given, the page's own title is copied into
 * the host's title bar as it arrives. The binding is made in onCreateView and released in
 * onDestroyView, where the WebView is also destroyed.
 */
package com.dorrivik.cyzj.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.utils.StringUtil;

/**
 * 网页: 参数 url(要打开的地址)、title(标题, 没有时用网页自己的标题)
 */
public class WebFra extends TitleFragment {

    @BindView(R.id.webView)
    WebView webView;
    Unbinder unbinder;

    /**
     * Read in initView; the received-title callback checks it to decide whether the page title may
     * replace the bar text.
     */
    private String title;

    @Override
    public String getTitleName() {
        String title = getArguments().getString("title");
        // Gives the host an empty string whenever StringUtil.isEmpty rejects the argument, and the
        // bar then waits for the page title.
        return StringUtil.isEmpty(title) ? "" : title;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_web, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        title = getArguments().getString("title");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 页面里的链接也在这里打开
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                if (StringUtil.isEmpty(title)) {
                    act.titleTv.setText(pageTitle);
                }
            }
        });
        webView.loadUrl(getArguments().getString("url"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed before unbind nulls the field that refers to it.
        webView.destroy();
        unbinder.unbind();
    }
}
