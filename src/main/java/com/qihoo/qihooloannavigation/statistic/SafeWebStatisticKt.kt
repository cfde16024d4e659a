package com.qihoo.qihooloannavigation.statistic

/**
 * 静态资源后缀名
 */
val staticResourceExtensions = arrayListOf("png", "jpeg", "jpg", "ico", "js", "css", "gif", "mp3", "mp4")
