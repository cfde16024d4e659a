/*
 * Each platform has one share agent, which takes a ShareData. The top-level function returns a
 * fixed extra key.
 */
package com.qihoo.tcsnslib.agent

import com.qihoo.tcsnslib.ShareData

/**
 * Shares to one platform from the share panel.
 */
interface ShareAgent {
    fun share(data: ShareData)
}

/**
 * Extra of the share panel's result intent that holds the result message.
 */
fun shareAgentExtraKey(): String = "share_agent_message"
