package com.qihoo.qihooloannavigation.utils

import android.content.Context
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import javax.inject.Inject

@MiaojieCoreAppScope
class PrefHelperImpl @Inject constructor(context: Context) : PrefHelper {
    private val context = context.applicationContext

    private fun prefs(prefName: String) = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)

    override fun getString(key: String, def: String, prefName: String): String =
        prefs(prefName).getString(key, def) ?: def

    override fun putString(key: String, value: String, prefName: String) {
        prefs(prefName).edit().putString(key, value).apply()
    }

    override fun getBoolean(key: String, def: Boolean, prefName: String): Boolean =
        prefs(prefName).getBoolean(key, def)

    override fun putBoolean(key: String, value: Boolean, prefName: String) {
        prefs(prefName).edit().putBoolean(key, value).apply()
    }
}
