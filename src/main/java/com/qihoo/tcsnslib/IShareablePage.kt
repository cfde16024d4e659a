/*
 * Share agents call onShareStart before sending a request and onShareEnd after it.
 */
package com.qihoo.tcsnslib

import com.sina.weibo.sdk.api.share.IWeiboHandler

/**
 * The screen a share runs from; Weibo's answer reaches it through onResponse.
 */
interface IShareablePage : IWeiboHandler.Response {
    fun onShareStart()

    fun onShareEnd()
}
