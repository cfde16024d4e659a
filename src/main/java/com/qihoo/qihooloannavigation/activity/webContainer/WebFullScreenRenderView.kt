package com.qihoo.qihooloannavigation.activity.webContainer

import android.view.View

/**
 * Contract for showing a view full screen and later restoring the normal layout.
 */
interface WebFullScreenRenderView {
    /**
     * 开启全屏模式后，动态渲染全屏页面
     *
     * @param view 渲染全屏page的View
     */
    fun renderViewOnFullScreenMode(view: View)

    /**
     * 退出全屏模式，重绘原有界面
     */
    fun exitFullScreenMode()
}
