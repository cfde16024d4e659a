package com.qihoo.qihooloannavigation.webview.js

import android.os.Looper
import com.qihoo.qihooloannavigation.network.service.WebViewService
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/** The app's WebViewService against [baseUrl], built as the env builds it. */
fun webViewService(baseUrl: String): WebViewService = Retrofit.Builder().baseUrl(baseUrl).client(OkHttpClient())
    .addConverterFactory(ScalarsConverterFactory.create())
    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    .build().create(WebViewService::class.java)

/** Runs the main looper until [done] holds (answers are posted to the UI thread). */
fun awaitMain(done: () -> Boolean) {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(25)
    }
    throw AssertionError("timed out")
}
