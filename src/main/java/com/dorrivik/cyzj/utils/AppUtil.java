/*
 * Two static helpers. One wraps an HTML fragment in a page sized to the device width whose images
 * shrink to fit. The other returns the display width in pixels.
 */
package com.dorrivik.cyzj.utils;

import android.content.Context;

public class AppUtil {

    /**
     * 富文本包成完整网页, 图片按屏幕宽度缩放
     */
    public static String getHtmlData(String bodyHTML) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width: 100%; width:auto; height:auto;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
