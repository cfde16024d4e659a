/*
 * Bridges JavaScript prompt() calls to native code. onJsPrompt parses the prompt message into a
 * JsCallNativeBundle, and if it is valid, callNativeMethod reflectively calls the
 * MiaojieJsInterface method of the same name that takes one String, passing the bundle's params.
 * Found Method objects are cached by name, and a failed lookup or call is reported through
 * failCallBack.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb.clients

import android.text.TextUtils
import android.webkit.JsPromptResult
import android.webkit.WebView
import com.qihoo.qihooloannavigation.utils.Logger
import com.qihoo.qihooloannavigation.webview.data.JsCallNativeBundle
import com.qihoo.qihooloannavigation.webview.js.MiaojieJsInterface
import java.lang.reflect.Method
import javax.inject.Inject

class MiaojieJsPromptDelegateImpl @Inject constructor() : JsPromptDelegate {
    @Inject
    lateinit var jsInterface: MiaojieJsInterface
    //  缓存通过反射找到的 JS 接口方法
    private val methods: MutableMap<String, Method> by lazy { HashMap<String, Method>() }


    /**
     * A blank name returns before any lookup. getMethod finds only public methods, so a name with
     * no public (String) method ends in the catch block.
     */
    private fun callNativeMethod(bundle: JsCallNativeBundle) {
        val methodName = bundle.methodName
        Logger.instance.debug("JsPromptDelegate", "methodName = $methodName")
        if (methodName.isNullOrBlank()) {
            Logger.instance.error("MiaojieJsPromptDelegateImpl", "parse method name failed!")
            return
        }
        try {
            if (!methods.containsKey(methodName) || methods[methodName] == null) {
                val method = jsInterface.javaClass.getMethod(methodName, String::class.java)
                method.isAccessible = true
                methods[methodName!!] = method
            }
            methods[methodName!!]?.let { it.invoke(jsInterface, bundle.params) }
        } catch (exc: Exception) {
            Logger.instance.error("MiaojieJsPromptDelegateImpl", exc.message ?: "$methodName , exc: $exc")
            // The failure callback receives the raw params string, and only when it is non-empty.
            bundle.params?.let {
                if (!TextUtils.isEmpty(it)) {
                    jsInterface.failCallBack(it)
                }
            }
        }
    }


    override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
        //  过长的消息只打印前一部分
        if (message != null && message.length > 3000) {
            // Messages over 3000 characters are logged as their first 2996 characters plus "...".
            // A 5000-character message therefore logs 2999 characters.
            Logger.instance.debug("JsPromptDelegate", "onJsPrompt, message = " + message.subSequence(0, 2996) + "...")
        } else {
            Logger.instance.debug("JsPromptDelegate", "onJsPrompt, message = " + message)
        }

        val jsCallNativeBundle = JsCallNativeBundle.parse(message?:"")

        // A valid bundle is consumed: the native call runs, confirm() completes the prompt without
        // a dialog, and true marks it handled. Otherwise false leaves the prompt to the WebView's
        // default handling.
        if (jsCallNativeBundle.isBundleValid()) {
            callNativeMethod(jsCallNativeBundle)
            result?.let { it.confirm() }
            return true
        }
        return false
    }
}
