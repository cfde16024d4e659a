package com.qihoo.qihooloannavigation.fragment.webFrame.js

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.sdkInterface.ILocationData
import com.qihoo.qihooloannavigation.sdkInterface.ILocationFetcher
import com.qihoo.qihooloannavigation.webview.js.FetchAddressInfoHelperImpl
import com.qihoo.qihooloannavigation.webview.js.fake
import com.qihoo.tcutils.Callback
import com.qihoo.tcutils.MoshiHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Rows a system provider would hold, by content URI; answers with the columns asked for. */
class RowsProvider : ContentProvider() {
    companion object {
        val rows = HashMap<String, List<Map<String, Any>>>()
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
        MatrixCursor(projection).apply { rows[uri.toString()].orEmpty().forEach { r -> addRow(projection!!.map { r[it] }) } }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class BridgeJobsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val answers = ArrayList<Pair<String, String>>()
    private val permissionHelper = fake<IPermissionHelper>(mapOf("ensurePermissionsAndDo" to { a ->
        @Suppress("UNCHECKED_CAST") val callback = a.first { it is Callback<*> } as Callback<List<String>>
        callback.onSuccess(emptyList())
    }))
    private val bridge = WebFrameJsInterfaceImpl().apply {
        webInterface = fake<MiaojieWebInterface>(mapOf("getActivity" to { _ -> activity },
            "runOnUiThread" to { a -> (a[0] as Runnable).run() },
            "callJs" to { a -> answers.add(a[0] as String to a[1] as String) }))
        fetchAddressInfoHelper = FetchAddressInfoHelperImpl().also {
            it.permissionHelper = permissionHelper
            it.locationFetcher = object : ILocationFetcher {
                override fun getLocationData(callback: Callback<in ILocationData>) = callback.onSuccess(fake<ILocationData>(
                    mapOf("getLongitude" to { _ -> "116.3" }, "getLatitude" to { _ -> "39.9" }, "getCity" to { _ -> "Beijing" })))
            }
        }
    }

    /** The answer to callback "cb": its flag and data as flat strings. */
    private fun answer(call: (String) -> Unit): Pair<String, Map<String, String>> {
        call("{\"callback\":\"cb\"}")
        val (callback, json) = answers.single()
        assertEquals("cb", callback)
        return MoshiHelper.extractString(json, "", "flag") to MoshiHelper.extractMap(json, "data")
    }

    @Test
    fun locationGoesToThePage() {
        val (flag, data) = answer(bridge::getAddressInfo)
        assertEquals("S", flag)
        assertEquals(listOf("116.3", "39.9", "Beijing"), listOf(data["longitude"], data["latitude"], data["city"]))
    }
}
