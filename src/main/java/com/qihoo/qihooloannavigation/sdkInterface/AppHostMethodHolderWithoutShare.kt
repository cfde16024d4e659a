/*
 * The same combined host holder as AppHostMethodHolder, but without SnsShareHolder.
 */
package com.qihoo.qihooloannavigation.sdkInterface

interface AppHostMethodHolderWithoutShare
    : AppLaterInitHolder, ChannelMarkerHolder, LocationFetcherHolder, StatisticToolHolder, VestConfigHolder
