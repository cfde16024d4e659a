/*
 * A helper holds one reference of this type and reaches the host activity, the UI thread, the
 * page's JS and the progress display only through it; the type also extends ActivityResultHandler.
 */
package com.qihoo.qihooloannavigation.activity.base;

import android.app.Activity;

import com.qihoo.qihooloannavigation.utils.ActivityResultHandler;

import io.reactivex.disposables.Disposable;

/**
 * What the bridge helpers may ask of the web page that called them (the web fragment): its host
 * activity, its URL, its UI thread, the answer to a JS callback, a progress dialog, and results of
 * activities it starts. A Java interface, so Kotlin callers can use both {@code activity} and
 * {@code getActivity()}.
 */
public interface MiaojieWebInterface extends ActivityResultHandler {
    Activity getActivity();

    String getCurrentUrl();

    void runOnUiThread(Runnable task);

    void callJs(String method, String param);

    void addDisposable(Disposable disposable);

    void setProgressVisible(boolean visible);

    void hideProgressDialog();
}
