/*
 * Combines every host-supplied holder interface, share support included, into one type.
 */
package com.qihoo.qihooloannavigation.sdkInterface

interface AppHostMethodHolder
    : AppLaterInitHolder, ChannelMarkerHolder, LocationFetcherHolder, SnsShareHolder,
        StatisticToolHolder, VestConfigHolder
