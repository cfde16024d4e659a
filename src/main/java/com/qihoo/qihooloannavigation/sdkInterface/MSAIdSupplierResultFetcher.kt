/*
 * Supplies the MSA identifier result asynchronously as a single RxJava value.
 */
package com.qihoo.qihooloannavigation.sdkInterface

import io.reactivex.Single

interface MSAIdSupplierResultFetcher {
    fun msaIdSupplierResult(): Single<MSAIdSupplierResult>
}
