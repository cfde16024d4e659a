/*
 * %02x on a Byte adds 256 to negative values, so -1 gives "ff" and every byte gives two
 * characters.
 */
package com.qihoo.tcutils

import java.security.MessageDigest

object CalculateHelper {
    /**
     * Lower-case hex MD5 of the UTF-8 text: 32 characters, usable as an AES-256 key.
     */
    fun hash(content: String): String {
        return MessageDigest.getInstance("MD5").digest(content.toByteArray())
            .joinToString("") { String.format("%02x", it) }
    }
}
