/*
 * Extends the hybrid library's client so that, after the base class handles a finished load, the
 * screen hears the URL and then the page's title. CustomPullableWebView sets the two listener
 * fields; either may stay null and is then skipped.
 */
package com.melsaria.loan.web;

import android.content.Context;
import android.webkit.WebView;

import com.melsaria.hybirdLibrary.webview.BaseWebView;
import com.melsaria.hybirdLibrary.webview.BaseWebViewClient;

/**
 * The loan screens' web client: tells the screen when a page has finished and what its title is.
 */
public class CustomWebViewClient extends BaseWebViewClient {

    public interface OnPageFinishedListener {
        void onPageFinished(WebView view, String url);
    }

    public interface OnReceivedTitleListener {
        void onReceivedTitle(String title);
    }

    /**
     * Package-private so CustomPullableWebView can assign them directly; they are read on each
     * finished page.
     */
    OnPageFinishedListener onPageFinishedListener;
    OnReceivedTitleListener onReceivedTitleListener;

    public CustomWebViewClient(Context context, BaseWebView baseWebView) {
        super(context, baseWebView);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The base class runs first, so listeners see the page after its own handling.
        super.onPageFinished(view, url);
        if (onPageFinishedListener != null) {
            onPageFinishedListener.onPageFinished(view, url);
        }
        if (onReceivedTitleListener != null) {
            // The title is read from the view at finish time, once per finished load, so the
            // listener gets whatever title the page has by then.
            onReceivedTitleListener.onReceivedTitle(view.getTitle());
        }
    }
}
