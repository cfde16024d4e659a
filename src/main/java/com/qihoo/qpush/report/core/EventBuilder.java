/*
 * Turns event fields into JSONObjects through the json helper, which takes alternating keys and
 * values and drops any pair whose value is null. Not every parameter reaches the output: page
 * events leave out extra and count, and the dc event leaves out the context. Enum values are
 * written by name.
 */
package com.qihoo.qpush.report.core;

import android.content.Context;

import com.qihoo.qpush.report.AbTestTag;
import com.qihoo.qpush.report.QHStatAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** Builds the JSON bodies of page, SDK-error and custom events. */
public class EventBuilder {

    public static JSONObject buildPageEvent(String page, long start, long end, long duration, String category,
                                            Object extra, long count, String label, AbTestTag abTest) {
        // A null abTest leaves the "ab" key out entirely instead of writing a null.
        return json("page", page, "start", start, "end", end, "duration", duration, "category", category,
                "label", label, "ab", abTest == null ? null : abTest.name());
    }

    public static JSONObject buildDcEvent(String message, Context context, String label) {
        return json("id", label, "msg", message, "t", System.currentTimeMillis());
    }

    public static JSONObject buildEvent(Context context, String eventId, String label, Map<String, String> data,
                                        int count, QHStatAgent.DataUploadLevel level, QHStatAgent.SamplingPlan plan,
                                        long time) {
        // A null data map becomes an empty object, so "attr" is always present. A null level or
        // plan drops that key.
        return json("id", eventId, "label", label, "attr", data == null ? new JSONObject() : new JSONObject(data),
                "n", count, "level", level == null ? null : level.name(), "plan", plan == null ? null : plan.name(),
                "t", time, "sid", SessionTimer.getSessionId(context));
    }

    /** Key/value pairs to a JSON object; null values are left out. */
    private static JSONObject json(Object... pairs) {
        JSONObject object = new JSONObject();
        try {
            // pairs must alternate a String key and a value. An odd length reads past the end and
            // throws ArrayIndexOutOfBoundsException, and a non-String key throws
            // ClassCastException.
            for (int i = 0; i < pairs.length; i += 2) {
                object.putOpt((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            // putOpt throws JSONException for numbers such as NaN. Rethrowing it as an unchecked
            // exception means callers need no try block.
            throw new IllegalArgumentException(e);
        }
        return object;
    }
}
