/*
 * Bridge object a page calls from JavaScript. Its annotated methods do not run on the UI thread,
 * so screen work is posted there, while requests go straight to WebViewRequestHelper. Each
 * request's Disposable is collected so the screen can drop them all at once.
 */
package com.melsaria.loan.web.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.melsaria.loan.activity.BaseWebActivity;
import com.melsaria.loan.activity.WebActivity;
import com.melsaria.loan.web.CustomPullableWebView;
import com.qihoo.miaojie.http.WebViewRequestHelper;

import io.reactivex.disposables.CompositeDisposable;

/**
 * What a module page calls on its screen: HTTP requests answered through its callbacks, opening a
 * module page on a new screen, and going back with data for the page below.
 */
public class QiHooLoanAndroidJS {
    private final Activity activity;
    private final CustomPullableWebView webView;
    /**
     * Holds every running request; clear() disposes them but leaves the container usable for later
     * adds.
     */
    private final CompositeDisposable requests = new CompositeDisposable();

    public QiHooLoanAndroidJS(Activity activity, CustomPullableWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /** data: {"type":"get"|"post","url","params":"k=v&amp;...","timeout"}; the answer goes to a callback. */
    @JavascriptInterface
    public void request(String data, String successCallback, String failCallback) {
        requests.add(WebViewRequestHelper.request(webView, data, successCallback, failCallback));
    }

    @JavascriptInterface
    public void forward(String mid, String url) {
        // Starts the new screen from the UI thread, since JavaScript interface calls do not arrive
        // on it.
        activity.runOnUiThread(() -> WebActivity.actionStart(activity, mid, url));
    }

    /** url: the page to go back to ("" for the one below); data reaches it through onBack. */
    @JavascriptInterface
    public void back(String url, String data, String callback) {
        // Only a BaseWebActivity can go back with data; on any other activity the call does
        // nothing.
        if (activity instanceof BaseWebActivity) {
            activity.runOnUiThread(() -> ((BaseWebActivity) activity).back(url, data, callback));
        }
    }

    /** Stops the requests still running, when the screen leaves the foreground. */
    public void cancelDisposable2Stop() {
        requests.clear();
    }
}
