/*
 * Drives a looping rocket animation with two timers. One timer moves a body view up and down every
 * 1200 ms, and the other shakes a tail view every 200 ms through a 24-frame pattern.
 * initRocketFlash keeps weak references to the activity and both views, then starts the timers.
 * Each tick builds new animations and runs them on the UI thread through the activity.
 * stopRocketFlash cancels everything and relies on the lateinit fields that initRocketFlash sets.
 */
package com.qihoo.qihooloannavigation.widget

import android.app.Activity
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import com.qihoo.qihooloannavigation.utils.Logger
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

object RocketFlash {
    private val logTag = "RocketFlash"
    private lateinit var mBodyTimer: Timer
    private lateinit var mTailTimer: Timer

    private lateinit var mBodyTransAnim: TranslateAnimation
    /**
     * Reused for every tail frame: its child list is cleared and refilled on each tick, and the
     * true flag makes the translate and scale share one interpolator.
     */
    private val rocketAnimSet = AnimationSet(true)

    // Weak references to the host activity and the rocket views
    private lateinit var mActivityRef: WeakReference<Activity>
    private lateinit var mRocketBodyRef: WeakReference<View>
    private lateinit var mRocketTailRef: WeakReference<View>

    fun initRocketFlash(act: Activity?, bodyArg: View?, tailArg: View?) {

        // If any argument is null, earlier state stays untouched and no timers start.
        if (act == null || bodyArg == null || tailArg == null) {
            return
        }

        mActivityRef = WeakReference<Activity>(act)
        mRocketBodyRef = WeakReference<View>(bodyArg)
        mRocketTailRef = WeakReference<View>(tailArg)

        // These locals are captured by the TimerTask closures and persist across ticks; body state
        // changes on the timer thread, tail state on the UI thread.
        var bodyTransCnt = 0
        var bodyLastY = 0.0f
        mBodyTimer = Timer()
        var tailFrameCnt = 0;
        var lastY = 0.0f
        var curY = 0.0f
        mTailTimer = Timer()
        try {
            // Add several timer to animate rocket effect
            mBodyTimer.schedule(object: TimerTask() {
                override fun run() {
                    // Move the body between two offsets by turns
                    val bodyCurY = if (bodyTransCnt % 2 == 0) 10.0f else 0.0f
                    mBodyTransAnim = TranslateAnimation(0.0f, 0.0f, bodyLastY, bodyCurY)
                    mBodyTransAnim.duration = 1200
                    bodyLastY = bodyCurY
                    bodyTransCnt++
                    mActivityRef.get()?.runOnUiThread {
                        mRocketBodyRef.get()?.clearAnimation()
                        mRocketBodyRef.get()?.startAnimation(mBodyTransAnim)
                    }
                }
            }, 0, 1200)

            mTailTimer.schedule(object: TimerTask() {
                override fun run() {
                    mActivityRef.get()?.runOnUiThread {

                        // Frames 0-5 step down by 3 px (3 to 18), 6-11 up (-3 to -18), 12-17 down
                        // by 2 (2 to 12), and 18-23 up (-2 to -12), while x drifts 0 to 10 and
                        // size shrinks to 0.9.
                        if (tailFrameCnt < 6) {
                            curY = 3.0f * (tailFrameCnt % 6 + 1);
                        } else if (tailFrameCnt < 12) {
                            curY = -3.0f * (tailFrameCnt % 6 + 1);
                        } else if (tailFrameCnt < 18) {
                            curY = 2.0f * (tailFrameCnt % 6 + 1);
                        } else if (tailFrameCnt < 24) {
                            curY = -2.0f * (tailFrameCnt % 6 + 1);
                        }
                        // Each six-frame segment starts from 0, so frame 6 animates 0 to -3 rather
                        // than 18 to -3.
                        if (tailFrameCnt % 6 == 0) {
                            lastY = 0.0f;
                        }
                        val animTrans = TranslateAnimation(0.0f, 10.0f, lastY, curY);
                        lastY = curY;
                        animTrans.duration = 200
                        val animScale = ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f)
                        animScale.duration = 200

                        rocketAnimSet.getAnimations().clear()
                        rocketAnimSet.addAnimation(animTrans)
                        rocketAnimSet.addAnimation(animScale)

                        // Wrapping after frame 23 keeps the counter inside the four branches
                        // above.
                        if (24 == ++tailFrameCnt) {
                            tailFrameCnt = 0;
                        }

                        mRocketTailRef.get()?.clearAnimation()
                        mRocketTailRef.get()?.startAnimation(rocketAnimSet)
                    }
                }
            }, 0, 200)
        } catch (exp: Exception) {
            Logger.instance.error(logTag, "initRocketFlash, exc: "
                    + exp.toString())
        }
    }

    fun stopRocketFlash() {
        Logger.instance.debug(logTag, "stopRocketFlash")

        try {
            // Cancel all animations and timers
            mBodyTransAnim.cancel()
            rocketAnimSet.cancel()
            rocketAnimSet.getAnimations().clear()

            // A cancelled Timer cannot be rescheduled; initRocketFlash creates fresh ones on its
            // next call.
            mBodyTimer.cancel()
            mTailTimer.cancel()

            mRocketBodyRef.get()?.clearAnimation()
            mRocketTailRef.get()?.clearAnimation()
        } catch (exp: Exception) {
            Logger.instance.error(logTag, "stopRocketFlash, exc: "
                    + exp.toString())
        }
    }
}
