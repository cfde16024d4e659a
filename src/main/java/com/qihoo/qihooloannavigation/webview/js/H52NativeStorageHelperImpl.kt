package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import javax.inject.Inject

@MiaojieCoreAppScope
class H52NativeStorageHelperImpl @Inject constructor() : H52NativeStorageHelper {
    @Inject
    lateinit var h5StorageDbHelper: H5StorageDbHelper

    override fun setStorage(key: String, value: String) = h5StorageDbHelper.set(key, value)

    override fun getStorage(key: String): String? = h5StorageDbHelper.get(key)

    override fun removeStorage(key: String) = h5StorageDbHelper.remove(key)
}
