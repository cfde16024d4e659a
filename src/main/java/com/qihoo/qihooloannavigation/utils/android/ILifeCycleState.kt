package com.qihoo.qihooloannavigation.utils.android

/**
 * A screen (activity or fragment) that can tell whether it is resumed.
 */
interface ILifeCycleState {
    fun isResumedState(): Boolean
}
