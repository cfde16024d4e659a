// Stand-in for the QDAS statistics SDK entry point (com.qihoo.sdk.report.QHStatAgent), which no
// registry serves. It keeps the members com.qihoo.loanqdas.QdasLogger calls, under the names it
// calls them by: it records each event with the channel and the device's m2 id, and posts the
// recorded events as JSON to the collector named by the system property "qhstat.collector.url"
// (the loopback stand-in collector); with no collector set, events stay recorded.
package com.qihoo.sdk.report;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class QHStatAgent {

    private static final ExecutorService poster = Executors.newSingleThreadExecutor();
    private static final List<JSONObject> recorded = new ArrayList<>();
    private static String channel = "";

    /** A stable id of this install, kept in the SDK's preferences. */
    public static synchronized String getM2(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("qhstat", Context.MODE_PRIVATE);
        String m2 = prefs.getString("m2", null);
        if (m2 == null) {
            m2 = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("m2", m2).apply();
        }
        return m2;
    }

    /** Sets the SDK up with the app's channel. */
    public static synchronized void a(Context context, String channel) {
        QHStatAgent.channel = channel == null ? "" : channel;
    }

    /** Posts what has been recorded so far. */
    public static void c(Context context) {
        poster.execute(QHStatAgent::post);
    }

    /** Records one event with its parameters and posts it. */
    public static void a(Context context, String eventId, HashMap<String, String> params) {
        JSONObject event = new JSONObject();
        try {
            event.put("event", eventId);
            event.put("params", new JSONObject((Map<?, ?>) params));
            event.put("time", System.currentTimeMillis());
            event.put("channel", channel);
            event.put("m2", getM2(context));
        } catch (Exception e) {
            return;
        }
        synchronized (QHStatAgent.class) {
            recorded.add(event);
        }
        c(context);
    }

    private static void post() {
        String collector = System.getProperty("qhstat.collector.url");
        JSONArray batch;
        synchronized (QHStatAgent.class) {
            if (collector == null || recorded.isEmpty()) return;
            batch = new JSONArray(recorded);
            recorded.clear();
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(collector).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(batch.toString().getBytes("UTF-8"));
            }
            if (connection.getResponseCode() / 100 != 2) throw new IllegalStateException("rejected");
            connection.disconnect();
        } catch (Exception e) {
            synchronized (QHStatAgent.class) {
                for (int i = 0; i < batch.length(); i++) recorded.add(batch.optJSONObject(i));
            }
        }
    }
}
