/*
 * Dispatches JavaScript-to-native calls by name. Each prompt bundle names a method, which is
 * looked up by reflection on the TJCommonJsInterfaceImpl built in the constructor and invoked with
 * the bundle's params. The toolbar and handler are held here only through weak references, while
 * the interface implementation receives the objects themselves.
 */
package com.qihoo.miaojie.nativeInterface;

import com.melsaria.loan.utils.LogController;
import com.qihoo.miaojie.activity.webview.JsPromptHandler.MiaojieBaseJsPromptHandler;
import com.qihoo.miaojie.activity.webview.JsPromptHandler.TJCommonJsInterface;
import com.qihoo.miaojie.activity.webview.JsPromptHandler.TJCommonJsInterfaceImpl;
import com.qihoo.miaojie.nativeInterface.model.JsCallNativeBundle;
import com.qihoo.tjhybrid_android.model.ParamsJsCallNative;
import com.qihoo.tjhybrid_android.widgets.header.TJToolBarNormal;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MiaojieJsPromptHandler extends MiaojieBaseJsPromptHandler {
    private TJCommonJsInterface jsInterface;
    private WeakReference<MiaojieWebViewHandler> webViewHandler;
    private WeakReference<TJToolBarNormal> toolBarWR;

    public MiaojieJsPromptHandler(TJToolBarNormal toolBar, MiaojieWebViewHandler webViewHandler) {
        this.toolBarWR = new WeakReference<>(toolBar);
        this.webViewHandler = new WeakReference<>(webViewHandler);
        this.jsInterface = new TJCommonJsInterfaceImpl(toolBar, webViewHandler);
    }

    @Override
    protected void handlePromptEvent(JsCallNativeBundle jsCallNativeBundle) {
        String methodName = jsCallNativeBundle.getMethodName();

        try {
            // getMethod finds only public methods, inherited ones included, that take exactly one
            // ParamsJsCallNative. A bundle naming x invokes public x(ParamsJsCallNative), and the
            // same name with any other signature is not found.
            Method method = jsInterface.getClass().getMethod(methodName, ParamsJsCallNative.class);
            method.setAccessible(true);
            method.invoke(jsInterface, jsCallNativeBundle.getParams());
        } catch (NoSuchMethodException e) {
            LogController.e(MiaojieJsPromptHandler.class.getSimpleName(), e.getMessage());
        } catch (InvocationTargetException e) {
            LogController.e(MiaojieJsPromptHandler.class.getSimpleName(), e.getMessage());
        } catch (IllegalAccessException e) {
            LogController.e(MiaojieJsPromptHandler.class.getSimpleName(), e.getMessage());
        } catch (Exception e) {
            LogController.e(MiaojieJsPromptHandler.class.getSimpleName(), e.getMessage());
        }
    }
}
