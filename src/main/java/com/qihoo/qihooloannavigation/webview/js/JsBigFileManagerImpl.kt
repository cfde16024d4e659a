package com.qihoo.qihooloannavigation.webview.js

import android.content.Context
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.UUID
import javax.inject.Inject

@MiaojieCoreAppScope
class JsBigFileManagerImpl @Inject constructor() : JsBigFileManager {
    @Inject
    lateinit var context: Context

    @Inject
    lateinit var stateDbHelper: BigFileStateDbHelper

    @Inject
    lateinit var h5ResManager: H5ResManager

    private fun fileOf(path: String) =
        if (path.startsWith(File.separator)) File(path) else File(h5ResManager.getWebRoot(), path)

    override fun upload(content: String, timeoutMillis: Long): Observable<Pair<String, String>> =
        Observable.fromCallable {
            val relativePath = "bigFile" + File.separator + UUID.randomUUID().toString()
            val file = fileOf(relativePath)
            file.parentFile?.mkdirs()
            file.writeText(content)
            stateDbHelper.insert(file.absolutePath, System.currentTimeMillis() + timeoutMillis)
            relativePath to file.absolutePath
        }.subscribeOn(Schedulers.io())

    override fun read(path: String): String? = fileOf(path).takeIf { it.isFile }?.readText()

    override fun clearExpired() {
        stateDbHelper.queryExpired(System.currentTimeMillis()).forEach {
            File(it).delete()
            stateDbHelper.delete(it)
        }
    }
}
