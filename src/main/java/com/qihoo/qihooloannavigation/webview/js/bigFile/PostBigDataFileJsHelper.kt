/*
 * Declares a form upload in which file fields name stored big files instead of carrying their
 * content. The returned Disposable lets the caller cancel the upload.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile

import com.qihoo.tcutils.Callback
import io.reactivex.disposables.Disposable

interface PostBigDataFileJsHelper {
    /**
     * Posts [data] = the page's argument, its "data" being {"url":.., "params":{k:v}, "files":{field:
     * big-file path}}, as a form: the params
     * and, under each field, the content of its big file. The response body goes to onSuccess, the
     * error's message to onFailure.
     */
    fun postBigDataFile(data: String, callback: Callback<String>): Disposable
}
