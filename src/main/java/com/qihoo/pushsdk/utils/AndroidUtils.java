/*
 * Static helpers over Android system APIs: the current process name, manifest meta-data, a stable
 * hashed device id, network state and the app's notification setting. The first three catch
 * failures and return null or a fallback rather than throwing.
 */
package com.qihoo.pushsdk.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

public class AndroidUtils {

    public static String getCurrentProcessName() {
        // From API 28 the platform gives the name directly; older releases read it from procfs.
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buf = new byte[256];
            // cmdline holds NUL-separated arguments, so the name ends at the first NUL; a name
            // longer than 256 bytes is cut, and an empty read (-1) gives an empty string.
            int len = in.read(buf);
            int end = 0;
            while (end < len && buf[end] != 0) end++;
            return new String(buf, 0, end, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** A manifest meta-data value as text (numbers too), or null. */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object value = meta == null ? null : meta.get(key);
            // String.valueOf turns a non-text value such as an integer 5 into "5"; a missing
            // bundle or key gives null.
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The device id push binds with: MD5 of ANDROID_ID, or of a random id kept in preferences when
     * the device gives none.
     */
    public static String getDeviceM2(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // With no ANDROID_ID, a random UUID stored under random_device_id keeps the id the same
        // across runs until app data is cleared.
        if (TextUtils.isEmpty(androidId)) {
            SharePreferenceUtils prefs = SharePreferenceUtils.getInstance(context);
            androidId = prefs.getString("random_device_id");
            if (TextUtils.isEmpty(androidId)) {
                androidId = UUID.randomUUID().toString();
                prefs.putString("random_device_id", androidId);
            }
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            // %02x on a byte yields two lowercase hex digits, a negative byte such as -1 printing
            // as ff, so MD5's 16 bytes give 32 characters.
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            // If MD5 is unavailable the unhashed id is returned instead.
            return androidId;
        }
    }

    /** Whether a network is up. */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        // No connectivity service and no active network both count as offline.
        return network != null && network.isConnected();
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
