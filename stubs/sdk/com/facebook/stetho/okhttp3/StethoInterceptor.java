// Stand-in for Stetho's OkHttp network interceptor (com.facebook.stetho:stetho-okhttp3), which no
// registry serves: it passes every request through unchanged (no debugging bridge).
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Unlike Stetho's interceptor, it reports nothing to the inspector.
        return chain.proceed(chain.request());
    }
}
