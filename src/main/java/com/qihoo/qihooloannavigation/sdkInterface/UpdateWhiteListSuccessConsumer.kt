package com.qihoo.qihooloannavigation.sdkInterface

import android.content.Context
import com.qihoo.tcutils.network.HttpResponse
import io.reactivex.functions.Consumer

/**
 * Keeps the packages whose downloads the pages may start, as the back end last gave them; a failed
 * answer keeps the stored list.
 */
class UpdateWhiteListSuccessConsumer(context: Context) : Consumer<HttpResponse<List<String>>> {
    private val context = context.applicationContext

    override fun accept(response: HttpResponse<List<String>>) {
        val list = response.data
        if (!response.success() || list == null) {
            return
        }
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
            .putStringSet(KEY_WHITE_LIST, list.toSet()).apply()
    }

    companion object {
        const val PREF_NAME = "com_qihoo_miaojie_pref_name_download_white_list"
        const val KEY_WHITE_LIST = "pref_key_download_white_list"
    }
}
