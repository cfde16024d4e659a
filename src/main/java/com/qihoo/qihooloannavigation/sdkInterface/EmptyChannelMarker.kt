package com.qihoo.qihooloannavigation.sdkInterface

class EmptyChannelMarker : IChannelMarker, IEmptyMethod {
    override val channel: String
        get() = throw IllegalStateException("EmptyChannelMarker_channel should not be called!")
}
