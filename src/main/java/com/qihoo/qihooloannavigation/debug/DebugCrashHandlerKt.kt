package com.qihoo.qihooloannavigation.debug

import android.content.Context

/**
 * Kept at file level so the installed handler keeps a reference.
 */
private var crashHandler: DebugCrashHandler? = null

fun installCrashHandler(context: Context) {
    crashHandler = DebugCrashHandler(context)
    // Replaces any previous default handler without chaining to it.
    Thread.setDefaultUncaughtExceptionHandler(crashHandler)
}
