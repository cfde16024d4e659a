package com.qihoo.qihooloannavigation.sdkInterface

interface IStatisticLogger {
    fun log(eventId: String, params: Map<String, String>)

    /** The statistics SDK's device id. */
    fun m2(): String
}
