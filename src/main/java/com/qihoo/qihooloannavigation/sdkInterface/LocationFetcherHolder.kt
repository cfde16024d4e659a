package com.qihoo.qihooloannavigation.sdkInterface

interface LocationFetcherHolder : ILoanNaviHostMethodHolder {
    fun locationFetcher(): ILocationFetcher
}
