/*
 * Models one protocol frame as a fixed type code plus an ordered map of text fields and a list of
 * message entries, built by chained setField calls; getMessageType separately classifies a
 * payload's JSON.
 */
package com.qihoo.pushsdk.message;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One frame of the push protocol: a type, text fields and message entries. A reply's type is its
 * request's type + 1 (ping/pong, bind/bind ack, unbind/unbind ack, token/token ack).
 */
public class PushMessage {
    public static final int PING = 0;
    public static final int PONG = 1;
    public static final int BIND = 2;
    public static final int BIND_ACK = 3;
    /**
     * MESSAGE and MSG_ACK follow the same +1 pairing, the ack being the frame sent back for a
     * received message.
     */
    public static final int MESSAGE = 4;
    public static final int MSG_ACK = 5;
    public static final int UNBIND = 6;
    public static final int UNBIND_ACK = 7;
    public static final int TOKEN = 8;
    public static final int TOKEN_ACK = 9;
    public static final int ALIAS = 17;

    private final int type;
    /**
     * LinkedHashMap keeps fields in the order they were set.
     */
    private final Map<String, String> fields = new LinkedHashMap<>();
    private final List<PushMessageEntry> entries = new ArrayList<>();

    public PushMessage(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getField(String key) {
        return fields.get(key);
    }

    public PushMessage setField(String key, String value) {
        // A null value is skipped, so it never clears an earlier value and an unset key stays
        // absent, making getField return null.
        if (value != null) {
            fields.put(key, value);
        }
        return this;
    }

    /**
     * Returns the live map, and getEntries the live list, not copies, so changes made through them
     * alter this frame.
     */
    public Map<String, String> getFields() {
        return fields;
    }

    public List<PushMessageEntry> getEntries() {
        return entries;
    }

    /** "transmission" or "notification" after the payload's top-level key, else null. */
    public static String getMessageType(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // transmission is checked first, so a payload with both keys counts as transmission;
            // malformed JSON lands in the catch and yields null.
            if (object.has("transmission")) {
                return "transmission";
            }
            if (object.has("notification")) {
                return "notification";
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
