package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.tcutils.MoshiHelper
import javax.inject.Inject

/**
 * Base of the page bridges: the environment and the reading of a page's argument.
 */
open class CommonJsInterfaceImpl {
    @Inject
    lateinit var envManager: EnvManager

    /**
     * Drops one pair of quotes around the page's argument; a quoted JSON string is also unescaped.
     */
    fun filterDoubleQuotes(params: String): String {
        if (params.length < 2 || !params.startsWith("\"") || !params.endsWith("\"")) return params
        return try {
            MoshiHelper.decoder.adapter(String::class.java).lenient().fromJson(params) ?: ""
        } catch (e: Exception) {
            params.substring(1, params.length - 1)
        }
    }
}
