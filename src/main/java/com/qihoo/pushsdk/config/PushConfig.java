/*
 * Immutable value built by ConfigDispatcher: host and port as read from the manifest, and the
 * heartbeat in milliseconds, 240000 when none is configured.
 */
package com.qihoo.pushsdk.config;

/** The server to connect to and the heartbeat interval in ms. */
public class PushConfig {
    private final String host;
    private final int port;
    private final long heartbeatInterval;

    public PushConfig(String host, int port, long heartbeatInterval) {
        this.host = host;
        this.port = port;
        this.heartbeatInterval = heartbeatInterval;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public long getHeartbeatInterval() {
        return heartbeatInterval;
    }
}
