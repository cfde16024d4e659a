package com.qihoo.qihooloannavigation.statistic

import android.net.Uri

/**
 * Reads the user's phone book and call history (the caller holds the permissions).
 */
interface PhonePersonalInfoHelper {
    /** Every phone number in the phone book: name, phone. */
    fun getContacts(): List<Map<String, String>>

    /** The call history, newest first: name, phone, type, date, duration. */
    fun getCallLogs(): List<Map<String, String>>

    /** Name and phone of a picked phone-number row (a contact picker's result), null if gone. */
    fun getContact(uri: Uri): Map<String, String>?
}
