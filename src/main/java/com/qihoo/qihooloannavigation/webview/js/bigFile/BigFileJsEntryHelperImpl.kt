/*
 * Routes a capture request to one of three injected helpers according to its type string. The face
 * and photo helpers receive Unit as their entry, and only the ID card helper receives side, so
 * side is ignored for the other types and is not range-checked here.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.tcutils.Callback
import javax.inject.Inject

@MiaojieCoreAppScope
class BigFileJsEntryHelperImpl @Inject constructor() : BigFileJsEntryHelper {
    @Inject
    lateinit var faceRecognitionHelper: FaceRecognitionBigFileJsHelper

    @Inject
    lateinit var idCardHelper: IdCardBigFileJsHelper

    @Inject
    lateinit var photoHelper: PhotoBigFileJsHelper

    override fun capture(webInterface: MiaojieWebInterface, type: String, side: Int, callback: Callback<Map<String, String>>) {
        // Matching is exact and case-sensitive, so "Face" or "IDCARD" fall to the else branch and
        // fail with null.
        when (type) {
            "face" -> faceRecognitionHelper.capture(webInterface, Unit, callback)
            "idCard" -> idCardHelper.capture(webInterface, side, callback)
            "photo" -> photoHelper.capture(webInterface, Unit, callback)
            else -> callback.onFailure(null)
        }
    }
}
