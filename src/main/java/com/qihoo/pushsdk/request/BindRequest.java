/*
 * Mutable holder for the two bind values; both stay null until set, and a null one is left out of
 * the bind frame.
 */
package com.qihoo.pushsdk.request;

/** What a bind tells the push server: the app and the device to route messages to. */
public class BindRequest {
    private String appId;
    private String deviceId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
