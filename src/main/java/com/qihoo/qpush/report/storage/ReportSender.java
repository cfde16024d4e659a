/*
 * Keeps the upload queue as one JSON array string in a private preference file; store appends to
 * the end and remove drops from the front. The send overloads differ only in the kind they write
 * and the extra fields they add. Every method that touches the array is synchronized on the class,
 * so within this process one thread's read-modify-write cannot lose another thread's item. item
 * builds the same {kind, body} shape that EventReporter and SurvivalService upload directly.
 */
package com.qihoo.qpush.report.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.qihoo.qpush.report.QHStatAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The local store of report items waiting for upload, oldest first. An item is
 * {"kind": client|page|dc|event, "body": {...}} plus its session, level or type.
 */
public class ReportSender {
    private static volatile boolean initialized;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("qpush_report_store", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static JSONObject item(String kind, JSONObject body) {
        try {
            return new JSONObject().put("kind", kind).put("body", body);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A client (launch) header; type 3 marks one sent at session start. */
    public static void send(Context context, JSONObject body, long type, QHStatAgent.DataUploadLevel level) {
        store(context, "client", body, "type", type, "level", level.name());
    }

    public static void send(Context context, String sessionId, JSONObject body, QHStatAgent.DataUploadLevel level) {
        store(context, "page", body, "sid", sessionId, "level", level.name());
    }

    public static void send(Context context, String sessionId, JSONObject body, boolean realtime) {
        store(context, "dc", body, "sid", sessionId, "realtime", realtime);
    }

    public static void send(Context context, JSONObject body, boolean realtime, QHStatAgent.DataUploadLevel level) {
        // putOpt skips null values, so an event with no level is stored without a level key.
        store(context, "event", body, "realtime", realtime, "level", level == null ? null : level.name());
    }

    public static synchronized boolean isEmpty(Context context) {
        return snapshot(context).length() == 0;
    }

    public static synchronized JSONArray snapshot(Context context) {
        try {
            return new JSONArray(prefs(context).getString("items", "[]"));
        } catch (JSONException e) {
            // Unparseable stored text reads as an empty queue, and the next store then overwrites
            // it.
            return new JSONArray();
        }
    }

    /** Drops the oldest count items (those an upload took). */
    public static synchronized void remove(Context context, int count) {
        JSONArray items = snapshot(context);
        JSONArray rest = new JSONArray();
        // Example: with five items and a count of 2, indexes 2 to 4 are kept in order. A count at
        // or above the length empties the queue.
        for (int i = count; i < items.length(); i++) {
            rest.put(items.opt(i));
        }
        prefs(context).edit().putString("items", rest.toString()).commit();
    }

    private static synchronized void store(Context context, String kind, JSONObject body, Object... pairs) {
        JSONArray items = snapshot(context);
        try {
            JSONObject item = item(kind, body);
            // pairs must alternate a String key and a value; an odd length throws
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < pairs.length; i += 2) {
                item.putOpt((String) pairs[i], pairs[i + 1]);
            }
            items.put(item);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        prefs(context).edit().putString("items", items.toString()).commit();
    }
}
