/*
 * Default methods route onPushStart to onRequestKeepAlive and onPushExit to onStopRequested, so
 * implementers write only the PushService-named methods.
 */
package com.qihoo.pushsdk.multiplex;

/** PushService's names for MultiplexingManager's verdicts. */
public interface MultiplexingListener extends MultiplexCallback {
    void onRequestKeepAlive();

    void onStopRequested();

    @Override
    default void onPushStart() {
        onRequestKeepAlive();
    }

    @Override
    default void onPushExit() {
        onStopRequested();
    }
}
