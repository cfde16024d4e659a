package com.qihoo.qihooloannavigation.sdkInterface

interface CustomSplashLauncherHolder : ILoanNaviHostMethodHolder {
    fun customSplashLauncher(): ICustomSplashLauncher
}
