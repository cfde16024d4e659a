package com.qihoo.tjhybrid_android.webview;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client that passes JavaScript prompts to a TJJsPromptHandler.
 */
public class TJWebChromeClient extends WebChromeClient {

    private TJJsPromptHandler jsPromptHandler;

    protected TJWebChromeClient(TJJsPromptHandler handler) {
        this.jsPromptHandler = handler;
    }

    public static TJWebChromeClient create(TJJsPromptHandler jsPromptHandler) {
        return new TJWebChromeClient(jsPromptHandler);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // The prompt is resolved with "" before the handler runs. Whatever the handler does, the
        // page gets an answer, so the default prompt dialog is never shown.
        result.confirm("");
        if (jsPromptHandler != null) {
            jsPromptHandler.handlePromptEvent(view, url, message, defaultValue, result);
        }
        return true;
    }
}
