package com.qihoo.qihooloannavigation.sdkInterface

class EmptyStatisticLogger : IStatisticLogger, IEmptyMethod {
    override fun log(eventId: String, params: Map<String, String>) {
        throw IllegalStateException("EmptyStatisticLogger_log should not be called!")
    }

    override fun m2(): String {
        throw IllegalStateException("EmptyStatisticLogger_m2 should not be called!")
    }
}
