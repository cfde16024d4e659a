/*
 * Moves the user between web pages held as activities in activityManager, whose list has the
 * bottom at index 0 and the top last. navigateHome and reload reuse a home activity that is
 * UrlResumable and load the home URL into it; otherwise the stack is cleared and a new home
 * activity is started. navigate looks below the top for a page that accepts toUrl, brings it
 * forward and hands it the event, while callJs hands the event to the top page only. All injected
 * fields are lateinit, so injection must finish before any method is called.
 */
package com.qihoo.qihooloannavigation.appScope

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import com.qihoo.qihooloannavigation.activity.base.UrlResumable
import com.qihoo.qihooloannavigation.activity.naviHome.MiaojieWebNaviHomeActivity
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.utils.AbTestHelper
import com.qihoo.qihooloannavigation.utils.ShadowShellType
import com.qihoo.qihooloannavigation.utils.WebThemeHelper
import javax.inject.Inject

@MiaojieCoreAppScope
class MiaojieWebNavigatorImpl @Inject constructor() : MiaojieWebNavigator {
    @Inject
    lateinit var context: Context

    @Inject
    lateinit var activityManager: MiaojieActivityManager

    @Inject
    lateinit var abTestHelper: AbTestHelper

    @Inject
    lateinit var envManager: EnvManager

    @Inject
    lateinit var permissionHelper: IPermissionHelper

    @Inject
    lateinit var webThemeHelper: WebThemeHelper

    /**
     * Scans from the bottom of the stack and returns the first home activity found, skipping every
     * other type; returns null when there is none.
     */
    private fun findHomeActivity(): Activity? {
        for (item in activityManager.activities) {
            if (item !is MiaojieWebNaviHomeActivity) {
                continue
            }

            return item
        }

        return null
    }

    /** Loads the home page again where it is, so a permission prompt over it (the APK upgrade's) stays. */
    override fun reload() {
        (findHomeActivity() as? UrlResumable)?.loadUrl(abTestHelper.getHomeUrl()) ?: navigateHome()
    }

    override fun navigateHome() {
        // Reset first, as navigate also does, so the permission processor is reset even on the
        // branch that starts a new home activity.
        permissionHelper.resetProcessor()

        val homeActivity = findHomeActivity()
        if (homeActivity == null || homeActivity !is UrlResumable) {
            activityManager.clearStack()
            val intent = Intent(context, MiaojieWebNaviHomeActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is needed because the injected context may be the application
            // and not an Activity, and Android refuses to start an activity from such a context
            // without it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activityManager.clearStack()
            context.startActivity(intent)
            return
        }

        // An existing home page is raised and reloaded rather than recreated, so the same instance
        // stays in use.
        activityManager.moveToTop(homeActivity)
        homeActivity.loadUrl(abTestHelper.getHomeUrl())

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Window changes must run on the UI thread; if resources or window is null, the colour
            // step is skipped without error.
            homeActivity.runOnUiThread {
                val color =
                    homeActivity.resources
                        ?.getColor(webThemeHelper.getThemeColorRes("default", true))

                color?.also {
                    homeActivity.window?.statusBarColor = it
                }
            }
        }
    }

    override fun navigate(
        fromUrl: String,
        toUrl: String,
        params: String
    ) {
        permissionHelper.resetProcessor()

        var targetActivity: Activity? = null

        // An empty toUrl means go back one step: with stack [A, B, C], C is the top and B is
        // chosen. With one page or none, the loop below runs zero times and nothing is found.
        if (toUrl.isEmpty() && activityManager.activities.size > 1) {
            targetActivity = activityManager.activities[activityManager.activities.lastIndex - 1]
        } else {
            // 跳过栈顶页面，取最靠近栈底的匹配页面
            for (index in activityManager.activities.lastIndex - 1 downTo 0) {
                val activity = activityManager.activities[index]
                if (activity !is UrlResumable) {
                    continue
                }

                // The loop has no break, so each later match at a lower index overwrites the
                // earlier one: in [H, X, Y, Top] with H and Y matching, Y is taken first and then
                // replaced by H.
                if (!activity.shouldOverrideUrl(toUrl)) {
                    continue
                }

                targetActivity = activity
            }
        }

        if (targetActivity == null) {
            // With no target, a shell package whose vest state is anything but Sunny only has its
            // stack cleared, and no home page is opened.
            if (ShadowShellType.NotShell != ShadowShellType.fromPackageName(context.packageName)
                && ShadowStates.Sunny != envManager.vestStateHelper.getState()
            ) {
                activityManager.clearStack()
                return
            }

            // Non-default configs send the user home; with default configs the stack is cleared
            // and nothing is started here.
            if (!envManager.configs.isDefault()) {
                navigateHome()
                return
            }

            activityManager.clearStack()
        } else {
            // The found page is raised first and then told of the event if it is a listener; a
            // page that is not a listener still comes forward.
            activityManager.moveToTop(targetActivity)
            if (targetActivity is MiaojieWebNaviEventListener) {
                targetActivity.onNavigationEvent(fromUrl, toUrl, params)
            }
        }
    }

    override fun callJs(fromUrl: String, toUrl: String, params: String) {
        // Only the top page receives the event; an empty stack, or a top page that is not a
        // listener, makes this a no-op.
        val top = activityManager.activities.lastOrNull()
        if (top is MiaojieWebNaviEventListener) {
            top.onNavigationEvent(fromUrl, toUrl, params)
        }
    }
}
