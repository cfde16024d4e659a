/*
 * Takes WebChromeClient's prompt callback; returning true means the delegate settles the
 * JsPromptResult itself.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb.clients

import android.webkit.JsPromptResult
import android.webkit.WebView

interface JsPromptDelegate {
    fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean
}
