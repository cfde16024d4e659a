package com.qihoo.qihooloannavigation.sdkInterface

interface ChannelMarkerHolder : ILoanNaviHostMethodHolder {
    fun channelMarker(): IChannelMarker
}
