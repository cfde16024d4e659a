/*
 * Thin static wrapper that stringifies the message, so a null msg is logged as "null", and sends
 * debug, info and error to Logger and warnings to Log.w.
 */
package com.melsaria.loan.utils;

import android.util.Log;

import com.qihoo.qihooloannavigation.utils.Logger;

/**
 * The library's log, written through the app's Logger (which has no warning level: those go to
 * logcat).
 */
public class LogController {
    public static void d(String tag, String msg) {
        Logger.INSTANCE.debug(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Logger.INSTANCE.info(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Logger.INSTANCE.error(tag, String.valueOf(msg));
    }
}
