/*
 * Hosts web pages as tabs: each tab is a MiaojieWebFragment child kept in a map and shown one at a
 * time in frame_container. The url argument, navigation events and openTab all go through showTab,
 * which hides the current tab and then shows a known tab or adds a new one through
 * BaseFragment.applyTransaction. Activity results, back presses and posted messages go to the
 * current tab first. loadUrl drops every tab and starts over with one, while openFrame opens a
 * separate container activity.
 */
package com.qihoo.qihooloannavigation.fragment.frameContainer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle

import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.naviHome.MiaojieWebNaviHomeActivity
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNaviEventListener
import com.qihoo.qihooloannavigation.fragment.BaseFragment
import com.qihoo.qihooloannavigation.fragment.web.WebTabContainer
import com.qihoo.qihooloannavigation.fragment.webFrame.MiaojieWebFragment
import com.qihoo.qihooloannavigation.utils.Logger
import com.qihoo.qihooloannavigation.utils.WebThemeHelper

import javax.inject.Inject

class MiaojieWebFrameContainerFragment : BaseFragment(), MiaojieWebNaviEventListener, WebTabContainer {

    companion object {
        /**
         * The url and theme stored here are read by initViews, showTab and loadUrl.
         */
        fun newInstance(url: String, theme: String = "default") = MiaojieWebFrameContainerFragment()
                .apply { arguments = Bundle().apply { putString("url", url); putString("param_key_web_theme", theme) } }

        fun launch(activity: Activity, url: String, theme: String) {
            MiaojieWebContainerActivity.start(activity, url, theme)
        }
    }

    @Inject
    lateinit var webThemeHelper: WebThemeHelper

    /**
     * Null before the first tab is shown and right after loadUrl clears the tabs.
     */
    private var currentFragment : MiaojieWebFragment? = null

    private val tabFragments : MutableMap<String, MiaojieWebFragment> = hashMapOf()

    private val sourceName = "miaojie"

    /**
     * The key ignores the query, so a URL with path /a/b and query ?x=1 and one with ?x=2 share
     * tab /a/b; if neither path nor host exists, the time-based key makes a new tab each call.
     */
    private fun tabKey(url: String) = (Uri.parse(url).path ?: Uri.parse(url).host) ?: System.currentTimeMillis().toString()

    /**
     * @return 如果之前已经存在Tab，则返回true，否则返回false。
     */
    private fun showTab(url: String, theme: String = ""): Boolean {
        val key = tabKey(url)
        // Reopening the page already on screen changes nothing and reports that no earlier tab
        // existed.
        if (currentFragment?.isSamePage(url) == true)
            return false
        val transaction = childFragmentManager.beginTransaction()
        currentFragment?.let{ transaction.hide(it) }
        val tab = tabFragments[key]
        val isPrevExist = when (tab) {
            null -> {
                val launchTheme = arguments?.getString("param_key_web_theme") ?: "default"
                // A blank theme falls back to the launch theme lowercased, so launch Dark with
                // theme "" gives dark; an explicit theme is used as given.
                tabFragments[key] = MiaojieWebFragment.newInstance(url, if (theme.isBlank()) launchTheme.toLowerCase() else theme)
                transaction.add(R.id.frame_container, tabFragments[key]!!)
                false
            }
            else -> {
                // An existing tab is reshown with its own state, and the theme passed in is not
                // applied to it.
                transaction.show(tab)
                true
            }
        }
        applyTransaction(transaction)
        currentFragment = tabFragments[key]
        return isPrevExist
    }

    override fun onNavigationEvent(fromUrl: String, toUrl: String, params: String) {
        if (toUrl.isNotBlank())
            // A blank toUrl keeps the current tab, but the event is still passed to whichever tab
            // is current.
            showTab(toUrl)
        currentFragment?.onNavigationEvent(fromUrl, toUrl, params)
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?):
            Boolean {
        return when {
            // The current tab gets the first chance, then the cases registered on this fragment.
            currentFragment?.handleActivityResult(requestCode, resultCode, data) == true -> true
            else -> super.handleActivityResult(requestCode, resultCode, data)
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_web_frame_container

    override fun handleBackPressed(): Boolean {
        currentFragment?.let {
            // The current tab is asked before this fragment's own interceptors.
            if (it.handleBackPressed())
                return true
        }
        return super.handleBackPressed()
    }

    fun postMessage(message: String) {
        currentFragment?.receiveMessage(message)
    }

    override fun openTab(url: String, theme: String) {
        // onWebTabResume is sent only when an already open tab was brought back.
        if (showTab(url, theme)) currentFragment?.callEventListener("onWebTabResume")
        activity?.runOnUiThread {
            // The status bar color comes from the theme and from whether the host is the
            // navigation home activity, and is set only on API 23 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val statusBarColor = activity?.resources?.getColor(webThemeHelper.getThemeColor(theme, activity is MiaojieWebNaviHomeActivity))
                statusBarColor?.let{
                    activity?.window?.statusBarColor = it
                }
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val url = arguments?.getString("url") ?: ""
        if (url.isEmpty())
            activityContext.finish()

        showTab(url)
    }

    /**
     * True when the target URL maps to a key of a tab that is open.
     */
    override fun shouldOverrideUrl(targetUrl: String) = tabFragments.keys.contains(tabKey(targetUrl))

    override fun loadUrl(url: String) {
        Logger.debug("", "reloadPage, url = $url")
        val urlPath = Uri.parse(url).path
        // A URL with no path leaves all tabs untouched.
        if (urlPath.isNullOrEmpty())
            return
        val transaction = childFragmentManager.beginTransaction()

        // 先清理所有Tab
        tabFragments.values.forEach {
            transaction.remove(it)
        }
        tabFragments.clear()
        currentFragment = null

        // 从当前启动参数中获取主题。
        val launchTheme = arguments?.getString("param_key_web_theme") ?: "default"
        // Keyed by the raw path, the same key tabKey gives for any URL with a path.
        tabFragments[urlPath] = MiaojieWebFragment.newInstance(url, launchTheme.toLowerCase())
        transaction.add(R.id.frame_container, tabFragments[urlPath]!!)
        applyTransaction(transaction)
        currentFragment = tabFragments[urlPath]
    }

    override fun openFrame(url: String, theme: String) {
        // Opens the URL in a new container activity instead of as a tab here.
        launch(activityContext, url, theme)
    }

}
