package com.qihoo.qihooloannavigation.utils.android

import io.reactivex.disposables.Disposable

/**
 * Holds the disposables of a screen's work: stopping the screen only drops the finished ones,
 * destroying it disposes all of them.
 */
interface LifeCycleCompositeDisposableDelegate {
    fun addDisposableInternal(disposable: Disposable)

    fun suspendDisposable()

    fun disposeAll()

    fun clearDisposable()
}

class LifeCycleCompositeDisposableDelegateImpl : LifeCycleCompositeDisposableDelegate {
    private val disposables = mutableListOf<Disposable>()

    override fun addDisposableInternal(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun suspendDisposable() {
        disposables.removeAll { it.isDisposed }
    }

    override fun disposeAll() {
        disposables.forEach { it.dispose() }
    }

    override fun clearDisposable() {
        disposables.clear()
    }
}
