package com.qihoo.qihooloannavigation.sdkInterface

/**
 * Implemented by the host Application.
 */
interface ILoanNaviHostMethodProvider {
    fun provideHostMethodHolder(): ILoanNaviHostMethodHolder
}
