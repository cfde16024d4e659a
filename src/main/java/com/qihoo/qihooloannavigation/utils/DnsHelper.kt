package com.qihoo.qihooloannavigation.utils

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build

class DnsHelper private constructor() {
    /**
     * The DNS servers of the active network, e.g. ["8.8.8.8"]; empty when there is none.
     */
    fun getDnsServers(context: Context): Array<String> {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return emptyArray()
        }
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetwork ?: return emptyArray()
        return manager.getLinkProperties(network)?.dnsServers
            ?.mapNotNull { it.hostAddress }?.toTypedArray() ?: emptyArray()
    }

    companion object {
        val instance by lazy { DnsHelper() }
    }
}
