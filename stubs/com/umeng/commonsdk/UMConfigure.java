// Stand-in for Umeng's UMConfigure (analytics SDK set-up). The served Umeng AAR's bytecode fails
// the JVM's verifier under Robolectric, so analytics get this plain stand-in: it only keeps the
// settings and logs when logging is on; nothing is reported anywhere.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        if (logEnabled) {
            Log.i("UMConfigure", "init " + appKey + " channel " + channel);
        }
    }
}
