/*
 * Checks only that the text parses as a JSON object; the parsed object is discarded.
 */
package com.qihoo.pushsdk.safe;

import android.text.TextUtils;

import org.json.JSONObject;

public class PushMessageVerify {
    /** A push payload must be a JSON object; anything else is dropped. */
    public static boolean qpushMessageVerify(String message) {
        // Null and empty text fail before any parsing.
        if (TextUtils.isEmpty(message)) {
            return false;
        }
        try {
            new JSONObject(message);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
