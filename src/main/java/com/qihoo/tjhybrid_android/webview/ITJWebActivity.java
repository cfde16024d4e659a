/*
 * One getter contract through which an activity exposes its TJBaseWebView.
 */
package com.qihoo.tjhybrid_android.webview;

/**
 * Activities hosting a TJBaseWebView implement this so TJWebViewHelper can search their page
 * history.
 */
public interface ITJWebActivity {
    TJBaseWebView getWebView();
}
