/*
 * Host holder that supplies the SDK's ISdkConfigs.
 */
package com.qihoo.qihooloannavigation.sdkInterface

interface SdkConfigHolder : ILoanNaviHostMethodHolder {
    fun sdkConfigs(): ISdkConfigs
}
