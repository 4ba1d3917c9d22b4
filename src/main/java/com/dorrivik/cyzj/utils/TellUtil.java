/*
 * Opens the phone dialer with a number filled in.
 */
package com.dorrivik.cyzj.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TellUtil {

    /**
     * 打开拨号界面并填好号码
     */
    public static void tell(Context context, String phone) {
        // ACTION_DIAL only opens the dialer, and the user places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
