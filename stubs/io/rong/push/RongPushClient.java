// Stand-in for RongCloud push's io.rong.push.RongPushClient: there is no push channel here; the
// configuration is only recorded.
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    private static PushConfig pushConfig;

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }
}
