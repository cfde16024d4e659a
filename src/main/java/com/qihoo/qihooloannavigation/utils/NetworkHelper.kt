package com.qihoo.qihooloannavigation.utils

object NetworkHelper {
    /**
     * "a = 1; b = 2" gives {a=1, b=2}; parts without "=" are skipped.
     */
    fun parseCookies(cookies: String): Map<String, String> {
        return cookies.split(";")
            .filter { it.contains("=") }
            .associate { it.substringBefore("=").trim() to it.substringAfter("=").trim() }
    }
}
