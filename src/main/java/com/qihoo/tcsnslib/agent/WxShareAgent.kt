/*
 * Fetches the thumbnail on an IO thread, then builds and sends the WeChat request on the main
 * thread. Any error while fetching, such as a bad URL or a failed download, becomes an empty
 * array, so the request is always sent. The two subclasses only fix the scene: a chat or the
 * timeline.
 */
package com.qihoo.tcsnslib.agent

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.qihoo.tcsnslib.ShareData
import com.qihoo.tcsnslib.ShareResultHelper
import com.qihoo.tcsnslib.SnsApi
import com.qihoo.tcsnslib.TCShareActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.net.URL

/**
 * Sends the page as a web page message to WeChat, to the given scene. The thumbnail is the image at
 * imageUrl, scaled to 150 x 150; without it the message goes without a thumbnail. WeChat answers
 * through WXEntryActivity.
 */
abstract class WxShareAgent(private val activity: TCShareActivity, private val scene: Int) : ShareAgent {

    override fun share(data: ShareData) {
        activity.onShareStart()
        // onErrorReturnItem makes this stream always succeed, so the subscriber is always called.
        // A null imageUrl makes URL throw and ends here as no thumbnail.
        Single.fromCallable { thumbnail(data.imageUrl) }
            .onErrorReturnItem(ByteArray(0))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { thumb ->
                val message = WXMediaMessage(WXWebpageObject(data.openUrl))
                message.title = data.title
                message.description = data.desc
                if (thumb.isNotEmpty()) {
                    message.thumbData = thumb
                }
                val req = SendMessageToWX.Req()
                req.transaction = "webpage" + System.currentTimeMillis()
                req.message = message
                req.scene = scene
                if (!SnsApi.createWxApi(activity).sendReq(req)) {
                    ShareResultHelper.failure(activity)
                }
                // Called only after the thumbnail step has finished, unlike in the QQ and Weibo
                // agents.
                activity.onShareEnd()
            }
    }

    private fun thumbnail(imageUrl: String?): ByteArray {
        val bytes = URL(imageUrl).openStream().use { it.readBytes() }
        // Bytes that are not an image decode to null and also give no thumbnail.
        val image = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return ByteArray(0)
        // Scaled to exactly 150 x 150, so a non-square image is stretched.
        val thumb = Bitmap.createScaledBitmap(image, 150, 150, true)
        val out = ByteArrayOutputStream()
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out)
        return out.toByteArray()
    }
}

class WxSessionShareAgent(activity: TCShareActivity) :
    WxShareAgent(activity, SendMessageToWX.Req.WXSceneSession)

class WxTimelineShareAgent(activity: TCShareActivity) :
    WxShareAgent(activity, SendMessageToWX.Req.WXSceneTimeline)
