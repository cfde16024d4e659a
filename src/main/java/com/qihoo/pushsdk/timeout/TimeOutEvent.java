/*
 * Immutable record of one wait: a string id, a timeout value and the callback to run when it
 * expires.
 */
package com.qihoo.pushsdk.timeout;

import com.qihoo.pushsdk.message.PushMessage;

/**
 * A wait for a reply. The id of a request's event is its message type, so the reply (type + 1)
 * finds it; the connect wait uses CONNECT_EVENT_ID.
 */
public class TimeOutEvent {
    /**
     * An int, so String.valueOf must turn it into the event id "-1".
     */
    public static final int CONNECT_EVENT_ID = -1;

    private final String eventId;
    private final long timeout;
    private final TimeOutCallback callback;

    public TimeOutEvent(PushMessage request, long timeout, TimeOutCallback callback) {
        // A BIND request (type 2) gets id "2", and its BIND_ACK (type 3) minus one gives the same
        // id; two pending requests of one type share an id.
        this(String.valueOf(request.getType()), timeout, callback);
    }

    public TimeOutEvent(String eventId, long timeout, TimeOutCallback callback) {
        this.eventId = eventId;
        this.timeout = timeout;
        this.callback = callback;
    }

    public String getEventId() {
        return eventId;
    }

    public long getTimeout() {
        return timeout;
    }

    public TimeOutCallback getCallback() {
        return callback;
    }

    public interface TimeOutCallback {
        /** Called once when the wait expires, with canceled true. */
        void onTimeOut(String eventId, boolean canceled);
    }
}
