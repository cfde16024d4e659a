package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.tcutils.Callback
import io.reactivex.disposables.Disposable

interface H5RequestDelegate {
    /**
     * Makes the page's HTTP request, [data] = the page's argument, its "data" being
     * {"type":"get|post","url":..,"params":"k=v&..","timeout":ms};
     * the response body goes to onSuccess, the error's message to onFailure.
     */
    fun request(data: String, callback: Callback<String>): Disposable
}
