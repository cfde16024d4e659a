/*
 * Supplies an app's host services by handing out single shared instances of helper objects: a
 * device-identifier fetcher, a late-init helper, a location fetcher, a statistics logger, a share
 * agent and a channel marker. Each helper is built inside a Kotlin lazy, so it is created the
 * first time its accessor is called and reused after that. All of them use the constructor's
 * context. Subclasses can override defaultChannel to give a fallback channel name.
 */
package com.qihoo.commonvest

import android.content.Context
import android.content.Intent

import com.bun.miitmdid.core.IIdentifierListener
import com.bun.miitmdid.core.MdidSdkHelper
import com.qihoo.loanqdas.QdasLogger
import com.qihoo.qihooloannavigation.activity.base.ActivityResultCaseDelegate
import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.sdkInterface.AppHostMethodHolder
import com.qihoo.qihooloannavigation.sdkInterface.AppLaterInitHelper
import com.qihoo.qihooloannavigation.sdkInterface.IChannelMarker
import com.qihoo.qihooloannavigation.sdkInterface.ILocationData
import com.qihoo.qihooloannavigation.sdkInterface.ILocationFetcher
import com.qihoo.qihooloannavigation.sdkInterface.ISnsShareAgent
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger
import com.qihoo.qihooloannavigation.sdkInterface.MSAIdSupplierResult
import com.qihoo.qihooloannavigation.sdkInterface.MSAIdSupplierResultFetcher
import com.qihoo.tcsnslib.TCShareActivity
import com.qihoo.tcutils.Callback

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

abstract class VestHostMethodHolder(val context: Context) : AppHostMethodHolder {
  /**
   * This is used only when the channel read from ChannelHelper is blank, and the empty default
   * leaves the channel empty.
   */
  protected open fun defaultChannel(): String = ""

  private val msaFetcherLazy = lazy {
    object : MSAIdSupplierResultFetcher {
      override fun msaIdSupplierResult(): Single<MSAIdSupplierResult> {
        // The Single succeeds when the SDK calls the listener. If no callback arrives within 3
        // seconds, the timeout makes it fail, and subscribing, including the SDK init, runs on the
        // io scheduler.
        return Single.create(SingleOnSubscribe { emitter: SingleEmitter<MSAIdSupplierResult>? ->
          val listener = IIdentifierListener { _, supplier ->
            if (emitter == null || !emitter.isDisposed) {
              emitter?.onSuccess(MsaIdSupplierResultImpl(supplier))
            }
          }
          MdidSdkHelper.InitSdk(context, true, listener)
        })
          .timeout(3, TimeUnit.SECONDS)
          .subscribeOn(Schedulers.io())
      }
    }
  }

  private val laterInitLazy = lazy {
    object: AppLaterInitHelper {
      /**
       * The flag makes restartLocation run only on the first call, so later calls to
       * ensureAMapInited do nothing.
       */
      private var aMapInited = false
      override fun ensureAMapInited() {
        if (!aMapInited) {
          AMapHelper.restartLocation(context)
          aMapInited = true
        }
      }
    }
  }

  private val locationFetcherLazy = lazy {
    object : ILocationFetcher {
      override fun getLocationData(callback: Callback<in ILocationData>) {
        // This reports only the last stored location without asking for a new one. If there is
        // none, onFailure is called with a null argument.
        val value = AMapHelper.getLastLocationData(context)
        if (value != null) {
          callback.onSuccess(value)
        } else {
          callback.onFailure(null)
        }
      }
    }
  }

  private val statisticLoggerLazy = lazy {
    object : IStatisticLogger {
      override fun m2(): String = QdasLogger.getM2(context)

      override fun log(eventId: String, params: Map<String, String>) {
        // The caller's params are copied into the logger's own map inside the lambda.
        QdasLogger.log(context, eventId) { it.putAll(params) }
      }
    }
  }

  private val snsShareLazy = lazy {
    createShareAgent()
  }

  private val channelMarkerLazy = lazy {
    object: IChannelMarker {
      private var channelName: String? = null
      override val channel: String
        get() {
          // The channel is resolved once and cached. For example, a blank channel with the default
          // defaultChannel gives "", which is non-null, so it is cached and not looked up again.
          if (channelName == null) {
            channelName = ChannelHelper.getChannel(context).let {
              if (it.isBlank()) defaultChannel() else it
            }
          }
          return channelName ?: ""
        }
    }
  }

  private fun createShareAgent() = object: ISnsShareAgent {
    override fun share(
        webInterface: MiaojieWebInterface,
        appName: String,
        title: String,
        desc: String,
        imageUrl: String,
        openUrl: String,
        callback: String,
        itemClickCallback: String) {
      // The same request code ties the share activity's result to this delegate.
      webInterface.addActivityResultCase(object : ActivityResultCaseDelegate {
        // This must equal the 5050 passed to TCShareActivity.start, or the share result is not
        // routed to this delegate.
        override fun getRequestCode() = 5050

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
          // The JS callback named by callback receives the result code as a string, and the
          // returned Intent is ignored.
          webInterface.callJs(callback, resultCode.toString())
        }
      })
      TCShareActivity.start(webInterface, 5050, appName, title, desc,
          openUrl, imageUrl, itemClickCallback)
    }

  }

  override fun appLaterInitHelper(): AppLaterInitHelper = laterInitLazy.value

  override fun channelMarker(): IChannelMarker = channelMarkerLazy.value

  override fun locationFetcher(): ILocationFetcher = locationFetcherLazy.value

  override fun msaIdSupplierResultFetcher(): MSAIdSupplierResultFetcher =
      msaFetcherLazy.value

  override fun shareAgent(): ISnsShareAgent = snsShareLazy.value

  override fun statisticLogger(): IStatisticLogger = statisticLoggerLazy.value
}
