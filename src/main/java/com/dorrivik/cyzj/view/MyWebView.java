/*
 * Wraps a WebView built in code with a thin horizontal progress bar over its top. The chrome
 * client moves the bar with page load progress and hides it at completion. Callers configure and
 * load pages through getWebView().
 */
package com.dorrivik.cyzj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的 WebView 容器; 页面设置和加载通过 getWebView() 做。
 */
public class MyWebView extends FrameLayout {
    private final WebView webView;

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built here rather than inflated, filling the whole frame.
        webView = new WebView(context);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Added after the web view, so FrameLayout draws it on top. Its height is 3 dp in pixels,
        // e.g. density 3 gives 9 px.
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (3 * getResources().getDisplayMetrics().density)));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Hidden at 100 and shown again whenever a later load reports lower progress.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    public WebView getWebView() {
        return webView;
    }
}
