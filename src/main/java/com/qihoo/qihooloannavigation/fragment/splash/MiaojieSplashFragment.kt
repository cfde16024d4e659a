/*
 * Shows the splash screen, then hands off to the main flow at most once through
 * HomeSplashIntroOperator. initViews chooses the path: without ad data, the default image stays
 * for two seconds; with ad data, it shows the ad image, a skip button and a three-second
 * countdown. The countdown end, the skip button, an ad tap and the return from the ad page all
 * call navigateToMain. Its introDone flag lets only the first of these callers reach the operator.
 * When vestConfigs is an IEmptyMethod, both display paths go straight to navigateToMain.
 */
package com.qihoo.qihooloannavigation.fragment.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity
import com.qihoo.qihooloannavigation.activity.base.ActivityResultCaseDelegate
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.EventId
import com.qihoo.qihooloannavigation.fragment.BaseFragment
import com.qihoo.qihooloannavigation.sdkInterface.IEmptyMethod
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs
import com.qihoo.qihooloannavigation.utils.ActivityResultHandler
import com.qihoo.qihooloannavigation.utils.HomeSplashIntroOperator
import com.qihoo.qihooloannavigation.utils.SplashHelper
import com.qihoo.qihooloannavigation.utils.SplashInfo
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class MiaojieSplashFragment : BaseFragment() {

    @Inject
    lateinit var envManager: EnvManager

    @Inject
    lateinit var operator: HomeSplashIntroOperator

    @Inject
    lateinit var splashHelper: SplashHelper

    @Inject
    lateinit var vestConfigs: IVestConfigs

    @Inject
    lateinit var statisticLogger: IStatisticLogger

    override fun getLayoutResId() = R.layout.activity_splash

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //默认闪屏页面展示时长
    private val defaultDelaySeconds = 2L

    //有广告时闪屏页面展示时长（单位为秒）
    private val countdownSeconds = 3L

    /**
     * Set by the first navigateToMain call. Later calls from the countdown, the skip button, the
     * default delay or the ad page return then do nothing.
     */
    private var introDone = false

    /** Stopped when the ad is tapped: the splash then ends when the ad page returns. */
    private var countdown: Disposable? = null


    /**
     * The default drawable is set before the branch, so it shows first on both paths. onAdShown is
     * called only on the ad path and before showAdSplash, even if showAdSplash later falls back to
     * the default splash.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        val ivSplash = requireView().findViewById<ImageView>(R.id.iv_splash)
        ivSplash.setImageResource(vestConfigs.splashDefaultDrawable())
        if (!splashHelper.hasAd()) {
            //无广告数据时，展示默认闪屏页面
            showDefaultSplash()
            return
        }
        splashHelper.onAdShown()
        //有广告数据时，展示广告闪屏页面
        showAdSplash()
    }

    /**
     * 有广告数据时，展示广告闪屏页面
     */
    private fun showAdSplash() {
        if(vestConfigs is IEmptyMethod){
            navigateToMain()
            return
        }
        val linkInfo = splashHelper.getSplashInfo()
        // With no splash info, the two-second default delay starts, and the countdown below starts
        // as well. Whichever reaches navigateToMain first ends the splash, because introDone
        // blocks the later call.
        if (linkInfo == null) {
            showDefaultSplash()
        } else {
            logStatistic(EventId.getAdSplashPageShowEventId(), mapOf("adv_url" to (linkInfo.link_url ?: ""), "adv_display_strategy" to (linkInfo.adv_type ?: "")))
            val ivAd = requireView().findViewById<ImageView>(R.id.iv_ad)
            context?.let { Glide.with(it).load(splashHelper.getAdImage()).into(ivAd) }
            ivAd.setOnClickListener {
                // Disposing the countdown keeps it from ending the splash while the ad page is
                // open. The splash then ends from the activity result, or at once in openAdLink
                // when the link is blank.
                countdown?.dispose()
                splashHelper.onAdClicked()
                logStatistic(EventId.getAdSplashPageAdClickEventId(), mapOf("adv_url" to (linkInfo.link_url ?: ""), "adv_display_strategy" to (linkInfo.adv_type ?: "")))
                openAdLink(linkInfo)
            }
            //广告素材设置
            ivAd.visibility = View.VISIBLE
            val tvCountDown = requireView().findViewById<View>(R.id.tv_count_down)
            tvCountDown.visibility = View.VISIBLE

            // 点击跳过按钮直接结束闪屏
            tvCountDown.setOnClickListener {
                logStatistic(EventId.getAdSplashPageSkipClickEventId(), mapOf("adv_url" to (linkInfo.link_url ?: ""), "adv_display_strategy" to (linkInfo.adv_type ?: "")))
                navigateToMain()
            }
            //默认展示默认图片
            val ivSplash = requireView().findViewById<ImageView>(R.id.iv_splash)
            ivSplash.setImageResource(vestConfigs.splashDefaultDrawable())
        }
        //每秒更新倒计时，结束后进入主页面
        countdown = Observable
            .interval(0, 1, TimeUnit.SECONDS)
            .take(4)
            .map { (countdownSeconds - it).toInt() }
            .observeOn(AndroidSchedulers.mainThread())
            // 订阅观察者
            .subscribe(
                { secondsLeft ->
                    if (secondsLeft > 0) {
                        // interval(0, 1 s) with take(4) emits 0, 1, 2 and 3, which are mapped to
                        // 3, 2, 1 and 0. The label reads 3s, 2s and 1s at 0, 1 and 2 seconds, and
                        // the 0 at three seconds logs the finish event and navigates.
                        val textView = requireView().findViewById<TextView>(R.id.tv_count_down)
                        textView.text = String.format("%ds跳过", secondsLeft)
                    } else {
                        // linkInfo can be null here because the countdown also runs on the
                        // fallback path, hence the safe calls.
                        logStatistic(EventId.getAdShowFinishEventId(), mapOf("adv_url" to (linkInfo?.link_url ?: ""), "adv_display_strategy" to (linkInfo?.adv_type ?: "")))
                        navigateToMain()
                    }
                },
                { }
            )
    }

    private fun openAdLink(linkInfo: SplashInfo) {
        // A null or blank link leaves nothing to open, so the ad tap just ends the splash.
        if (linkInfo.link_url.isNullOrBlank()) {
            navigateToMain()
        } else {
            (activity as? ActivityResultHandler)?.addActivityResultCase(object : ActivityResultCaseDelegate {
                override fun getRequestCode(): Int = ACTIVITY_REQUEST_CODE

                override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                    //从广告页面返回后结束闪屏
                    navigateToMain()
                }
            })
            // A view_type of "1" opens the link in MiaojieSafeWebActivity. Any other value,
            // including null, uses MiaojieWebContainerActivity, and both use the same request
            // code.
            if (linkInfo.view_type == "1") {
                MiaojieSafeWebActivity.launchForResult(activity, ACTIVITY_REQUEST_CODE, linkInfo.link_url!!)
                (activity as? ActivityResultHandler)?.addActivityResultCase(object : ActivityResultCaseDelegate {
                    override fun getRequestCode(): Int = ACTIVITY_REQUEST_CODE

                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        //从广告页面返回后结束闪屏
                        navigateToMain()
                    }
                })
            } else {
                MiaojieWebContainerActivity.start(activity, ACTIVITY_REQUEST_CODE, linkInfo.link_url!!)
            }
        }
    }

    /**
     * Only the first call forwards to operator.onSplashIntroDone, so every exit path can call this
     * freely.
     */
    private fun navigateToMain() {
        if (!introDone) {
            operator.onSplashIntroDone()
            introDone = true
        }
    }

    /**
     * 当无广告数据或无广告素材时，展示默认闪屏页面
     */
    private fun showDefaultSplash() {
        if(vestConfigs is IEmptyMethod){
            navigateToMain()
            return
        }
        val ivSplash = requireView().findViewById<ImageView>(R.id.iv_splash)
        ivSplash.setImageResource(vestConfigs.splashDefaultDrawable())
        // The Completable completes at once, is delayed by defaultDelaySeconds (2 s) and then
        // navigates on the main thread. An error also navigates, so a failure still ends the
        // splash.
        Completable.create {
            it.onComplete()
        }.delay(defaultDelaySeconds, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { navigateToMain() },
                { navigateToMain() }
            )
    }

    private fun logStatistic(eventId: String, props: Map<String, String>) {
        // When the injected logger is an IEmptyMethod, no event is sent.
        if(statisticLogger is IEmptyMethod)return
        statisticLogger.log(eventId, props)
    }

    companion object {
        /**
         * Request code shared by both ad web activities and by the result case that ends the
         * splash.
         */
        const val ACTIVITY_REQUEST_CODE = 3001
    }

}
