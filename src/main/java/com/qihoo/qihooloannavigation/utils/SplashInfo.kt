package com.qihoo.qihooloannavigation.utils

import com.qihoo.tcutils.Data

/**
 * One splash advert from common/splashscreen: its image, where a tap leads and how it is shown.
 */
data class SplashInfo(
    val img_url: String? = null,
    val link_url: String? = null,
    val adv_type: String? = null,
    val view_type: String? = null
) : Data
