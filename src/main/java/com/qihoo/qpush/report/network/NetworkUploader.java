/*
 * Sends one JSON body to the address from ReportServerAddress with HttpURLConnection and reports
 * only whether the server answered 2xx. The initialized flag is set by init and read through
 * isInitialized; it does not change how upload behaves.
 */
package com.qihoo.qpush.report.network;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.qpush.report.ReportServerAddress;
import com.qihoo.qpush.report.core.ReportLog;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** POSTs a JSON report to the collector; true only on an HTTP 2xx answer. */
public class NetworkUploader {
    private static volatile boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean upload(Context context, JSONObject body) {
        String url = ReportServerAddress.getUrl(context);
        // A null or empty address fails at once, without opening a connection.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            // All of this runs on the calling thread, and connecting and reading the answer can
            // each block for up to 10 s. On Android a main-thread call throws
            // NetworkOnMainThreadException, which the catch turns into false.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (Exception e) {
            ReportLog.log("NetworkUploader", "upload", e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
