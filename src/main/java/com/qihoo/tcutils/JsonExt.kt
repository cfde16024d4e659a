/*
 * Moshi helpers that return null instead of throwing. decodeJson is inline with a reified T, so
 * the anonymous JsonTypeRef subclass records the caller's full type, generics included.
 * decodeJsonAs takes a plain class and always parses leniently.
 */
package com.qihoo.tcutils

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Carries the full generic type of T (e.g. Map<String, Any?>) to Moshi.
 */
abstract class JsonTypeRef<T> {
    /**
     * Reads T from the direct superclass, so it works only in a subclass that names T concretely,
     * as decodeJson's anonymous object does.
     */
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}

/**
 * Parses this JSON text into T; null when it cannot be parsed.
 */
inline fun <reified T> String.decodeJson(lenient: Boolean = false): T? = try {
    val adapter = MoshiHelper.decoder.adapter<T>(object : JsonTypeRef<T>() {}.type)
    (if (lenient) adapter.lenient() else adapter).fromJson(this)
} catch (e: Exception) {
    null
}

/**
 * Writes this object as JSON text; null when it cannot be written.
 */
fun Any.encodeJson(lenient: Boolean = false): String? = try {
    val adapter = MoshiHelper.encoder.adapter<Any>(Any::class.java)
    (if (lenient) adapter.lenient() else adapter).toJson(this)
} catch (e: Exception) {
    null
}

/**
 * Parses this JSON text into an object of [clz]; null when it cannot be parsed.
 */
fun <T> String.decodeJsonAs(clz: Class<T>): T? = try {
    MoshiHelper.decoder.adapter(clz).lenient().fromJson(this)
} catch (e: Exception) {
    null
}
