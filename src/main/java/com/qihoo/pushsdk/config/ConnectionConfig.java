/*
 * Process-wide singleton whose two settings are volatile, so a write on one thread is seen by the
 * next read on any other; StackConfig reads both.
 */
package com.qihoo.pushsdk.config;

/**
 * Connection settings set from code: the app id PushService is started with and the heartbeat
 * timeout. PushClient has no separate read or write timeout, so their setters keep nothing.
 */
public class ConnectionConfig {
    private static final ConnectionConfig instance = new ConnectionConfig();

    /**
     * Null until setAppId is called.
     */
    private volatile String appId;
    /**
     * 30000 ms until setHeartbeatTimeout changes it; StackConfig returns it as the pong timeout.
     */
    private volatile long heartbeatTimeout = 30000L;

    public static ConnectionConfig getInstance() {
        return instance;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public long getHeartbeatTimeout() {
        return heartbeatTimeout;
    }

    public void setHeartbeatTimeout(long heartbeatTimeout) {
        this.heartbeatTimeout = heartbeatTimeout;
    }

    public void setReadTimeout(long readTimeout) {
    }

    public void setWriteTimeout(long writeTimeout) {
    }
}
