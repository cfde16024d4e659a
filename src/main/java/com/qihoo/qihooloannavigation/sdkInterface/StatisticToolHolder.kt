package com.qihoo.qihooloannavigation.sdkInterface

interface StatisticToolHolder : ILoanNaviHostMethodHolder {
    fun statisticLogger(): IStatisticLogger
}
