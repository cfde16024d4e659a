package com.qihoo.miaojie.http;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melsaria.hybirdLibrary.AppGlobal;
import com.melsaria.hybirdLibrary.utils.FileUtil;
import com.melsaria.loan.utils.LogController;
import com.melsaria.loan.web.CustomPullableWebView;
import com.qihoo.miaojie.config.MiaojieConfigs;
import com.qihoo.miaojie.http.pojo.JsHttpRequest;
import com.qihoo.tjhybrid_android.http.WebViewService;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class WebViewRequestHelper {
    /**
     * Keyed by timeout in milliseconds, so each distinct timeout value gets one Retrofit, built on
     * first use and reused afterwards.
     */
    private static Map<Long, Retrofit> retrofitMap;
    private static OkHttpClient okHttpClient;
    private static Gson gson;

    /**
     * Looks up or builds the Retrofit for this timeout; for example, calls with 5000 and then
     * 15000 leave two entries, and a second call with 5000 returns the first instance.
     */
    public static Retrofit getRetrofit(long timeout) {
        if(!getRetrofitMap().containsKey(timeout))
            getRetrofitMap().put(timeout, createRetrofitWithTimeout(timeout));

        return getRetrofitMap().get(timeout);
    }

    private synchronized static Map<Long, Retrofit> getRetrofitMap() {
        if(retrofitMap == null)
            retrofitMap = new HashMap<>();
        return retrofitMap;
    }

    /**
     * The base URL is read from MiaojieConfigs at build time, so a cached instance keeps whatever
     * base URL was current when its timeout was first requested.
     */
    private static Retrofit createRetrofitWithTimeout(long timeout){
        return new Retrofit.Builder()
                .baseUrl(MiaojieConfigs.getBaseUrl())
                .client(getOkHttpClient(timeout))
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
    }

    /**
     * The base client is built once, with the first caller's timeout and, in debug builds, the
     * Stetho network interceptor. Each call then returns a derived client whose three timeouts are
     * overwritten, so the base timeouts never reach a request.
     */
    private static OkHttpClient getOkHttpClient(long timeout){
        if(okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeout, TimeUnit.MILLISECONDS);
            if(MiaojieConfigs.isDebug())
                builder.addNetworkInterceptor(new StethoInterceptor());
            okHttpClient = builder.build();
        }

        // share the base client, but apply the requested timeout
        return okHttpClient.newBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Pretty-printing Gson used only by the Retrofit converter for request and response bodies.
     */
    private static Gson getGson(){
        if(gson == null)
            gson = new GsonBuilder()
                    .setPrettyPrinting()
                    .create();
        return gson;
    }

    private synchronized static WebViewService getWebViewService(long timeout){
        return getRetrofit(timeout).create(WebViewService.class);
    }

    /**
     * Parses the JSON in data into a JsHttpRequest with a default Gson and dispatches on its URL
     * scheme; successCallback and failCallback are JavaScript function names passed to callJS.
     */
    public static Disposable request(final CustomPullableWebView webView,String data, final String successCallback, final String failCallback){

        Gson gson = new GsonBuilder().create();
        final JsHttpRequest request = gson.fromJson(data, new TypeToken<JsHttpRequest>(){}.getType());
        if(request.getUrl().startsWith("file://"))
            return requestLocal(webView, request, successCallback, failCallback);
        else
            return request(webView, request, successCallback, failCallback);

    }

    /**
     * Reads a local file off the main thread and hands its whole text to successCallback; any
     * exception, including a failed web root check, goes to failCallback with its message.
     */
    private static Disposable requestLocal(final CustomPullableWebView webView, final JsHttpRequest request, final String successCallback, final String failCallback) {
        return Observable.just(request.getUrl())
                .subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String url) throws Exception {
                        String filepath = request.getUrl().substring("file://".length());
                        // only the H5 modules' files under the web root are read
                        String webroot = new File(AppGlobal.getInstance().getWebroot()).getCanonicalPath() + File.separator;
                        // Canonical paths resolve ".." and symbolic links, and the appended
                        // separator stops a sibling such as "/sdcard/web2" from matching a web
                        // root of "/sdcard/web"; a path outside the root throws
                        // FileNotFoundException.
                        if (!new File(filepath).getCanonicalPath().startsWith(webroot))
                            throw new FileNotFoundException(filepath);
                        return FileUtil.readFileToString(filepath);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) throws Exception {
                        webView.callJS(successCallback, response);
                        LogController.d(WebViewRequestHelper.class.getSimpleName(), "webview get request successed and callback: "+successCallback +"has been called!");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        webView.callJS(failCallback, throwable.getMessage());
                        LogController.e(WebViewRequestHelper.class.getSimpleName(), throwable.getMessage());
                    }
                });
    }

    /**
     * Sends a remote request whose type must be exactly "get" or "post" in lower case. The JSON
     * response is delivered to successCallback in its string form, and an error passes its message
     * to failCallback.
     */
    private static Disposable request(final CustomPullableWebView webView, final JsHttpRequest jsHttpRequest, final String successCallback, final String failCallback) {

        Disposable disposable;

        // The timeout from the page selects or creates the cached Retrofit for that value.
        WebViewService service = getWebViewService(jsHttpRequest.getTimeOut());
        // Comparing from the literal side keeps a null type from throwing and routes it to the
        // unsupported branch.
        if("get".equals(jsHttpRequest.getType())){
            disposable = service.get(jsHttpRequest.getUrl(),jsHttpRequest.getParams()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JsonObject>() {
                        @Override
                        public void accept(JsonObject response) throws Exception {
                            webView.callJS(successCallback, response.toString());
                            LogController.d(WebViewRequestHelper.class.getSimpleName(), "webview get request successed and callback: "+successCallback +"has been called!");
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            webView.callJS(failCallback, throwable.getMessage());
                            LogController.e(WebViewRequestHelper.class.getSimpleName(), throwable.getMessage());
                        }
                    });
        }else if("post".equals(jsHttpRequest.getType())){
            disposable = service.post(jsHttpRequest.getUrl(),jsHttpRequest.getParams()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JsonObject>() {
                        @Override
                        public void accept(JsonObject response) throws Exception {
                            webView.callJS(successCallback, response.toString());
                            LogController.d(WebViewRequestHelper.class.getSimpleName(), "webview post request successed and callback: "+successCallback +"has been called!");
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            webView.callJS(failCallback, throwable.getMessage());
                            LogController.e(WebViewRequestHelper.class.getSimpleName(), throwable.getMessage());
                        }
                    });
        }else{
            LogController.d("WebViewRequestHelper", "failed to send request, method must be either get or post. Your method is "+ jsHttpRequest.getType());
            // For any other type, the subscribe below triggers subscribeActual, which reports the
            // error to failCallback at once; the returned Disposable is what the caller gets in
            // place of a network call.
            disposable = new Completable() {
                @Override
                protected void subscribeActual(CompletableObserver observer) {
                    webView.callJS(failCallback, "request method must be either get or post!");
                }
            }.observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }

        return disposable;
    }
}
