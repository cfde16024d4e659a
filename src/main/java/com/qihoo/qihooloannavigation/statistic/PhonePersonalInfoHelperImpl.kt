package com.qihoo.qihooloannavigation.statistic

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.CallLog
import android.provider.ContactsContract.CommonDataKinds.Phone
import javax.inject.Inject

class PhonePersonalInfoHelperImpl @Inject constructor() : PhonePersonalInfoHelper {

    @Inject
    lateinit var context: Context

    private val contactColumns = arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER)

    override fun getContacts(): List<Map<String, String>> =
        query(Phone.CONTENT_URI, contactColumns, null) { contactOf(it) }

    override fun getCallLogs(): List<Map<String, String>> = query(
        CallLog.Calls.CONTENT_URI,
        arrayOf(CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DATE,
            CallLog.Calls.DURATION),
        CallLog.Calls.DATE + " DESC"
    ) {
        mapOf(
            "name" to it.getString(0).orEmpty(), "phone" to it.getString(1).orEmpty(),
            "type" to it.getInt(2).toString(), "date" to it.getLong(3).toString(),
            "duration" to it.getLong(4).toString()
        )
    }

    override fun getContact(uri: Uri): Map<String, String>? =
        query(uri, contactColumns, null) { contactOf(it) }.firstOrNull()

    private fun contactOf(cursor: Cursor) =
        mapOf("name" to cursor.getString(0).orEmpty(), "phone" to cursor.getString(1).orEmpty())

    private fun query(uri: Uri, columns: Array<String>, order: String?, row: (Cursor) -> Map<String, String>) =
        context.contentResolver.query(uri, columns, null, null, order)?.use { cursor ->
            val rows = ArrayList<Map<String, String>>()
            while (cursor.moveToNext()) rows.add(row(cursor))
            rows
        } ?: emptyList<Map<String, String>>()
}
