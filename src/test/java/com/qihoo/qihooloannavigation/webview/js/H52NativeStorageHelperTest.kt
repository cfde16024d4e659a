package com.qihoo.qihooloannavigation.webview.js

import android.app.Application
import com.qihoo.qihooloannavigation.webview.di.JsObjHelperModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class H52NativeStorageHelperTest {
    private fun helper() = H52NativeStorageHelperImpl().apply {
        h5StorageDbHelper = JsObjHelperModule.provideH5StorageDbHelper(RuntimeEnvironment.getApplication() as Application)
    }

    @Test
    fun pageStorageOutlivesTheHelperAndCanBeReplacedAndRemoved() {
        helper().setStorage("token", "a")
        helper().setStorage("token", "b")
        val later = helper()
        assertEquals("b", later.getStorage("token"))
        later.removeStorage("token")
        assertNull(helper().getStorage("token"))
    }
}
