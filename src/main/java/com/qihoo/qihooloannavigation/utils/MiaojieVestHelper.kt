package com.qihoo.qihooloannavigation.utils

import android.app.Activity
import io.reactivex.disposables.Disposable

/**
 * A shadow (shell) package shows its own pages until the back end lets it through (state Sunny);
 * then it becomes active and the web app takes over.
 */
interface MiaojieVestHelper {
    /** False only for a shadow package the back end has not let through. */
    fun isRealVest(): Boolean

    fun isActive(): Boolean

    /** Asks the back end for this package's state; when let through, updates the H5 package and goes home. */
    fun start(activity: Activity): Disposable
}
