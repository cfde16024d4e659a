/*
 * Three callbacks: a received message, a completed bind, and a lost connection.
 */
package com.qihoo.pushsdk.observer;

import com.qihoo.pushsdk.message.PushMessage;

/** What PushClient tells its owner. onMessage returns whether the message was taken (then acked). */
public interface PushMessageObserver {
    boolean onMessage(PushMessage message);

    void onBindSuccess();

    void onDisconnected();
}
