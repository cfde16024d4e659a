/*
 * Handles prompt calls from the page inside SafeWebViewActivity. A valid bundle is split into
 * method name and params, and only the closeSafeWindow method has an effect: it finishes that
 * activity.
 */
package com.qihoo.miaojie.activity.webview.JsPromptHandler;

import com.qihoo.miaojie.activity.webview.SafeWebViewActivity;
import com.qihoo.miaojie.nativeInterface.model.JsCallNativeBundle;
import com.qihoo.tjhybrid_android.model.ParamsJsCallNative;

public class SafeJsPromptHandler extends MiaojieBaseJsPromptHandler {

    private SafeWebViewActivity activity;

    public SafeJsPromptHandler(SafeWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void handlePromptEvent(JsCallNativeBundle jsCallNativeBundle) {

        if (jsCallNativeBundle.isBundleValid()) {
            String methodName = jsCallNativeBundle.getMethodName();
            ParamsJsCallNative paramsJsCallNative = jsCallNativeBundle.getParams();
            handlePromptEvent(methodName, paramsJsCallNative);
        }
    }

    private void handlePromptEvent(String methodName, ParamsJsCallNative paramsJsCallNative) {
        // Any other method name, null included, is ignored silently, and the params are never
        // read.
        if ("closeSafeWindow".equals(methodName)) {
            activity.finish();
        }
    }
}
