package com.dorrivik.cyzj.ui.fragment.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.ui.fragment.WebFra;
import com.dorrivik.cyzj.ui.fragment.main.MainTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** About us shows the contacts; 软件版权 and a web banner open the server's pages in WebFra. */
public class AboutUsFraTest extends MainTestBase {

    /** The page the WebView was given, fetched as the WebView would; its title is passed on as the WebView reports it. */
    private static String load(NaviActivity navi) throws Exception {
        WebView web = navi.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        String html;
        // ShadowWebView loads nothing, so the page is read over HTTP here, and the assertion
        // checks the server's real content.
        try (InputStream in = new URL(shadow.getLastLoadedUrl()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The offset 7 is the length of "<title>". A page without "</title>" makes indexOf return
        // -1 and substring throw, which fails the test.
        String title = html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        shadow.getWebChromeClient().onReceivedTitle(web, title);
        return html;
    }

    @Test
    public void copyrightAndWebBannerOpenTheServersPages() throws Exception {
        NaviActivity about = (NaviActivity) host(AboutUsFra.class, null).getActivity();
        TextView mobile = about.findViewById(R.id.tvmobile);
        waitUntil(() -> "400-800-1234".contentEquals(mobile.getText()));
        about.findViewById(R.id.llBq).performClick();
        NaviActivity web = next(about, WebFra.class);
        assertTrue(load(web).contains("车友之家为车主提供汽车用品"));
        assertEquals("软件版权", web.titleTv.getText().toString());

        Bundle banner = new Bundle();
        // WebFra is hosted directly here, with a "url" argument built from Url.WebUrlStart, and is
        // not reached through any click.
        banner.putString("url", Url.WebUrlStart + "4/cr3");
        NaviActivity page = (NaviActivity) host(WebFra.class, banner).getActivity();
        assertTrue(load(page).contains("新用户注册即可领取平台优惠券"));
        assertEquals("新人福利", page.titleTv.getText().toString());
    }
}
