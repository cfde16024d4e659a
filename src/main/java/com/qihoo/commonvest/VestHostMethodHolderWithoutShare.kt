/*
 * Base host-method holder for an app variant. It supplies the navigation SDK's collaborators, each
 * built lazily by a provider that is given this holder, plus a channel marker. The channel is
 * looked up on first read and cached in channelName. A subclass may override getDefaultChannel to
 * set the value used when the packed channel is blank.
 */
package com.qihoo.commonvest

import android.content.Context

import com.qihoo.qihooloannavigation.sdkInterface.AppHostMethodHolderWithoutShare
import com.qihoo.qihooloannavigation.sdkInterface.IChannelMarker

abstract class VestHostMethodHolderWithoutShare(private val context: Context) : AppHostMethodHolderWithoutShare {

    /**
     * Null until the marker's channel is first read; the getter then fills it, and nothing in this
     * class sets it back to null.
     */
    private var channelName: String? = null

    /**
     * Used only when the packed channel is blank, for example "" or "  "; the base returns "".
     */
    protected open fun getDefaultChannel(): String = ""
  
    fun getContext() = context
  
    /**
     * Each collaborator is built on first access, so none touches the context until used.
     */
    override fun msaIdSupplierResultFetcher() = msaIdSupplierResultFetcher

    private val msaIdSupplierResultFetcher by lazy { MsaIdSupplierResultFetcherProvider(this).createMsaIdSupplierResultFetcher() }
  
    override fun appLaterInitHelper() = appLaterInitHelper

    private val appLaterInitHelper by lazy { AppLaterInitHelperProvider(this).createAppLaterInitHelper() }
  
    override fun locationFetcher() = locationFetcher

    private val locationFetcher by lazy { LocationFetcherProvider(this).createLocationFetcher() }
  
    override fun statisticLogger() = statisticLogger

    private val statisticLogger by lazy { StatisticLoggerProvider(this).createStatisticLogger() }
  
    override fun channelMarker() = channelMarker

    /**
     * The lazy delegate keeps one marker instance, and its channel getter reads and fills this
     * holder's channelName.
     */
    private val channelMarker by lazy {
        object : IChannelMarker {

            override val channel: String get() {
                // Resolved once; a blank channel falls back to the default one
                if (channelName == null) {
                    channelName = ChannelHelper.getChannel(getContext()).let {
                        if (it.isBlank()) getDefaultChannel()
                        else it
                    }
                }
                // channelName was just set to a non-null value; orEmpty only satisfies the nullable
                // type.
                return channelName.orEmpty()
            }

        }
    }

}
