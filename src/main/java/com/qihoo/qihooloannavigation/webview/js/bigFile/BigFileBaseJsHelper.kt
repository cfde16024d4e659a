/*
 * Base for the face, ID card and photo capture helpers. The shared fileManager is injected once
 * here, and each subclass passes it to captureImages together with its own launcher. FileEntry
 * carries what a capture needs, such as the ID card side.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.webview.js.JsBigFileManager
import com.qihoo.tcutils.Callback
import javax.inject.Inject

/**
 * A capture whose images are kept as big files for the page. [FileEntry] says what to capture.
 */
abstract class BigFileBaseJsHelper<FileEntry> {
    @Inject
    lateinit var fileManager: JsBigFileManager

    /** [callback] gets image name to path relative to the web root; cancel: onFailure with an empty map. */
    abstract fun capture(webInterface: MiaojieWebInterface, entry: FileEntry, callback: Callback<Map<String, String>>)
}
