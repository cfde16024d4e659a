@file:JvmName("JsUrl")

package com.qihoo.qihooloannavigation.utils

import org.json.JSONObject

/**
 * A javascript: URL calling the page's function [method] with [args] as literals: an argument that
 * parses as a JSON object goes in as an object literal, any other as a quoted string, an empty or
 * null one as ''. Gives "" for an empty method name, which callers take as nothing to run.
 */
fun buildJsUrl(method: String, vararg args: String?): String {
    if (method.isEmpty()) {
        return ""
    }
    val params = args.joinToString(",") { arg ->
        when {
            arg.isNullOrEmpty() -> "''"
            isJsonObject(arg) -> JSONObject(arg).toString()
            else -> "'" + arg.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                    .replace("\n", "\\n").replace("\r", "") + "'"
        }
    }
    return "javascript:$method($params)"
}

private fun isJsonObject(text: String): Boolean = try {
    JSONObject(text)
    true
} catch (e: Exception) {
    false
}
