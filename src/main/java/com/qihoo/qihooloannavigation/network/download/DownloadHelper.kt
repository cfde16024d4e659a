/*
 * Downloads a URL to a local file and reports byte progress to a listener. Each instance builds
 * its own OkHttp client, whose interceptor wraps every response body in a progress-reporting body.
 * Retrofit then uses that client, Moshi and an RxJava2 adapter to create the DownloadService.
 * download subscribes on the io scheduler and maps the response into writeBodyToFile, so progress
 * callbacks fire as that copy loop reads the body, off the main thread.
 */
package com.qihoo.qihooloannavigation.network.download

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.qihoo.qihooloannavigation.network.service.DownloadService
import com.squareup.moshi.KotlinJsonAdapterFactory
import com.squareup.moshi.Moshi
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

class DownloadHelper private constructor(downloadListener: DownloadListener) {

    companion object {
        /**
         * Lets Java callers write DownloadHelper.create(listener) without going through Companion.
         */
        @JvmStatic
        fun create(downloadListener: DownloadListener) = DownloadHelper(downloadListener)
    }

    // The progress interceptor is added as an application interceptor, so it wraps the body the
    // caller reads; read and write timeouts keep OkHttp defaults.
    private val client = OkHttpClient.Builder()
        .addInterceptor(DownloadProgressInterceptor.create(downloadListener))
        .addNetworkInterceptor(StethoInterceptor())
        .retryOnConnectionFailure(true)
        .connectTimeout(30, TimeUnit.SECONDS)
        .build()

    private val retrofit = Retrofit.Builder()
        .baseUrl("https://downloads.example/")
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .build()

    private val service = retrofit.create(DownloadService::class.java)

    fun download(url: String, targetPath: String): Observable<File> = service.downloadFile(url)
        .subscribeOn(Schedulers.io())
        .map { it.writeBodyToFile(targetPath) }

    /**
     * 将响应内容写入目标文件，已存在的文件会被覆盖
     */
    private fun ResponseBody.writeBodyToFile(targetPath: String): File {
        val file = File(targetPath)
        file.parentFile.mkdirs()
        if (file.exists()) file.delete()
        val buf = ByteArray(4096)
        var len = 0
        val inputStream = byteStream()
        val fileOutputStream = FileOutputStream(file)
        while (true) {
            // len takes the count actually read, which can be below 4096, so only that many bytes
            // are written; -1 marks the end of the stream.
            if (inputStream.read(buf).also { len = it } == -1) break
            fileOutputStream.write(buf, 0, len)
        }

        fileOutputStream.flush()
        inputStream.close()
        fileOutputStream.close()
        return file
    }
}
