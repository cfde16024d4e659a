@file:JvmName("DownloadHelperKt")

package com.qihoo.qihooloannavigation.network.download

import com.squareup.moshi.KotlinJsonAdapterFactory
import com.squareup.moshi.Moshi

/**
 * Shared top-level instance; KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection.
 */
val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
