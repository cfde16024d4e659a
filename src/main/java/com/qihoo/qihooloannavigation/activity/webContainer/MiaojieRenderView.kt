/*
 * Callbacks the web clients use to show titles and error pages.
 */
package com.qihoo.qihooloannavigation.activity.webContainer

interface MiaojieRenderView : WebFullScreenRenderView {
    fun showTitle(title: String)

    fun showErrorPage()

    fun onLocalPageNotFound()
}
