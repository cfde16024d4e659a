/*
 * Wraps the result of parsing a JS-to-native call string, using the parser from the webview.data
 * package of the same name. It copies the method name and turns the JSON argument into a typed
 * parameter object. Instances come only from create, so every field is set there and then only
 * read.
 */
package com.qihoo.miaojie.nativeInterface.model;

import com.qihoo.tjhybrid_android.Utils.GsonHelper;
import com.qihoo.tjhybrid_android.model.ParamsJsCallNative;
import com.qihoo.tjhybrid_android.model.RequestParamsJsCallNative;

/**
 * 描述：指令格式为call://openForResult(x)
 */
public class JsCallNativeBundle {

    private String methodName;
    private ParamsJsCallNative params;
    /**
     * 数据是否有效
     */
    private boolean isBundleValid;

    /**
     * Private, so create is the only way to build an instance.
     */
    private JsCallNativeBundle() {

    }

    public String getMethodName() {
        return methodName;
    }

    public ParamsJsCallNative getParams() {
        return params;
    }

    public boolean isBundleValid() {
        return isBundleValid;
    }

    /**
     * Parsed by the app's webview.data.JsCallNativeBundle; the argument is then read as the older
     * handlers' parameter type.
     */
    public static JsCallNativeBundle create(String nativeCallInfo) {
        com.qihoo.qihooloannavigation.webview.data.JsCallNativeBundle parsed =
                com.qihoo.qihooloannavigation.webview.data.JsCallNativeBundle.parse(nativeCallInfo);
        JsCallNativeBundle bundle = new JsCallNativeBundle();
        bundle.isBundleValid = parsed.isBundleValid();
        if (bundle.isBundleValid) {
            bundle.methodName = parsed.getMethodName();
            // A "request" call gets the RequestParamsJsCallNative subtype, and callers cast params
            // to reach its fields. Any other name gets the base type. When the parse is invalid,
            // methodName and params stay null.
            if (bundle.methodName.equals("request")) {
                bundle.params = GsonHelper.fromJson(parsed.getParams(), RequestParamsJsCallNative.class);
            } else {
                bundle.params = GsonHelper.fromJson(parsed.getParams(), ParamsJsCallNative.class);
            }
        }
        return bundle;
    }

}
