/*
 * Stand-in for versionchecklib's CustomVersionDialogListener (com.allenliu.versionchecklib, not
 * served): builds the app's own update dialog for the UIData.
 */
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
