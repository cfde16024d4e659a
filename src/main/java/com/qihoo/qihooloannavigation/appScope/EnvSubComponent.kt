/*
 * Built by EnvManagerImpl from an EnvConfig and dropped on a switch; @EnvScope bindings are made
 * once per built graph, so each switch brings fresh scoped instances.
 */
package com.qihoo.qihooloannavigation.appScope

import com.qihoo.qihooloannavigation.appScope.di.EnvScope
import com.qihoo.qihooloannavigation.network.NetworkModule
import com.qihoo.qihooloannavigation.network.service.CommonService
import com.qihoo.qihooloannavigation.network.service.ResourceService
import com.qihoo.qihooloannavigation.network.service.StatisticService
import com.qihoo.qihooloannavigation.network.service.VestService
import com.qihoo.qihooloannavigation.network.service.WebViewService
import com.qihoo.qihooloannavigation.webview.js.H5RequestDelegate
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * The graph of one environment (one EnvConfig); EnvManagerImpl builds a new one on each switch.
 */
@EnvScope
@Subcomponent(modules = [NetworkModule::class])
interface EnvSubComponent {
    fun getConfigs(): MiaojieConfigs

    fun getVestStateHelper(): ShadowVestStateHelper

    fun getResourceService(): ResourceService

    fun getStatisticService(): StatisticService

    fun getCommonService(): CommonService

    fun getWebViewService(): WebViewService

    fun getH5RequestDelegate(): H5RequestDelegate

    fun getVestService(): VestService

    @Subcomponent.Builder
    interface Builder {
        /**
         * Puts the given EnvConfig into the graph so its bindings can take the app id and base
         * URL; build() throws if this was never called.
         */
        @BindsInstance
        fun config(config: EnvConfig): Builder

        fun build(): EnvSubComponent
    }
}
