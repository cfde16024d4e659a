package com.qihoo.qihooloannavigation.utils

/**
 * Progress of a long job in percent (0..100); -1 when the whole size is unknown.
 */
interface ProgressListener {
    fun onProgress(progress: Int)
}
