/*
 * Turns the MSA identifier SDK's support callback into the success value of an RxJava
 * SingleEmitter.
 */
package com.qihoo.commonvest

import com.bun.miitmdid.core.IIdentifierListener
import com.bun.miitmdid.supplier.IdSupplier
import com.qihoo.qihooloannavigation.sdkInterface.MSAIdSupplierResult

import io.reactivex.SingleEmitter

internal class MsaIdListener(private val emitter: SingleEmitter<MSAIdSupplierResult>?) : IIdentifierListener {

  override fun OnSupport(supported: Boolean, supplier: IdSupplier?) {
    // Skips emitting when the emitter is null or already disposed, such as after the fetcher's
    // timeout, and then leaves the supplier open.
    if (emitter?.isDisposed != true) {
      emitter?.onSuccess(MsaIdSupplierResultImpl(supplier))
      supplier?.shutDown()
    }
  }

}
