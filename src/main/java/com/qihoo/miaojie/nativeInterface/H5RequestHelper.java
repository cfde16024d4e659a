/*
 * Runs HTTP requests on behalf of an H5 page and reports results back through named JavaScript
 * callbacks. The public entry deserializes the page's JSON into a JsHttpRequest. The private
 * overload then picks GET or POST by its type, calls the matching WebViewService method with the
 * URL and parsed params, and delivers the outcome on the Android main thread. Success passes the
 * response JSON text to successCallback, and failure passes the error message to failCallback. The
 * returned Disposable lets the owner cancel a pending request, after which neither callback runs.
 */
package com.qihoo.miaojie.nativeInterface;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melsaria.loan.utils.LogController;
import com.qihoo.miaojie.http.RetrofitFactory;
import com.qihoo.miaojie.http.WebViewRequestHelper;
import com.qihoo.miaojie.http.pojo.JsHttpRequest;
import com.qihoo.tjhybrid_android.http.WebViewService;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Description: h5通过native发起get/post网络请求，并回调js
 */

public class H5RequestHelper {

    /**
     * Builds a new service proxy on every call; because the method is synchronized on the class,
     * concurrent callers take turns.
     */
    private synchronized static WebViewService getWebViewService() {
        return RetrofitFactory.get().create(WebViewService.class);
    }


    public static Disposable request(final MiaojieWebViewHandler webViewHandler, JsonElement data, final String successCallback, final String failCallback) {
        Gson gson = new GsonBuilder().create();
        // The anonymous TypeToken only supplies the JsHttpRequest type; fields missing from the
        // JSON stay null.
        JsHttpRequest request = gson.fromJson(data, new TypeToken<JsHttpRequest>() {
        }.getType());
        return request(webViewHandler, request, successCallback, failCallback);
    }


    private static Disposable request(final MiaojieWebViewHandler webViewHandler, JsHttpRequest jsHttpRequest, final String successCallback, final String failCallback) {

        WebViewService service = getWebViewService();
        Disposable disposable;
        // The match is exact and case-sensitive, so "GET" or "Post" fall through to the rejection
        // branch.
        if ("get".equals(jsHttpRequest.getType())) {

            // getParams may return null when the page sent no params, and that value goes to the
            // service unchanged.
            disposable = service.get(jsHttpRequest.getUrl(), jsHttpRequest.getParams())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JsonObject>() {
                        @Override
                        public void accept(JsonObject response) throws Exception {
                            // A null handler only skips the JavaScript callback; the log line
                            // still runs.
                            if (webViewHandler != null) {
                                webViewHandler.callJs(successCallback, response.toString());
                            }
                            LogController.d(WebViewRequestHelper.class.getSimpleName(), "webview get request successed and callback: " + successCallback + "has been called!");
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (webViewHandler != null) {
                                webViewHandler.callJs(failCallback, throwable.getMessage());
                            }
                            LogController.e(WebViewRequestHelper.class.getSimpleName(), throwable.getMessage());
                        }
                    });
        } else if ("post".equals(jsHttpRequest.getType())) {
            disposable = service.post(jsHttpRequest.getUrl(), jsHttpRequest.getParams())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JsonObject>() {
                        @Override
                        public void accept(JsonObject response) throws Exception {
                            if (webViewHandler != null) {
                                webViewHandler.callJs(successCallback, response.toString());
                            }
                            LogController.d(WebViewRequestHelper.class.getSimpleName(), "webview post request successed and callback: " + successCallback + "has been called!");
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (webViewHandler != null) {
                                webViewHandler.callJs(failCallback, throwable.getMessage());
                            }
                            LogController.e(WebViewRequestHelper.class.getSimpleName(), throwable.getMessage());
                        }
                    });
        } else {
            LogController.d("WebViewRequestHelper", "failed to send request, method must be either get or post. Your method is " + jsHttpRequest.getType());
            // No network call is made here: subscribing runs subscribeActual directly on the
            // calling thread, which sends the fixed error text to failCallback.
            disposable = new Completable() {
                @Override
                protected void subscribeActual(CompletableObserver observer) {
                    if (webViewHandler != null) {
                        webViewHandler.callJs(failCallback, "request method must be either get or post!");
                    }
                }
            }.observeOn(AndroidSchedulers.mainThread()).subscribe();
        }
        return disposable;
    }
}
