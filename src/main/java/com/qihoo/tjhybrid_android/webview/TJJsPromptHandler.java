/*
 * Receives each JavaScript prompt raised by the page, including its JsPromptResult, from
 * TJWebChromeClient.
 */
package com.qihoo.tjhybrid_android.webview;

import android.webkit.JsPromptResult;
import android.webkit.WebView;

public interface TJJsPromptHandler {
    boolean handlePromptEvent(WebView view, String url, String message, String defaultValue, JsPromptResult result);
}
