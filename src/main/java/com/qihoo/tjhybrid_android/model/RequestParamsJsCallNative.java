/*
 * Adds success and fail callback names to the prompt arguments; Gson fills the inherited data and
 * callback fields as well.
 */
package com.qihoo.tjhybrid_android.model;

/**
 * The request call answers through one of two callbacks.
 */
public class RequestParamsJsCallNative extends ParamsJsCallNative {
    private String successCallback;
    private String failCallback;

    public String getSuccessCallback() {
        return successCallback;
    }

    public String getFailCallback() {
        return failCallback;
    }
}
