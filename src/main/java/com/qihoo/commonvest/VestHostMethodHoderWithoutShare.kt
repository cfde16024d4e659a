package com.qihoo.commonvest

import android.content.Context

import com.qihoo.qihooloannavigation.sdkInterface.AppHostMethodHolderWithoutShare
import com.qihoo.qihooloannavigation.sdkInterface.IChannelMarker

abstract class VestHostMethodHoderWithoutShare : AppHostMethodHolderWithoutShare {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException; every
     * provider and the channel marker reach it through getContext().
     */
    private lateinit var context: Context

    private var channel: String? = null

    protected open fun getDefaultChannel(): String = ""
  
    fun getContext() = context
  
    /**
     * Each collaborator is built on first access, so none touches the context until used.
     */
    override val msaIdSupplierResultFetcher by lazy { MsaIdSupplierResultFetcherProvider(this).createMsaIdSupplierResultFetcher() }
  
    override val appLaterInitHelper by lazy { AppLaterInitHelperProvider(this).createAppLaterInitHelper() }
  
    override val locationFetcher by lazy { LocationFetcherProvider(this).createLocationFetcher() }
  
    override val statisticLogger by lazy { StatisticLoggerProvider(this).createStatisticLogger() }
  
    override val channelMarker by lazy {
        object : IChannelMarker {

            override fun getChannel(): String {
                // Resolved once; a blank channel falls back to the default one
                if (channel == null) {
                    channel = ChannelHelper.getChannel(getContext()).let {
                        if (it.isBlank()) getDefaultChannel()
                        else it
                    }
                }
                // channel was just set to a non-null value; orEmpty only satisfies the nullable
                // type.
                return channel.orEmpty()
            }

        }
    }

}
