/*
 * Stand-in for JPush's JPushInterface (not served): there is no push server here, so nothing is
 * ever delivered; the calls only log what a real client would register.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPush";
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        if (debug) {
            Log.d(TAG, "init " + context.getPackageName() + " (stand-in, no push is delivered)");
        }
    }

    public static void setAlias(Context context, int sequence, String alias) {
        if (debug) {
            Log.d(TAG, "setAlias #" + sequence + " " + alias + " (stand-in, not registered anywhere)");
        }
    }
}
