package com.qihoo.tcsnslib

/**
 * What the page asked to share.
 */
class ShareData(
    val appName: String?,
    val title: String?,
    val desc: String?,
    val imageUrl: String?,
    val openUrl: String?
)
