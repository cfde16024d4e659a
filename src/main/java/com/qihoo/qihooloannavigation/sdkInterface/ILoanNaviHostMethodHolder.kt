package com.qihoo.qihooloannavigation.sdkInterface

/**
 * What the host application hands the library; each capability comes from a *Holder sub-interface.
 */
interface ILoanNaviHostMethodHolder
