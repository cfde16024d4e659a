package com.qihoo.qihooloannavigation.utils

import io.reactivex.Observable

/**
 * The splash advert: fetched from the back end (with its image) ahead of the next start.
 */
interface SplashHelper {
    fun hasAd(): Boolean

    fun getSplashInfo(): SplashInfo?

    /** The cached image file, for Glide. */
    fun getAdImage(): Any?

    fun onAdShown()

    fun onAdClicked()

    /** Fetches the current advert and its image; emits whether one is stored. */
    fun refreshSplashInfo(): Observable<Boolean>
}
