/*
 * Declares the photo request a page can make; the answer goes back through the named JS callback
 * instead of a return value.
 */
package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface

interface WebTakePhotoJsHelper {
    /**
     * Lets the user take or pick a photo; answers [callback] with S{result, path, compressedImg}, C
     * when cancelled, F otherwise.
     */
    fun takePhoto(webInterface: MiaojieWebInterface, callback: String)
}
