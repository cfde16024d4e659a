/*
 * Turns the raw JavaScript prompt message into a JsCallNativeBundle and hands it to the subclass
 * hook. It then returns whether that bundle was valid, so subclasses only deal with parsed bundles
 * and never with the raw prompt arguments.
 */
package com.qihoo.miaojie.activity.webview.JsPromptHandler;

import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.qihoo.miaojie.nativeInterface.model.JsCallNativeBundle;
import com.qihoo.tjhybrid_android.webview.TJJsPromptHandler;

/*
 * JsPromptHandler 基类
 * 处理通用webview逻辑
 */

public abstract class MiaojieBaseJsPromptHandler implements TJJsPromptHandler {

    /**
     * 逻辑分发
     */
    @Override
    public boolean handlePromptEvent(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        JsCallNativeBundle jsCallNativeBundle = JsCallNativeBundle.create(message);
        handlePromptEvent(jsCallNativeBundle);
        // The hook always runs first, even for an invalid bundle, so subclasses must check
        // validity themselves.
        return jsCallNativeBundle.isBundleValid();
    }

    /**
     * 本地处理Js调用逻辑
     *
     * @param jsCallNativeBundle 参数
     */
    abstract protected void handlePromptEvent(JsCallNativeBundle jsCallNativeBundle);
}
