/*
 * Sends each log call to logcat when enabled and appends it to a file when file logging is on and
 * a path is set; both outputs start off, and the two switches are independent.
 */
package com.qihoo.pushsdk.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Push SDK log: logcat when switched on, and an optional log file.
 */
public class LogUtils {
    private static boolean logcat = false;
    private static boolean fileLog = false;
    private static File logFile;

    public static void setLogcatLog(boolean enabled) {
        logcat = enabled;
    }

    public static void initFileLog(Context context) {
        // Keeps a path already set by setFileLogPath or an earlier call.
        if (logFile == null && context != null) {
            logFile = new File(context.getFilesDir(), "qpush.log");
        }
    }

    public static void setFileLog(boolean enabled) {
        fileLog = enabled;
    }

    public static void setFileLogPath(File file) {
        logFile = file;
    }

    public static void d(String tag, String msg) {
        if (logcat) Log.d(tag, msg);
        toFile("D", tag, msg);
    }

    public static void v(String tag, String msg) {
        if (logcat) Log.v(tag, msg);
        toFile("V", tag, msg);
    }

    public static void e(String tag, String msg) {
        if (logcat) Log.e(tag, msg);
        toFile("E", tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        if (logcat) Log.e(tag, msg, t);
        // Only the throwable's toString reaches the file, not its stack trace.
        toFile("E", tag, msg + " " + t);
    }

    /**
     * Synchronized so lines from several threads do not interleave; the file is reopened in append
     * mode for every line, and write failures are ignored.
     */
    private static synchronized void toFile(String level, String tag, String msg) {
        if (!fileLog || logFile == null) {
            return;
        }
        try (FileWriter writer = new FileWriter(logFile, true)) {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            // Each line is a millisecond timestamp, then level/tag, a colon and the message.
            writer.write(time + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (Exception ignored) {
        }
    }
}
