/*
 * Fixed string ids for the ad splash's show, ad click, skip click and finish events.
 */
package com.qihoo.qihooloannavigation.appScope

/**
 * Statistic event ids logged through IStatisticLogger.
 */
object EventId {
    fun getAdSplashPageShowEventId() = "ad_splash_page_show"

    fun getAdSplashPageAdClickEventId() = "ad_splash_page_ad_click"

    fun getAdSplashPageSkipClickEventId() = "ad_splash_page_skip_click"

    fun getAdShowFinishEventId() = "ad_show_finish"
}
