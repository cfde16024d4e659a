/*
 * Gives the webview tests a real Retrofit WebViewService aimed at a local server, and a way to
 * wait for answers that reach the main looper. The proxy-based fake fills in collaborators whose
 * other methods a test does not care about. The FileProvider helper resets a per-process cache
 * through reflection, so paths from one test do not carry over into the next.
 */
package com.qihoo.qihooloannavigation.webview.js

import android.os.Looper
import com.qihoo.qihooloannavigation.network.service.WebViewService
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/** The app's WebViewService against [baseUrl], built as the env builds it. */
fun webViewService(baseUrl: String): WebViewService = service(baseUrl)

/** Runs the main looper until [done] holds (answers are posted to the UI thread). */
fun awaitMain(done: () -> Boolean) {
    // 200 rounds with a 25 ms sleep each bound the wait at about 5 seconds, plus the time spent
    // idling.
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        // The condition is checked right after each idle, so an answer posted in this round is
        // seen without the extra 25 ms sleep.
        if (done()) return
        Thread.sleep(25)
    }
    throw AssertionError("timed out")
}

/** An [T] whose methods answer by name from [answers] (null, false or 0 for the others). */
inline fun <reified T> fake(answers: Map<String, (Array<out Any?>) -> Any?>): T =
    java.lang.reflect.Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        answers[method.name]?.invoke(args ?: emptyArray()) ?: when (method.returnType) {
            java.lang.Boolean.TYPE -> false
            Integer.TYPE -> 0
            else -> null
        }
    } as T

/** A back-end service of the app against [baseUrl], with the env's converters. */
inline fun <reified T> service(baseUrl: String): T = Retrofit.Builder().baseUrl(baseUrl).client(OkHttpClient())
    .addConverterFactory(ScalarsConverterFactory.create())
    .addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create(com.qihoo.tcutils.MoshiHelper.decoder))
    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    .build().create(T::class.java)

/** FileProvider keeps its roots per authority for the process; each test has new folders. */
fun forgetFileProviderRoots() = (android.support.v4.content.FileProvider::class.java.getDeclaredField("sCache")
    .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
