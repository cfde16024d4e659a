/*
 * Reads the push server settings from the app's manifest meta-data and reports them through one
 * callback. The callback gets either a DispatchList and PushConfig with code 0, or nulls with an
 * error code. No remote fetch happens, and every path reports fromCache as false.
 */
package com.qihoo.pushsdk.config;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.pushsdk.utils.AndroidUtils;
import com.qihoo.pushsdk.utils.LogUtils;

/**
 * Loads the push server address and heartbeat from the manifest meta-data PUSH_SERVER_HOST,
 * PUSH_SERVER_PORT and PUSH_HEARTBEAT (ms, above 15000; default 240000). Error codes: 1 no network,
 * 2 no server configured.
 */
public class ConfigDispatcher {
    private static final String TAG = "ConfigDispatcher";
    public static final String META_HOST = "PUSH_SERVER_HOST";
    public static final String META_PORT = "PUSH_SERVER_PORT";
    public static final String META_HEARTBEAT = "PUSH_HEARTBEAT";

    private final Context context;

    private ConfigDispatcher(Context context) {
        this.context = context;
    }

    public static ConfigDispatcher getInstance(Context context) {
        // Each call makes a new instance around the application context, so holding one does not
        // keep an activity alive.
        return new ConfigDispatcher(context.getApplicationContext());
    }

    public void loadConfig(ConfigLoadListener listener, boolean force) {
        // Without a network it reports code 1 before reading the manifest, and passes force back
        // unchanged.
        if (!AndroidUtils.isNetworkConnected(context)) {
            listener.onConfigLoad(null, null, force, 1, false);
            return;
        }
        String host = AndroidUtils.getMetaData(context, META_HOST);
        String port = AndroidUtils.getMetaData(context, META_PORT);
        String heartbeat = AndroidUtils.getMetaData(context, META_HEARTBEAT);
        try {
            // A missing host or port jumps to the catch below and shares its error code 2.
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(port)) {
                throw new IllegalStateException("no push server configured");
            }
            // A port or heartbeat that is not a number throws NumberFormatException, which is also
            // caught as error 2. When PUSH_HEARTBEAT is absent, the heartbeat is 240000 ms.
            PushConfig config = new PushConfig(host, Integer.parseInt(port),
                    TextUtils.isEmpty(heartbeat) ? 240000L : Long.parseLong(heartbeat));
            // The one address is host and port joined by a colon; host h with port 80 gives
            // "h:80".
            listener.onConfigLoad(new DispatchList(host + ":" + port), config, force, 0, false);
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "loadConfig", e);
            listener.onConfigLoad(null, null, force, 2, false);
        }
    }

    public interface ConfigLoadListener {
        void onConfigLoad(DispatchList dispatchList, PushConfig pushConfig, boolean force, int errorCode, boolean fromCache);
    }
}
