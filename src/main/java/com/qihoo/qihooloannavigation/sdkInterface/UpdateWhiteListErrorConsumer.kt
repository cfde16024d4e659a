package com.qihoo.qihooloannavigation.sdkInterface

import com.qihoo.qihooloannavigation.utils.Logger
import io.reactivex.functions.Consumer

object UpdateWhiteListErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger.error("QHLoanNaviLauncher", "update download white list failed: $t")
    }
}
