/*
 * Bridges PushMessageObserver to PushService's names: onMessage forwards to onMessageReceived and
 * onDisconnected to onConnectCanceled, keeping their results, while onBindSuccess stays for the
 * implementer to write.
 */
package com.qihoo.pushsdk.listener;

import com.qihoo.pushsdk.message.PushMessage;
import com.qihoo.pushsdk.observer.PushMessageObserver;

/**
 * PushService's side of the client's events. It is the observer PushClient casts its owner to, under
 * PushService's names.
 */
public interface PushClientListener extends PushMessageObserver {
    boolean onMessageReceived(PushMessage message);

    void onConnectCanceled();

    @Override
    default boolean onMessage(PushMessage message) {
        return onMessageReceived(message);
    }

    @Override
    default void onDisconnected() {
        onConnectCanceled();
    }
}
