/*
 * Binds the one Application under its own type and as Context and Resources, each cached once per
 * app graph.
 */
package com.qihoo.qihooloannavigation.appScope.di

import android.app.Application
import android.content.Context
import android.content.res.Resources
import dagger.Module
import dagger.Provides

/**
 * The application itself, as Application, Context and Resources.
 */
@Module
class MiaojieAppModule(private val app: Application) {
    @Provides
    @MiaojieCoreAppScope
    fun application(): Application = app

    @Provides
    @MiaojieCoreAppScope
    fun context(): Context = app

    /**
     * Resources is fetched once and then reused.
     */
    @Provides
    @MiaojieCoreAppScope
    fun resources(): Resources = app.resources
}
