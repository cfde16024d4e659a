/*
 * Builds a JSON reply carrying a flag, a data map and a message. Each companion factory fixes the
 * flag to S, F or C, runs the caller's block to fill data and msg, then serializes the object with
 * MoshiHelper.encoder.
 */
package com.qihoo.tcutils

class ParamNativeCallJs(val flag: String) : Data {
    var data: MutableMap<String, Any> = HashMap()
    var msg: String = ""

    private val jsonString: String
        get() = MoshiHelper.encoder.adapter<ParamNativeCallJs>(this::class.java).toJson(this)
    fun field(key: String, value: Any) {
        data[key] = value
    }
    fun msg(msg: String) {
        this.msg = msg
    }

    fun setDataDirectly(data: Map<String, Any>) {
        // Copies the argument, so later changes to the caller's map do not reach data.
        this.data = data.toMutableMap()
    }

    companion object {
        fun success(func: ParamNativeCallJs.() -> Unit): String {
            val param = ParamNativeCallJs("S")
            func(param)
            return param.jsonString
        }

        fun failure(func: ParamNativeCallJs.() -> Unit): String {
            val param = ParamNativeCallJs("F")
            func(param)
            return param.jsonString
        }

        fun cancel(func: ParamNativeCallJs.() -> Unit): String {
            val param = ParamNativeCallJs("C")
            func(param)
            return param.jsonString
        }
    }
}
