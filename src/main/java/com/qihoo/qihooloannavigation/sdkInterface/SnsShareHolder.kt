package com.qihoo.qihooloannavigation.sdkInterface

interface SnsShareHolder : ILoanNaviHostMethodHolder {
    fun shareAgent(): ISnsShareAgent
}
