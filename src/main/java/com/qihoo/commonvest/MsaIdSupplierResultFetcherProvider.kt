/*
 * Exposes the MSA identifier lookup as a Single. Each subscription calls InitSdk on an IO thread,
 * and MsaIdListener completes it on the SDK callback.
 */
package com.qihoo.commonvest

import com.bun.miitmdid.core.MdidSdkHelper
import com.qihoo.qihooloannavigation.sdkInterface.MSAIdSupplierResult
import com.qihoo.qihooloannavigation.sdkInterface.MSAIdSupplierResultFetcher

import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

internal class MsaIdSupplierResultFetcherProvider(private val host: VestHostMethodHolderWithoutShare) {

  fun createMsaIdSupplierResultFetcher() = object : MSAIdSupplierResultFetcher {

    override fun msaIdSupplierResult(): Single<MSAIdSupplierResult> {
      return Single.create(SingleOnSubscribe<MSAIdSupplierResult> { emitter ->
        MdidSdkHelper.InitSdk(host.getContext(), true, MsaIdListener(emitter))
      })
        .timeout(3, TimeUnit.SECONDS)
        .subscribeOn(Schedulers.io())
    }

  }

}
