/*
 * Operations a web view host offers to native bridge code. H5RequestHelper uses callJs(callback,
 * result) to deliver a response text or an error message to a named JavaScript function.
 */
package com.qihoo.miaojie.nativeInterface;

import android.app.Activity;

import io.reactivex.disposables.Disposable;

public interface MiaojieWebViewHandler {

    /**
     * 在当前webView中加载url
     *
     * @param url
     */
    void loadInside(String url);

    /**
     * 启动一个新的webView
     *
     * @param url
     */
    void launchNewWebView(String url);


    void callJs(String callbackFn);

    void callJs(String callback, String result);

    void back(String targetPage, String params);

    void addDisposable2Stop(Disposable d);

    void handleBackPressed();

    Activity getActivityContext();
}
