/*
 * Extends WebChromeClient so one client both exposes native objects to the page's JavaScript and
 * links the page's file input to an activity result. onShowFileChooser keeps the page's callback
 * and starts the picker. The hosting activity must pass its onActivityResult here so that the
 * callback gets the chosen uris and is then cleared.
 */
package com.melsaria.hybirdLibrary.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of a BaseWebView: puts the native objects the pages call on the page (the page's
 * own object under its class name, other modules' objects under their module id), and runs the
 * page's file picker, whose result comes back through onActivityResult.
 */
public class BaseWebChromeClient extends WebChromeClient {
    /**
     * The hosting activity's own requests must not use this code, or their results would be read
     * as file picks.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 1008;

    protected Context context;
    protected BaseWebView baseWebView;
    private ValueCallback<Uri[]> filePathCallback;

    public BaseWebChromeClient(Context context, BaseWebView baseWebView) {
        this.context = context;
        this.baseWebView = baseWebView;
    }

    public void addJavascriptInterfaceSafe(Object object) {
        // The JavaScript name is the object's simple class name, so an object of class Bridge
        // becomes window.Bridge, and two objects of one class get the same name.
        baseWebView.addJavascriptInterface(object, object.getClass().getSimpleName());
    }

    public void addOtherJavascriptInterfaceSafe(Object object, String globalModuleId) {
        baseWebView.addJavascriptInterface(object, globalModuleId);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // With no Activity there is nothing to start the picker from; returning false tells the
        // WebView the chooser was not shown.
        if (!(context instanceof Activity)) {
            return false;
        }
        if (filePathCallback != null) {
            // A picker still pending is answered with null first, so each callback the WebView
            // handed over gets exactly one answer.
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        try {
            ((Activity) context).startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            // Cleared because returning false means the WebView no longer expects an answer on
            // this callback.
            filePathCallback = null;
            return false;
        }
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILE_CHOOSER_REQUEST_CODE && filePathCallback != null) {
            // parseResult gives null when the pick was cancelled, which the page sees as no file
            // chosen; clearing afterwards stops a second answer.
            filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }
}
