/*
 * Registers one broadcast receiver on the application context for connectivity changes and screen
 * on/off. On each broadcast it reads the active network on the receiving thread, then passes the
 * result to EventReporter.executor, which calls the listener method matching the action. Nothing
 * here unregisters the receiver, so calling register twice delivers every event twice.
 */
package com.qihoo.qpush.report.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qihoo.qpush.report.event.EventReporter;

/**
 * Tells a listener about screen on/off and connectivity changes, with whether a network is up and
 * its class (-101 Wi-Fi, else the connectivity type, -1 none). Listeners run on the report
 * executor, never on the main thread.
 */
public class NetworkMonitor {
    /**
     * Negative, so it cannot clash with ConnectivityManager type values, which are zero or above.
     */
    public static final int CLASS_WIFI = -101;

    public interface NetworkListener {
        void onScreenOn(boolean networkIsAvailable, int networkClass);

        void onScreenOff(boolean networkIsAvailable, int networkClass);

        void onConnectivityChanged(boolean networkIsAvailable, int networkClass);
    }

    public static void register(Context context, final NetworkListener listener) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Screen on/off broadcasts reach only receivers registered in code, so registration
        // happens here at runtime.
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                final String action = intent.getAction();
                ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                final boolean available = info != null && info.isConnected();
                // On Wi-Fi this gives -101. On mobile it gives ConnectivityManager.TYPE_MOBILE,
                // which is 0. With no connection it gives -1.
                final int networkClass = !available ? -1
                        : info.getType() == ConnectivityManager.TYPE_WIFI ? CLASS_WIFI : info.getType();
                // action, available and networkClass are final copies taken on the receiving
                // thread, so the lambda sees the values from the moment the broadcast arrived.
                EventReporter.executor.execute(() -> {
                    if (Intent.ACTION_SCREEN_ON.equals(action)) {
                        listener.onScreenOn(available, networkClass);
                    } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                        listener.onScreenOff(available, networkClass);
                    } else {
                        listener.onConnectivityChanged(available, networkClass);
                    }
                });
            }
        }, filter);
    }
}
