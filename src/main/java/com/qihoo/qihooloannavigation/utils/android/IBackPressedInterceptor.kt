package com.qihoo.qihooloannavigation.utils.android

interface IBackPressedInterceptor {
    /**
     * @return true when the back key was consumed
     */
    fun handleBackPressed(): Boolean
}
