/*
 * Receives WeChat share callbacks, turns the response code into a success, cancel or failure
 * report through ShareResultHelper, and then closes itself. The WeChat API object reads the
 * incoming intent and calls back into onReq or onResp on this activity.
 */
package com.qihoo.miaojie.wxapi

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.qihoo.miaojie.R
import com.qihoo.tcsnslib.ShareResultHelper
import com.qihoo.tcsnslib.SnsApi
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * 微信分享回调
 */
class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wx_entry)
        // Handing the intent over here covers the case where the activity is newly created to
        // receive the callback.
        SnsApi.createWxApi(this).handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later getIntent calls return this callback rather
        // than the first one.
        setIntent(intent)
        SnsApi.createWxApi(this).handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq?) {

    }

    override fun onResp(resp: BaseResp?) {
        // A null response gives a null code and falls through to failure, the same as any code
        // other than OK or user cancel.
        when (resp?.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                ShareResultHelper.success(this)
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                ShareResultHelper.cancel(this)
            }
            else -> {
                ShareResultHelper.failure(this)
            }
        }
        finish()
        // There is no enter animation, and the closing activity fades out.
        overridePendingTransition(0, R.anim.alpha_out)
    }

}
