// Stand-in for RongCloud IMKit's io.rong.imkit.widget.AsyncImageView: a portrait view. Pictures on this
// device (file:, content:, android.resource:) are shown; anything else shows the default image.
package io.rong.imkit.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.ImageView;

public class AsyncImageView extends ImageView {

    public AsyncImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setAvatar(Uri imageUri, int defaultResId) {
        String scheme = imageUri == null ? null : imageUri.getScheme();
        if ("file".equals(scheme) || "content".equals(scheme) || "android.resource".equals(scheme)) {
            setImageURI(imageUri);
        } else if (defaultResId != 0) {
            setImageResource(defaultResId);
        } else {
            setImageDrawable(new ColorDrawable(0xFFCCCCCC));
        }
    }
}
