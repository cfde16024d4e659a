package com.qihoo.qihooloannavigation.utils

import io.reactivex.Observable

/**
 * The home page under A/B test: the back end puts each device in a group with its own home page.
 */
interface AbTestHelper {
    /** The group's home page, or the H5 package's index page before any answer. */
    fun getHomeUrl(): String

    /** Asks the back end for this device's home page; emits the stored home URL. */
    fun refreshAbTest(): Observable<String>
}
