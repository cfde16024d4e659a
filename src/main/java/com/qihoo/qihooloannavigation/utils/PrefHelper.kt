package com.qihoo.qihooloannavigation.utils

/**
 * Key-value settings kept in SharedPreferences; prefName picks the file.
 */
interface PrefHelper {
    fun getString(key: String, def: String, prefName: String = DEFAULT_PREF_NAME): String

    fun putString(key: String, value: String, prefName: String = DEFAULT_PREF_NAME)

    fun getBoolean(key: String, def: Boolean, prefName: String = DEFAULT_PREF_NAME): Boolean

    fun putBoolean(key: String, value: Boolean, prefName: String = DEFAULT_PREF_NAME)

    operator fun set(key: String, value: Boolean) = putBoolean(key, value)

    companion object {
        const val DEFAULT_PREF_NAME = "com_qihoo_miaojie_pref_name_default"
    }
}
