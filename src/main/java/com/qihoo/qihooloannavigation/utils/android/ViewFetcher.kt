package com.qihoo.qihooloannavigation.utils.android

import android.support.annotation.IdRes
import android.view.View

interface ViewFetcher {
    fun <T : View> findView(@IdRes id: Int): T
}
