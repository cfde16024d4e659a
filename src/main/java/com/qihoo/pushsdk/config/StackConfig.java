/*
 * Singleton whose getters are read anew on each call. The app id and pong timeout follow
 * ConnectionConfig's current values, while the connect and bind timeouts are fixed at 10000 ms.
 */
package com.qihoo.pushsdk.config;

/**
 * What PushClient reads for a connection. The app id and the pong wait come from ConnectionConfig,
 * where PushService and PushClientConfig.setHeartBeatTimeOut write them.
 */
public class StackConfig {
    private static final StackConfig instance = new StackConfig();

    public static StackConfig getInstance() {
        return instance;
    }

    public String getAppId() {
        return ConnectionConfig.getInstance().getAppId();
    }

    public long getConnectTimeout() {
        return 10000L;
    }

    public long getBindTimeout() {
        return 10000L;
    }

    public long getPongTimeout() {
        return ConnectionConfig.getInstance().getHeartbeatTimeout();
    }
}
