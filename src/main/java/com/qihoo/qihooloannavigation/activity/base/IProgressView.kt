/*
 * Contract for showing or hiding a loading progress indicator.
 */
package com.qihoo.qihooloannavigation.activity.base

interface IProgressView {

    /**
     * 设置加载进度是否显示
     */
    fun setProgressVisible(isVisible: Boolean)

    /**
     * 隐藏加载进度
     */
    fun hideProgress()
}
