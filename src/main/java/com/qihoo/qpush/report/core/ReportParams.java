/*
 * Builds the JSON header that starts every report and keeps extra per-device parameters in a
 * private preference file. Each parameter is stored under "<deviceId>.<key>", so buildReport
 * copies into the header only the entries for the device it is given, with that prefix removed.
 * setExtraTag and setParam write those entries. The fixed header fields come from QHConfig, Build,
 * SessionTimer and the clock.
 */
package com.qihoo.qpush.report.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.qihoo.qpush.report.QHConfig;
import com.qihoo.qpush.report.QHStatAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** The device/app header of a report, with the parameters set for this device (e.g. "ch"). */
public class ReportParams {
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("qpush_report_params", Context.MODE_PRIVATE);
    }

    /**
     * Wraps the checked JSONException from header in an unchecked IllegalArgumentException, so
     * callers such as StartupReporter need no try block.
     */
    public static JSONObject buildReport(Context context, String deviceId, boolean realtime) {
        try {
            return header(context, deviceId, realtime);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static JSONObject header(Context context, String deviceId, boolean realtime) throws JSONException {
        JSONObject header = new JSONObject();
        header.put("m2", deviceId);
        header.put("appkey", QHConfig.getAppkey(context));
        header.put("vn", QHConfig.getVersionName());
        header.put("pkg", context.getPackageName());
        header.put("os", "android");
        header.put("ov", Build.VERSION.SDK_INT);
        header.put("model", Build.MODEL);
        header.put("sid", SessionTimer.getSessionId(context));
        header.put("t", System.currentTimeMillis());
        header.put("realtime", realtime);
        // The dot keeps devices apart. For deviceId "d1", a stored "d1.ch" becomes header key
        // "ch", while "d12.ch" does not match.
        String prefix = deviceId + ".";
        for (Map.Entry<String, ?> param : prefs(context).getAll().entrySet()) {
            if (param.getKey().startsWith(prefix)) {
                // Stored parameters are added after the fixed fields, so one with the same name,
                // such as "t", replaces that field's value.
                header.put(param.getKey().substring(prefix.length()), param.getValue());
            }
        }
        return header;
    }

    /** Puts the tag name in this device's extra-tag slot (header key "i1".."i10"), and its value under the name when one is given. */
    public static void setExtraTag(Context context, String name, QHStatAgent.ExtraTagIndex index, String value) {
        String deviceId = ReportLog.getDeviceId(context);
        setParam(context, deviceId, index.name(), name);
        if (value != null) {
            setParam(context, deviceId, name, value);
        }
    }

    public static void setParam(Context context, String deviceId, String key, String value) {
        prefs(context).edit().putString(deviceId + "." + key, value).commit();
    }
}
