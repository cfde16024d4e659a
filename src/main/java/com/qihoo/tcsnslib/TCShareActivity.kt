/*
 * Shows a share panel for a web page and reports the outcome back as an activity result. start
 * stores the web interface and JS callback name in companion state, then launches this activity
 * for result with the share fields as extras. A platform tap notifies the page, builds an agent
 * for that platform and hands it the ShareData. Answers arrive through onActivityResult for QQ,
 * onNewIntent for Weibo, or a broadcast to ShareResultReceiver, which sets the result and
 * finishes. onResume closes the panel when the user comes back without any answer.
 */
package com.qihoo.tcsnslib

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.tcsnslib.agent.QQShareAgent
import com.qihoo.tcsnslib.agent.QzoneShareAgent
import com.qihoo.tcsnslib.agent.ShareAgent
import com.qihoo.tcsnslib.agent.WeiboShareAgent
import com.qihoo.tcsnslib.agent.WxSessionShareAgent
import com.qihoo.tcsnslib.agent.WxTimelineShareAgent
import com.qihoo.tcsnslib.agent.shareAgentExtraKey
import com.qihoo.tcutils.ParamNativeCallJs
import com.sina.weibo.sdk.api.share.BaseResponse
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import java.lang.ref.WeakReference

class TCShareActivity : Activity(), IShareablePage {

    /**
     * Built on first use from the extras written by start; any missing extra becomes a null field.
     * The constructor takes the image URL before the open URL.
     */
    private val shareData: ShareData by lazy {
        ShareData(
            intent.getStringExtra(PARAM_KEY_APP_NAME),
            intent.getStringExtra(PARAM_KEY_TITLE),
            intent.getStringExtra(PARAM_KEY_DESC),
            intent.getStringExtra(PARAM_KEY_IMAGE_URL),
            intent.getStringExtra(PARAM_KEY_OPEN_URL)
        )
    }

    private val clickListener by lazy {
        object : View.OnClickListener {
            override fun onClick(v: View) {
                var agent: ShareAgent? = null
                // Each platform branch fires the page's item-click callback and then clears
                // webInterfaceRef, so only the first platform tap notifies the page.
                when (v.id) {
                    R.id.v_wx_session -> {
                        webInterfaceRef?.get()?.callJs(itemClickCallback, ParamNativeCallJs.success { })
                        webInterfaceRef = null
                        agent = WxSessionShareAgent(this@TCShareActivity)
                    }
                    R.id.v_wx_timeline -> {
                        webInterfaceRef?.get()?.callJs(itemClickCallback, ParamNativeCallJs.success { })
                        webInterfaceRef = null
                        agent = WxTimelineShareAgent(this@TCShareActivity)
                    }
                    R.id.v_qq -> {
                        webInterfaceRef?.get()?.callJs(itemClickCallback, ParamNativeCallJs.success { })
                        webInterfaceRef = null
                        agent = QQShareAgent(this@TCShareActivity)
                    }
                    R.id.v_qzone -> {
                        webInterfaceRef?.get()?.callJs(itemClickCallback, ParamNativeCallJs.success { })
                        webInterfaceRef = null
                        agent = QzoneShareAgent(this@TCShareActivity)
                    }
                    R.id.v_weibo -> {
                        webInterfaceRef?.get()?.callJs(itemClickCallback, ParamNativeCallJs.success { })
                        webInterfaceRef = null
                        agent = WeiboShareAgent(this@TCShareActivity)
                    }
                }
                // tv_cancel, or any other view, leaves agent null, so the panel closes without
                // calling setResult and the caller receives the default RESULT_CANCELED.
                if (agent != null) {
                    agent.share(shareData)
                } else {
                    finish()
                }
            }
        }
    }

    private val resultReceiver: ShareResultReceiver by lazy {
        ShareResultReceiver()
    }

    override fun onShareStart() {
    }

    override fun onResponse(baseResponse: BaseResponse?) {

        // A null response defaults to code 2. Code 0 maps to success, 1 to cancel, and every other
        // code, including that default, to failure.
        when (baseResponse?.errCode ?: 2) {
            0 -> ShareResultHelper.success(this)
            1 -> ShareResultHelper.cancel(this)
            else -> ShareResultHelper.failure(this)
        }
    }

    override fun onShareEnd() {
    }

    override fun finish() {
        super.finish()
        // Applies the fade-out animation on every close path, including the receiver and onResume.
        overridePendingTransition(0, R.anim.alpha_out)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Canceled results, and results without data, never reach the QQ handler.
        if (resultCode != Activity.RESULT_CANCELED && data != null) {
            // QQ's answer reaches the receiver by broadcast after onResume, so a handled result
            // keeps onResume from closing the panel first.
            newIntentReceived = Tencent.onActivityResultData(requestCode, resultCode, data, object : IUiListener {
                // Each callback reports through ShareResultHelper, and the registered receiver
                // then sets the result and closes the panel.
                override fun onCancel() {
                    ShareResultHelper.cancel(this@TCShareActivity)
                }

                override fun onError(uiError: UiError?) {
                    ShareResultHelper.failure(this@TCShareActivity)
                }

                override fun onComplete(response: Any?) {
                    ShareResultHelper.success(this@TCShareActivity)
                }
            })
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentFilter = IntentFilter()
        intentFilter.addAction(ShareResultHelper.action)
        // Registered before any button can be tapped so that no result broadcast is missed;
        // onDestroy unregisters it.
        registerReceiver(resultReceiver, intentFilter)
        setContentView(R.layout.layout_share_panel)
        findViewById<View>(R.id.v_wx_session).setOnClickListener(clickListener)
        findViewById<View>(R.id.v_wx_timeline).setOnClickListener(clickListener)
        findViewById<View>(R.id.v_qq).setOnClickListener(clickListener)
        findViewById<View>(R.id.v_qzone).setOnClickListener(clickListener)
        findViewById<View>(R.id.v_weibo).setOnClickListener(clickListener)
        findViewById<View>(R.id.tv_cancel).setOnClickListener(clickListener)
    }

    override fun onDestroy() {
        unregisterReceiver(resultReceiver)
        super.onDestroy()
    }

    /**
     * firstResume and newIntentReceived drive the close-on-return check in onResume.
     */
    private var firstResume: Boolean = true
    private var newIntentReceived: Boolean = false

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        newIntentReceived = true
        // Passes the returned intent to a fresh Weibo client with this activity as the response
        // handler. The flag set just above keeps onResume from closing the panel.
        SnsApi.createWeiboApi(this).handleWeiboResponse(intent, this)
    }

    override fun onResume() {
        super.onResume()
        // The first resume is the panel opening. A later resume with no prior onNewIntent or QQ
        // result means the user came back from a share app without an answer, so the panel closes.
        // newIntentReceived is never reset, so after one new intent this no longer fires.
        if (!firstResume && !newIntentReceived) {
            finish()
        }
        firstResume = false
    }

    /**
     * Turns a result broadcast into this activity's result. It maps the result string to
     * RESULT_OK, RESULT_CANCELED or -100 and puts the message under shareAgentExtraKey(). For
     * example, a missing result extra reads as failure and yields RESULT_CANCELED.
     */
    inner class ShareResultReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val result = try {
                // Any exception while reading the extra counts as failure, just like an absent
                // extra.
                intent?.getStringExtra(ShareResultHelper.resultKey) ?: ShareResultHelper.failureValue
            } catch (ignore: Exception) {
                ShareResultHelper.failureValue
            }
            val message = try {
                intent?.getStringExtra(ShareResultHelper.messageKey) ?: ""
            } catch (ignore: Exception) {
                ""
            }
            val resultCode: Int = when (result) {
                ShareResultHelper.successValue -> Activity.RESULT_OK
                ShareResultHelper.failureValue -> Activity.RESULT_CANCELED
                else -> -100
            }
            val data = Intent()
            data.putExtra(shareAgentExtraKey(), message)
            setResult(resultCode, data)
            finish()
        }

    }

    companion object {
        private const val PARAM_KEY_APP_NAME = "param_key_app_name"
        private const val PARAM_KEY_TITLE = "param_key_title"
        private const val PARAM_KEY_DESC = "param_key_app_desc"
        private const val PARAM_KEY_OPEN_URL = "param_key_open_url"
        private const val PARAM_KEY_IMAGE_URL = "param_key_image_url"

        /**
         * Companion state shared between start and the running panel. The weak reference lets the
         * web interface be collected while the panel is open.
         */
        var webInterfaceRef: WeakReference<MiaojieWebInterface>? = null
        var itemClickCallback: String = ""

        /**
         * Overwrites the shared reference and callback name on every call. The result arrives in
         * webInterface.activity's onActivityResult under requestCode.
         */
        fun start(webInterface: MiaojieWebInterface,
                  requestCode: Int,
                  appName: String,
                  title: String,
                  desc: String,
                  openUrl: String,
                  imageUrl: String, itemClickCallback: String) {

            webInterfaceRef = WeakReference(webInterface)
            this.itemClickCallback = itemClickCallback

            val intent = Intent(webInterface.activity, TCShareActivity::class.java)
            intent.putExtra(PARAM_KEY_APP_NAME, appName)
            intent.putExtra(PARAM_KEY_TITLE, title)
            intent.putExtra(PARAM_KEY_DESC, desc)
            intent.putExtra(PARAM_KEY_OPEN_URL, openUrl)
            intent.putExtra(PARAM_KEY_IMAGE_URL, imageUrl)
            webInterface.activity.startActivityForResult(intent, requestCode)
            webInterface.activity.overridePendingTransition(R.anim.alpha_in, 0)
        }
    }
}
