/*
 * Host holder exposing the later-init helper and the MSA identifier fetcher.
 */
package com.qihoo.qihooloannavigation.sdkInterface

interface AppLaterInitHolder : ILoanNaviHostMethodHolder {

    fun appLaterInitHelper(): AppLaterInitHelper
    fun msaIdSupplierResultFetcher(): MSAIdSupplierResultFetcher
}
