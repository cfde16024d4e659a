/*
 * A single entry point for a page's image captures: a string type picks the kind of capture, and
 * the stored image paths come back through a Callback.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.tcutils.Callback

interface BigFileJsEntryHelper {
    /**
     * Captures by [type]: "face", "idCard" (with [side] 0 front, 1 back) or "photo"; [callback] gets
     * image name to path relative to the web root. Another type ends in onFailure(null).
     */
    fun capture(webInterface: MiaojieWebInterface, type: String, side: Int, callback: Callback<Map<String, String>>)
}
