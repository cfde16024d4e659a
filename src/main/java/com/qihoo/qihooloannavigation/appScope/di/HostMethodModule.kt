/*
 * A Dagger module that hands the core component the features a host app may supply.
 * provideHostMethodHolder takes a holder from the Application when it implements
 * ILoanNaviHostMethodProvider, and an empty holder otherwise. Every other provider receives that
 * holder, checks whether it implements one specific holder interface, and returns that interface's
 * object or an Empty fallback. Every binding is scoped to MiaojieCoreAppScope, so each is built
 * once per component, and @JvmStatic on the object lets Dagger call the methods as static ones.
 */
package com.qihoo.qihooloannavigation.appScope.di

import android.app.Application
import android.content.Context
import com.qihoo.qihooloannavigation.sdkInterface.AppLaterInitHelper
import com.qihoo.qihooloannavigation.sdkInterface.AppLaterInitHolder
import com.qihoo.qihooloannavigation.sdkInterface.ChannelMarkerHolder
import com.qihoo.qihooloannavigation.sdkInterface.CustomSplashLauncherHolder
import com.qihoo.qihooloannavigation.sdkInterface.EmptyAppLaterInitHelper
import com.qihoo.qihooloannavigation.sdkInterface.EmptyChannelMarker
import com.qihoo.qihooloannavigation.sdkInterface.EmptyCustomSplashLauncher
import com.qihoo.qihooloannavigation.sdkInterface.EmptyLivePageLauncher
import com.qihoo.qihooloannavigation.sdkInterface.EmptyLocationFetcher
import com.qihoo.qihooloannavigation.sdkInterface.EmptyMSAIdSupplierResultFetcher
import com.qihoo.qihooloannavigation.sdkInterface.EmptyMoxieIntentCreator
import com.qihoo.qihooloannavigation.sdkInterface.EmptySdkConfigs
import com.qihoo.qihooloannavigation.sdkInterface.EmptySnsShareAgent
import com.qihoo.qihooloannavigation.sdkInterface.EmptyStatisticLogger
import com.qihoo.qihooloannavigation.sdkInterface.EmptyVestConfigs
import com.qihoo.qihooloannavigation.sdkInterface.IChannelMarker
import com.qihoo.qihooloannavigation.sdkInterface.ICustomSplashLauncher
import com.qihoo.qihooloannavigation.sdkInterface.ILivePageLauncher
import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodHolder
import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodProvider
import com.qihoo.qihooloannavigation.sdkInterface.ILocationFetcher
import com.qihoo.qihooloannavigation.sdkInterface.IMoxieIntentCreator
import com.qihoo.qihooloannavigation.sdkInterface.ISdkConfigs
import com.qihoo.qihooloannavigation.sdkInterface.ISnsShareAgent
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs
import com.qihoo.qihooloannavigation.sdkInterface.LiveToolHolder
import com.qihoo.qihooloannavigation.sdkInterface.LocationFetcherHolder
import com.qihoo.qihooloannavigation.sdkInterface.MSAIdSupplierResultFetcher
import com.qihoo.qihooloannavigation.sdkInterface.MoxieIntentCreatorHolder
import com.qihoo.qihooloannavigation.sdkInterface.SdkConfigHolder
import com.qihoo.qihooloannavigation.sdkInterface.SnsShareHolder
import com.qihoo.qihooloannavigation.sdkInterface.StatisticToolHolder
import com.qihoo.qihooloannavigation.sdkInterface.VestConfigHolder
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
object HostMethodModule {
    @MiaojieCoreAppScope
    @Provides
    @JvmStatic
    fun provideHostMethodHolder(context: Context): ILoanNaviHostMethodHolder {
        // The cast throws ClassCastException if the application context is not an Application.
        val application = context.applicationContext as Application
        return if (application is ILoanNaviHostMethodProvider) {
            application.provideHostMethodHolder()
        } else {
            // This anonymous object compiles only because the interface has no abstract members.
            // It implements none of the holder interfaces, so each provider below falls back to
            // its Empty type.
            object : ILoanNaviHostMethodHolder {}
        }
    }

    @MiaojieCoreAppScope
    @Provides
    @JvmStatic
    fun provideMSAIdSupplierResultFetcher(appInitHolder: ILoanNaviHostMethodHolder): MSAIdSupplierResultFetcher {
        // AppLaterInitHolder feeds both this provider and the next one, so a single host class
        // supplies the MSA id fetcher and the later init helper together.
        return if (appInitHolder is AppLaterInitHolder) {
            appInitHolder.msaIdSupplierResultFetcher()
        } else {
            EmptyMSAIdSupplierResultFetcher()
        }
    }

    @MiaojieCoreAppScope
    @Provides
    @JvmStatic
    fun provideAppLaterInitHelper(appInitHolder: ILoanNaviHostMethodHolder): AppLaterInitHelper {
        return if (appInitHolder is AppLaterInitHolder) {
            appInitHolder.appLaterInitHelper()
        } else {
            EmptyAppLaterInitHelper()
        }
    }

    @MiaojieCoreAppScope
    @Provides
    @JvmStatic
    fun provideLocationFetcher(methodHolder: ILoanNaviHostMethodHolder): ILocationFetcher {
        // A holder may implement several of these interfaces. Each check is independent, so a host
        // can supply location and leave the rest empty.
        return if (methodHolder is LocationFetcherHolder) {
            methodHolder.locationFetcher()
        } else {
            EmptyLocationFetcher()
        }
    }

    @MiaojieCoreAppScope
    @Provides
    @JvmStatic
    fun provideLivePageLauncher(methodHolder: ILoanNaviHostMethodHolder): ILivePageLauncher {
        // Because of the scope, the holder's launcher method is called once and its result is
        // reused; any different object it would return on a later call is not seen.
        return if (methodHolder is LiveToolHolder) {
            methodHolder.livePageLauncher()
        } else {
            EmptyLivePageLauncher()
        }
    }

    @MiaojieCoreAppScope
    @Provides
    @JvmStatic
    fun provideSnsShareAgent(methodHolder: ILoanNaviHostMethodHolder): ISnsShareAgent {
        // Without SnsShareHolder, EmptySnsShareAgent is bound, so callers get an ISnsShareAgent
        // whether or not the host supports sharing.
        return if (methodHolder is SnsShareHolder) {
            methodHolder.shareAgent()
        } else {
            EmptySnsShareAgent()
        }
    }

    @MiaojieCoreAppScope
    @Provides
    @JvmStatic
    fun provideStatisticLogger(methodHolder: ILoanNaviHostMethodHolder): IStatisticLogger {
        // Injecting IStatisticLogger never fails for lack of a host logger, because
        // EmptyStatisticLogger fills the gap.
        return if (methodHolder is StatisticToolHolder) {
            methodHolder.statisticLogger()
        } else {
            EmptyStatisticLogger()
        }
    }

    @MiaojieCoreAppScope
    @Provides
    @JvmStatic
    fun provideMoxieIntentCreator(methodHolder: ILoanNaviHostMethodHolder): IMoxieIntentCreator {
        // The same pattern applies to IMoxieIntentCreator: the check is on
        // MoxieIntentCreatorHolder, and the Empty fallback is built with no arguments.
        return if (methodHolder is MoxieIntentCreatorHolder) {
            methodHolder.moxieIntentCreator()
        } else {
            EmptyMoxieIntentCreator()
        }
    }

    @MiaojieCoreAppScope
    @Provides
    @JvmStatic
    fun provideVestConfigs(methodHolder: ILoanNaviHostMethodHolder): IVestConfigs {
        // Adding a new host feature follows this same shape: a new holder interface, an Empty
        // fallback and one scoped provider here.
        return if (methodHolder is VestConfigHolder) {
            methodHolder.vestConfigs()
        } else {
            EmptyVestConfigs()
        }
    }

    @MiaojieCoreAppScope
    @Provides
    @JvmStatic
    fun provideSdkConfigs(methodHolder: ILoanNaviHostMethodHolder): ISdkConfigs {
        // A host without SdkConfigHolder gets EmptySdkConfigs for the whole life of the scope.
        return if (methodHolder is SdkConfigHolder) {
            methodHolder.sdkConfigs()
        } else {
            EmptySdkConfigs()
        }
    }

    @MiaojieCoreAppScope
    @Provides
    @JvmStatic
    fun provideChannelMarker(methodHolder: ILoanNaviHostMethodHolder): IChannelMarker {
        // A host without ChannelMarkerHolder gets EmptyChannelMarker.
        return if (methodHolder is ChannelMarkerHolder) {
            methodHolder.channelMarker()
        } else {
            EmptyChannelMarker()
        }
    }

    @MiaojieCoreAppScope
    @Provides
    @JvmStatic
    fun provideCustomSplashLauncher(methodHolder: ILoanNaviHostMethodHolder): ICustomSplashLauncher {
        // As in every provider here, the Empty fallback is a new instance, and the scope keeps one
        // per component.
        return if (methodHolder is CustomSplashLauncherHolder) {
            methodHolder.customSplashLauncher()
        } else {
            EmptyCustomSplashLauncher()
        }
    }
}
