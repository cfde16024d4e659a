/*
 * Static event helpers. onEvent copies params into a QdasLogger entry, onEventToLPS forwards to
 * the host's IStatisticLogger, and onPageStart and onPageEnd pair up by url to time a page. Start
 * times live in one static map, so a start with no matching end stays in it until the next end for
 * that url.
 */
package com.melsaria.loan.report;

import android.content.Context;
import android.os.SystemClock;

import com.qihoo.loanqdas.QdasLogger;
import com.qihoo.qihooloannavigation.appScope.di.AppInjectHelper;
import com.qihoo.qihooloannavigation.sdkInterface.IEmptyMethod;
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

/**
 * The library's statistics: events go to QDAS, events for the lending platform (LPS) to the host's
 * statistics logger, and each page's time on screen to QDAS as a "page" event.
 */
public class Reporter {
    /**
     * Keyed by String.valueOf(url), so a null url is stored as "null"; a second start for the same
     * url overwrites the first.
     */
    private static final Map<String, Long> pageStarts = new HashMap<>();

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        // The lambda fills the logger's map; returning Unit.INSTANCE is how a Java lambda
        // satisfies a Kotlin function type that returns Unit.
        QdasLogger.Companion.log(context, eventId, map -> {
            map.putAll(params);
            return Unit.INSTANCE;
        });
    }

    public static void onEventToLPS(Context context, String eventId, Map<String, String> params) {
        IStatisticLogger logger = AppInjectHelper.getInstance(context).getAppComponent().statisticLogger();
        // Loggers that implement IEmptyMethod are skipped, and the event is dropped.
        if (!(logger instanceof IEmptyMethod)) {
            logger.log(eventId, params);
        }
    }

    public static void onPageStart(Context context, String url) {
        pageStarts.put(String.valueOf(url), SystemClock.elapsedRealtime());
    }

    public static void onPageEnd(Context context, String url) {
        Long start = pageStarts.remove(String.valueOf(url));
        if (start != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("url", url);
            // elapsedRealtime is milliseconds since boot, unaffected by wall-clock changes; a
            // start of 10000 and an end of 12500 give "2500".
            params.put("duration", String.valueOf(SystemClock.elapsedRealtime() - start));
            onEvent(context, "page", params);
        }
    }
}
