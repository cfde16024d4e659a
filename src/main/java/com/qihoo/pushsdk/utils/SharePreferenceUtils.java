/*
 * Typed getters and setters over one private preferences file; each setter writes with apply,
 * which updates memory at once and disk in the background.
 */
package com.qihoo.pushsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push SDK's persisted settings and stamps.
 */
public class SharePreferenceUtils {
    private final SharedPreferences prefs;

    private SharePreferenceUtils(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("qihoo_push_sdk", Context.MODE_PRIVATE);
    }

    /** A view of the preferences of context's application. */
    public static SharePreferenceUtils getInstance(Context context) {
        // A new wrapper per call is cheap because getSharedPreferences returns the same cached
        // object for one name within a process.
        return new SharePreferenceUtils(context);
    }

    public String getManufacturerDeviceToken() {
        // Defaults when unset: empty string for the token and last send time, false for the flags,
        // 0 for the alive stamp, null for getString.
        return prefs.getString("manufacturer_device_token", "");
    }

    /**
     * The last send time is kept as text, so callers format and parse it themselves.
     */
    public String getSendTokenLastTime() {
        return prefs.getString("send_token_last_time", "");
    }

    public void setSendTokenLastTime(String time) {
        prefs.edit().putString("send_token_last_time", time).apply();
    }

    public boolean getCloseSdkParseMessage() {
        return prefs.getBoolean("close_sdk_parse_message", false);
    }

    public void setCloseSdkParseMessage(boolean close) {
        prefs.edit().putBoolean("close_sdk_parse_message", close).apply();
    }

    public boolean getSupportOpenApi() {
        return prefs.getBoolean("support_open_api", false);
    }

    public void setSupportOpenApi(boolean support) {
        prefs.edit().putBoolean("support_open_api", support).apply();
    }

    public boolean getSupportMultiplex() {
        return prefs.getBoolean("support_multiplex", false);
    }

    public void setSupportMultiplex(boolean support) {
        prefs.edit().putBoolean("support_multiplex", support).apply();
    }

    public long getStartAliveEventTime() {
        return prefs.getLong("start_alive_event_time", 0L);
    }

    public void setStartAliveEventTime(long time) {
        prefs.edit().putLong("start_alive_event_time", time).apply();
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
