/*
 * Does no work of its own: every start returns START_STICKY, so the system recreates it after
 * killing the process, and it cannot be bound.
 */
package com.qihoo.pushsdk.keepalive;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** A sticky companion service PushService starts so the process is restarted with it. */
public class NotificationService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
