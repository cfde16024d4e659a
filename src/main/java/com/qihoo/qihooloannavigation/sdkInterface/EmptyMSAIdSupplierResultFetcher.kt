/*
 * Placeholder fetcher that throws IllegalStateException at call time instead of returning a
 * Single, so no stream is ever created.
 */
package com.qihoo.qihooloannavigation.sdkInterface

import io.reactivex.Single

class EmptyMSAIdSupplierResultFetcher : MSAIdSupplierResultFetcher {

    override fun msaIdSupplierResult(): Single<MSAIdSupplierResult> {
        throw IllegalStateException("EmptyMSAIdSupplierResultFetcher_msaIdSupplierResult should not be called!")
    }
}
