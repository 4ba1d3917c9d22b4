/*
 * Stand-in for JPush's JCommonService (not served): the service base the app's PushService
 * extends. Push never delivers here, so it does nothing and can't be bound.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
