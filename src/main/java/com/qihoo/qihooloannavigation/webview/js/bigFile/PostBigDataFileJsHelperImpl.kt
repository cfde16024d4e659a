/*
 * Turns a page's JSON argument into a form post. fromCallable copies the params and reads each
 * named big file on an io thread. flatMap then resolves the URL against the debug host and posts
 * through envManager's webViewService. observeOn delivers success or failure on the main thread.
 * Nothing is read until subscribe runs, which happens immediately inside postBigDataFile.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile

import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.debug.DebugHelper
import com.qihoo.qihooloannavigation.webview.js.JsBigFileManager
import com.qihoo.qihooloannavigation.webview.js.resolveDebugHost
import com.qihoo.tcutils.Callback
import com.qihoo.tcutils.MoshiHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@MiaojieCoreAppScope
class PostBigDataFileJsHelperImpl @Inject constructor() : PostBigDataFileJsHelper {
    @Inject
    lateinit var envManager: EnvManager

    @Inject
    lateinit var fileManager: JsBigFileManager

    @Inject
    lateinit var debugHelper: DebugHelper

    override fun postBigDataFile(data: String, callback: Callback<String>): Disposable =
        Observable.fromCallable {
            // The HashMap copy lets file contents be added. Params go in first, so a file field
            // with the same name replaces the param: params {"a":"1"} with files {"a":"p"} sends a
            // = the content of p.
            val form = HashMap(MoshiHelper.extractMap(data, "data", "params"))
            MoshiHelper.extractMap(data, "data", "files").forEach { (field, path) ->
                form[field] = fileManager.read(path) ?: throw IllegalStateException("no big file at $path")
            }
            form
        }
            .subscribeOn(Schedulers.io())
            .flatMap { form ->
                val url = resolveDebugHost(MoshiHelper.extractString(data, "", "data", "url"), debugHelper.getDebugHost())
                envManager.webViewService.post(url, form)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onSuccess(it) }, { callback.onFailure(it.message ?: it.toString()) })
}
