/*
 * One interface covers both outcomes, and onFailure may receive null.
 */
package com.qihoo.tcutils

/**
 * Result of an asynchronous job: onSuccess with its result, or onFailure with what it had.
 */
interface Callback<T> {
    fun onSuccess(res: T)

    fun onFailure(res: T?)
}
