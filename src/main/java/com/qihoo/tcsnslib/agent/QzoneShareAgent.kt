/*
 * Reuses QQShareAgent's Bundle and listener but sends imageUrl as a one-item list, with a null URL
 * becoming an empty string. appName is left unset.
 */
package com.qihoo.tcsnslib.agent

import android.os.Bundle
import com.qihoo.tcsnslib.ShareData
import com.qihoo.tcsnslib.SnsApi
import com.qihoo.tcsnslib.TCShareActivity

/**
 * Shares the page to Qzone as an image-and-text post; answers as QQShareAgent.
 */
class QzoneShareAgent(activity: TCShareActivity) : QQShareAgent(activity) {

    override fun send(params: Bundle, data: ShareData) {
        params.putStringArrayList("imageUrl", arrayListOf(data.imageUrl.orEmpty()))
        SnsApi.createTencentApi(activity).shareToQzone(activity, params, listener)
    }
}
