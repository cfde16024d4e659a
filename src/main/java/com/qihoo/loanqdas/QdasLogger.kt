/*
 * Builds named analytics events and sends them through QHStatAgent. setup must run once with the
 * Application and a channel before any events are logged, because it registers the lifecycle
 * callbacks and makes the agent's two setup calls. log creates a logger for one event id and hands
 * its parameter map to the caller's lambda to fill. It then reports the id and the filled map in a
 * single call.
 */
package com.qihoo.loanqdas

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.qihoo.sdk.report.QHStatAgent

class QdasLogger(private val eventId: String) {

    companion object {

        /**
         * Passes the context straight to the agent and returns its getM2 value unchanged.
         */
        fun getM2(context: Context): String {
            return QHStatAgent.getM2(context)
        }

        fun setup(application: Application, channel: String) {
            application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

                override fun onActivityStarted(activity: Activity) {}

                override fun onActivityResumed(activity: Activity) {}

                override fun onActivityPaused(activity: Activity) {}

                override fun onActivityStopped(activity: Activity) {}

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {}

                override fun onActivityDestroyed(activity: Activity) {}
            })

            QHStatAgent.a(application, channel)
            QHStatAgent.c(application)
        }

        /**
         * A new logger is made on every call, so parameters never carry over from one event to the
         * next. If the lambda writes the same key twice, only the last value is kept.
         */
        fun log(context: Context, eventId: String, func: (MutableMap<String, String>) -> Unit) {
            val logger = QdasLogger(eventId)
            func(logger.params)
            logger.report(context)
        }

    }

    /**
     * Filled through put or through the lambda in log, and sent as it stands by report.
     */
    private val params: HashMap<String, String> = HashMap()

    private fun report(context: Context) {
        QHStatAgent.a(context, eventId, params)
    }

    /**
     * Returns this so that several put calls can be chained.
     */
    fun put(key: String, value: String): QdasLogger {
        params.put(key, value)
        return this
    }

}
