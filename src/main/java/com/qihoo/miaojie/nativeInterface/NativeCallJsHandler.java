/*
 * Single-operation contract for invoking a named JavaScript callback from native code.
 */
package com.qihoo.miaojie.nativeInterface;

public interface NativeCallJsHandler {

    void callJs(String callbackFn);

}
