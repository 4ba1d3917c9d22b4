/*
 * Loads image URLs into ImageViews through one lazily built Picasso instance, showing a colour
 * while loading and on failure; an empty URL goes to Picasso as null, which makes no request and
 * leaves the placeholder colour in the view.
 */
package com.dorrivik.cyzj.utils;

import android.content.Context;
import android.widget.ImageView;

import com.dorrivik.cyzj.R;
import com.squareup.picasso.Picasso;

/**
 * 网络图片加载。链接为空时显示占位色。
 */
public class PicassoUtil {

    private static Picasso picasso;

    private static Picasso get(Context context) {
        if (picasso == null) {
            // Built on the application context, so the static instance does not hold on to
            // whichever activity first asked for it.
            picasso = new Picasso.Builder(context.getApplicationContext()).build();
        }
        return picasso;
    }

    public static void setImag(Context context, String url, ImageView imageView) {
        get(context).load(StringUtil.isEmpty(url) ? null : url)
                .placeholder(R.color.color_bg_main)
                .error(R.color.color_bg_main)
                .into(imageView);
    }

    /**
     * 头像
     */
    public static void setHeadImag(Context context, String url, ImageView imageView) {
        get(context).load(StringUtil.isEmpty(url) ? null : url)
                .placeholder(R.color.txt_lv8)
                .error(R.color.txt_lv8)
                .into(imageView);
    }
}
