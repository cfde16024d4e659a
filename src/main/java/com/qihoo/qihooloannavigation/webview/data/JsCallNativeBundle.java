package com.qihoo.qihooloannavigation.webview.data;

import android.text.TextUtils;

/**
 * 描述：指令格式为call://openForResult(x)
 * Unlike the older com.qihoo.miaojie.nativeInterface.model.JsCallNativeBundle, which parses with
 * this one, the argument stays the raw JSON text that the bridge methods take.
 */
public class JsCallNativeBundle {

    private String methodName;
    private String params;
    /**
     * 数据是否有效
     */
    private boolean isBundleValid;

    private JsCallNativeBundle() {

    }

    public String getMethodName() {
        return methodName;
    }

    public String getParams() {
        return params;
    }

    public boolean isBundleValid() {
        return isBundleValid;
    }

    public static JsCallNativeBundle parse(String nativeCallInfo) {

        JsCallNativeBundle bundle = new JsCallNativeBundle();

        String cleanedInfo = nativeCallInfo.trim();
        if (TextUtils.isEmpty(cleanedInfo)) {
            bundle.isBundleValid = false;
            return bundle;
        }

        int paramsPreBracketIndex = cleanedInfo.indexOf('(');
        if (cleanedInfo.startsWith("call://") && paramsPreBracketIndex != -1) {

            String methodName = cleanedInfo.substring("call://".length(), paramsPreBracketIndex);
            String params = cleanedInfo.substring(paramsPreBracketIndex + 1, cleanedInfo.length() - 1);
            // Strips the wrapping quotes, so "'{}'" becomes "{}". Arguments of two characters or
            // fewer, such as "''", become "".
            if (!TextUtils.isEmpty(params) && params.length() > 2) {
                params = params.substring(1, params.length() - 1);
            } else {
                params = "";
            }

            bundle.methodName = methodName;
            bundle.params = params;
            // Validity depends only on a non-empty method name, not on params.
            bundle.isBundleValid = !TextUtils.isEmpty(bundle.methodName);

        } else {

            bundle.isBundleValid = false;
        }
        return bundle;
    }

}
