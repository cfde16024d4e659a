package com.qihoo.qihooloannavigation.sdkInterface

interface IChannelMarker {
    val channel: String
}
