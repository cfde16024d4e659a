package com.qihoo.qihooloannavigation.sdkInterface

interface LiveToolHolder : ILoanNaviHostMethodHolder {
    fun livePageLauncher(): ILivePageLauncher
}
