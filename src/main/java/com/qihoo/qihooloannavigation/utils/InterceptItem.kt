package com.qihoo.qihooloannavigation.utils

import com.qihoo.tcutils.Data

/**
 * All fields start null and stay so until set.
 */
class InterceptItem : Data {
    // 拦截来源 start
    var intercept_items: List<String>? = null
    var match_type: String? = null
    // 拦截来源 end

    // 拦截处理方式 start
    var handle_type: String? = null
    // 拦截处理方式 end
}
