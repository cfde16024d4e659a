package com.qihoo.qihooloannavigation.appScope

/**
 * One back-end environment: the app id sent with the requests and the base URL they go to.
 */
data class EnvConfig(val appId: String, val baseUrl: String)
