package com.qihoo.qihooloannavigation.sdkInterface

interface VestConfigHolder : ILoanNaviHostMethodHolder {
    fun vestConfigs(): IVestConfigs
}
