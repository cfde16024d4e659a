/*
 * Receives one exception reported as a send error.
 */
package com.qihoo.pushsdk.timeout;

public interface SendErrorCallback {
    void onSendError(Exception e);
}
