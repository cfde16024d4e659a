/*
 * Lists the five share targets as enum constants.
 */
package com.qihoo.tcsnslib

enum class SnsPlatform {
    wxSession, wxTimeline, qq, qzone, weibo
}
