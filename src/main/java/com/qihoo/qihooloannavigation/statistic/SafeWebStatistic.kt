package com.qihoo.qihooloannavigation.statistic

/**
 * 静态资源后缀名
 */
val staticResourceExtensions = arrayListOf("png", "jpeg", "jpg", "ico", "js", "css", "gif", "mp3", "mp4")

/**
 * Records the requests a partner page makes in the safe window, section by section, and uploads
 * them when the window stops.
 */
interface SafeWebStatistic {
    /** Looks up the upload address again and keeps it. */
    fun refreshUploadUrl()

    /** Records one request of the current section. */
    fun recordEvent(url: String, contentType: String)

    /** Starts a section with the page's launch parameters. */
    fun startSection(extra: Map<String, String>)

    /** Uploads the recorded events. */
    fun triggerUpload()
}

/**
 * One recorded request.
 */
class SafeWebEvent(
    val launchId: String,
    val extra: Map<String, String>,
    val url: String,
    val contentType: String,
    val timeStamp: String
)

/**
 * The events recorded since startSection, with the section's launch parameters.
 */
class SafeStatisticSection(val launchId: String, val extra: Map<String, String>) {
    val eventList: MutableList<SafeWebEvent> = ArrayList()
}
