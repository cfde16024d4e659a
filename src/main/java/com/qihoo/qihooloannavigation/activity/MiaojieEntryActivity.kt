/*
 * Routes a deep link either to the in-app web container or to the app's launcher activity. The
 * "page" and "p" query parameters decide the route, and any failure while reading them sends the
 * user to the launcher.
 */
package com.qihoo.qihooloannavigation.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.base.BaseActivity
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity

class MiaojieEntryActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_miaojie_entry
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        var pageParam: String? = ""

        try {
            // Null when the intent has no data or no page parameter.
            pageParam = intent.data?.getQueryParameter("page")
        }catch (e: Exception){}

        var linkUrl: String? = ""
        try {
            // If p is missing, !! throws, and the catch turns that into an empty link.
            val pageUrl: String = intent.data?.getQueryParameter("p")!!
            // Links with a file scheme, in any letter case, are blanked so they never reach the
            // web container.
            val isFileUrl = pageUrl.toLowerCase().startsWith("file://")
            linkUrl = if (isFileUrl) {
                ""
            }else {
                intent.data?.getQueryParameter("p")
            }
        }catch (e: Exception) {
            linkUrl = ""
        }

        // page=index always goes to the launcher. Any other page value, or none at all, opens a
        // non-blank p in the web container.
        if(pageParam != "index") {
            if (!linkUrl.isNullOrBlank()) {
                openUrl(linkUrl!!)
                return
            }
        }

        startLauncher()
    }

    private fun openUrl(url : String){
        MiaojieWebContainerActivity.start(this@MiaojieEntryActivity, url)
        finish()
    }

    @SuppressLint("WrongConstant")
    private fun startLauncher() {
        var intent = packageManager.getLaunchIntentForPackage(packageName)
        // Clear top together with single top brings an existing launcher instance to the front
        // instead of stacking a new one.
        intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent?.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }


}
