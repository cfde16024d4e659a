package com.qihoo.qihooloannavigation.webview.di

import android.content.Context
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.webview.js.H5StorageDbHelper
import dagger.Module
import dagger.Provides

@Module
abstract class JsObjHelperModule {
    @Module
    companion object {
        @Provides
        @JvmStatic
        @MiaojieCoreAppScope
        fun provideH5StorageDbHelper(context: Context): H5StorageDbHelper = H5StorageDbHelper(context)
    }
}
