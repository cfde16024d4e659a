package com.qihoo.qihooloannavigation.utils.android

/**
 * Marks a screen that owns the disposables of its asynchronous work and ends them with its life cycle.
 */
interface LifeCycleDisposableManager
