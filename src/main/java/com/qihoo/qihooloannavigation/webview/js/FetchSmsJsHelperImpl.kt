package com.qihoo.qihooloannavigation.webview.js

import android.Manifest
import android.app.Activity
import android.provider.Telephony
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.tcutils.Callback
import javax.inject.Inject

@MiaojieCoreAppScope
class FetchSmsJsHelperImpl @Inject constructor() : FetchSmsJsHelper {
    @Inject
    lateinit var permissionHelper: IPermissionHelper

    override fun fetchSms(activity: Activity, callback: Callback<List<Map<String, String>>>) {
        permissionHelper.doWithPermissions(activity, callback, Manifest.permission.READ_SMS) {
            val columns = arrayOf(Telephony.Sms.ADDRESS, Telephony.Sms.BODY, Telephony.Sms.DATE, Telephony.Sms.TYPE)
            activity.contentResolver.query(Telephony.Sms.Inbox.CONTENT_URI, columns, null, null,
                Telephony.Sms.DATE + " DESC")?.use { cursor ->
                val list = ArrayList<Map<String, String>>()
                while (cursor.moveToNext()) {
                    list.add(mapOf("address" to cursor.getString(0).orEmpty(), "body" to cursor.getString(1).orEmpty(),
                        "date" to cursor.getLong(2).toString(), "type" to cursor.getInt(3).toString()))
                }
                list
            } ?: emptyList<Map<String, String>>()
        }
    }
}
