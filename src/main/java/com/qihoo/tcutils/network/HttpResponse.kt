/*
 * success compares errno as text: only exactly "0" passes, while null or "00" fail.
 */
package com.qihoo.tcutils.network

import com.qihoo.tcutils.Data

/**
 * The back end's answer envelope: errno "0" is success, data is the payload.
 */
class HttpResponse<T>(val errno: String? = null, val data: T? = null) : Data {
    fun success(): Boolean = errno == "0"
}
