/*
 * Runs one liveness check each time it is started, then stops itself; it cannot be bound, and the
 * repeating alarm in KeepAliveManager is what starts it again.
 */
package com.qihoo.pushsdk.keepalive;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.qihoo.pushsdk.cx.PushService;

/** Wakes push: checks the link and restarts it when it is down. */
public class DaemonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushService.checkAlive(getApplicationContext());
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
