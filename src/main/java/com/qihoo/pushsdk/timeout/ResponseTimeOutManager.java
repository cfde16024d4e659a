/*
 * Contract for tracking reply waits by event id: add, remove by id, match an incoming reply, or
 * drop all.
 */
package com.qihoo.pushsdk.timeout;

import com.qihoo.pushsdk.message.PushMessage;

/** Pending requests that expect a reply in time; a reply or removal cancels one, expiry fires it. */
public interface ResponseTimeOutManager {
    void addTimeOutEvent(TimeOutEvent event);

    void removeTimeOutEvent(String eventId);

    void onResponse(PushMessage response);

    void clear();
}
