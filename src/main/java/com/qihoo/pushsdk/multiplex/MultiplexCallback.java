/*
 * Two verdict callbacks, one for running this app's push and one for exiting.
 */
package com.qihoo.pushsdk.multiplex;

/** MultiplexingManager's verdict: this app's push runs, or yields to an earlier one. */
public interface MultiplexCallback {
    void onPushStart();

    void onPushExit();
}
