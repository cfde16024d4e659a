package com.qihoo.qihooloannavigation.sdkInterface

interface MoxieIntentCreatorHolder : ILoanNaviHostMethodHolder {
    fun moxieIntentCreator(): IMoxieIntentCreator
}
