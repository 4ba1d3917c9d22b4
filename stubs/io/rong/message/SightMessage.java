// Stand-in for RongCloud Sight's io.rong.message.SightMessage ("RC:SightMsg"): a short video on this device.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:SightMsg")
public class SightMessage extends MessageContent {
    private Uri localPath;

    public static SightMessage obtain(Uri localPath) {
        SightMessage message = new SightMessage();
        message.localPath = localPath;
        return message;
    }

    public Uri getLocalPath() {
        return localPath;
    }
}
