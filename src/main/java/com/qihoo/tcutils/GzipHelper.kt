/*
 * Compresses a string as UTF-8 into in-memory gzip bytes, closing the writer before reading them
 * out.
 */
package com.qihoo.tcutils

import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

object GzipHelper {
    fun compress(content: String): ByteArray {
        val bytes = ByteArrayOutputStream()
        GZIPOutputStream(bytes).bufferedWriter().use { it.write(content) }
        return bytes.toByteArray()
    }
}
