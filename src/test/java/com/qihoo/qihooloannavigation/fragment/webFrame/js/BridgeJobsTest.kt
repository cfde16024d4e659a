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
import com.qihoo.qihooloannavigation.statistic.PhonePersonalInfoHelperImpl
import com.qihoo.qihooloannavigation.webview.js.FetchAddressInfoHelperImpl
import com.qihoo.qihooloannavigation.webview.js.FetchContactsInfoJsHelperImpl
import com.qihoo.qihooloannavigation.webview.js.FetchInfoLogsJsHelperImpl
import com.qihoo.qihooloannavigation.webview.js.FetchSmsJsHelperImpl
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
    private var granted = true
    private val permissionHelper = fake<IPermissionHelper>(mapOf("ensurePermissionsAndDo" to { a ->
        @Suppress("UNCHECKED_CAST") val callback = a.first { it is Callback<*> } as Callback<List<String>>
        if (granted) callback.onSuccess(emptyList()) else callback.onFailure(emptyList())
    }))
    private val phoneInfo = PhonePersonalInfoHelperImpl().apply { context = activity.applicationContext }
    private val bridge = WebFrameJsInterfaceImpl().apply {
        webInterface = fake<MiaojieWebInterface>(mapOf("getActivity" to { _ -> activity },
            "runOnUiThread" to { a -> (a[0] as Runnable).run() },
            "callJs" to { a -> answers.add(a[0] as String to a[1] as String) }))
        fetchContactsInfoJsHelper = FetchContactsInfoJsHelperImpl().also {
            it.permissionHelper = permissionHelper; it.phonePersonalInfoHelper = phoneInfo }
        fetchInfoLogsJsHelper = FetchInfoLogsJsHelperImpl().also {
            it.permissionHelper = permissionHelper; it.phonePersonalInfoHelper = phoneInfo }
        fetchSmsJsHelper = FetchSmsJsHelperImpl().also { it.permissionHelper = permissionHelper }
        fetchAddressInfoHelper = FetchAddressInfoHelperImpl().also {
            it.permissionHelper = permissionHelper
            it.locationFetcher = object : ILocationFetcher {
                override fun getLocationData(callback: Callback<in ILocationData>) = callback.onSuccess(fake<ILocationData>(
                    mapOf("getLongitude" to { _ -> "116.3" }, "getLatitude" to { _ -> "39.9" }, "getCity" to { _ -> "Beijing" })))
            }
        }
    }

    init {
        for (authority in listOf("com.android.contacts", "call_log", "sms")) Robolectric.setupContentProvider(RowsProvider::class.java, authority)
        RowsProvider.rows["content://com.android.contacts/data/phones"] = listOf(mapOf("display_name" to "Ann", "data1" to "13800000000"))
        RowsProvider.rows["content://call_log/calls"] = listOf(mapOf("name" to "Bob", "number" to "10086", "type" to 2, "date" to 1000L, "duration" to 60L))
        RowsProvider.rows["content://sms/inbox"] = listOf(mapOf("address" to "95555", "body" to "code 1234", "date" to 2000L, "type" to 1))
    }

    /** The answer to callback "cb": its flag and the first list row (or data) as flat strings. */
    private fun answer(call: (String) -> Unit): Pair<String, Map<String, String>> {
        call("{\"callback\":\"cb\"}")
        val (callback, json) = answers.single()
        assertEquals("cb", callback)
        val rows = MoshiHelper.extractList(json, "data", "list")
        return MoshiHelper.extractString(json, "", "flag") to (rows.firstOrNull() ?: MoshiHelper.extractMap(json, "data"))
    }

    @Test
    fun contactsGoToThePage() {
        assertEquals("S" to mapOf("name" to "Ann", "phone" to "13800000000"), answer(bridge::fetchContactsInfo))
    }

    @Test
    fun callLogGoesToThePage() {
        assertEquals("S" to mapOf("name" to "Bob", "phone" to "10086", "type" to "2", "date" to "1000", "duration" to "60"),
            answer(bridge::fetchInfoLogs))
    }

    @Test
    fun smsInboxGoesToThePage() {
        assertEquals("S" to mapOf("address" to "95555", "body" to "code 1234", "date" to "2000", "type" to "1"), answer(bridge::fetchSms))
    }

    @Test
    fun locationGoesToThePage() {
        val (flag, data) = answer(bridge::getAddressInfo)
        assertEquals("S", flag)
        assertEquals(listOf("116.3", "39.9", "Beijing"), listOf(data["longitude"], data["latitude"], data["city"]))
    }

    @Test
    fun refusedPermissionAnswersFailure() {
        granted = false
        assertEquals("F", answer(bridge::fetchSms).first)
    }
}
