/*
 * Pulls values out of JSON text by following a path of keys through nested objects, using a
 * streaming reader instead of binding to classes. Each public extract function wraps one private
 * finder and turns any exception into its fallback, so malformed input gives the default, an empty
 * map or an empty list. The three finders share one walk: match the current key among an object's
 * names, step into its object value, and at the last key read a scalar, a flat object or an array
 * of flat objects.
 */
package com.qihoo.tcutils

import com.squareup.moshi.JsonReader
import com.squareup.moshi.KotlinJsonAdapterFactory
import com.squareup.moshi.Moshi
import okio.Buffer

/**
 * encoder and decoder are two separately built Moshi instances with identical settings, so they
 * behave the same.
 */
object MoshiHelper {
    /**
     * Moshi 序列化器
     */
    val encoder: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /**
     * Moshi 反序列化器
     */
    val decoder: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /**
     * 按 keys 逐层查找：中间层级必须是对象，
     * 最后一层为字符串、数字或布尔值时返回其文本，否则返回 defaultVal
     */
    private fun findString(json: String, defaultVal: String, vararg keys: String): String {
        val jsonReader = JsonReader.of(Buffer().writeUtf8(json))
        // Lenient mode also accepts relaxed syntax such as unquoted names or single-quoted
        // strings.
        jsonReader.setLenient(true)

        var currentTier = 0
        var ret: String

        // With no keys there is no path to follow, so the default is returned before any parsing.
        if (keys.isEmpty()) return defaultVal

        // The top level must be an object; anything else throws here, and extractString turns that
        // into defaultVal.
        jsonReader.beginObject()
        while (currentTier < keys.size) {
            // Non-matching names have their values skipped. If no name matches, this loop stops at
            // the object's end and later tiers see no names, so the walk falls through to
            // defaultVal.
            while (jsonReader.peek() == JsonReader.Token.NAME) {
                val k = jsonReader.nextName()
                // 找到了当前层级的开头
                if (keys[currentTier] == k) {
                    // 一切就绪
                    if (currentTier == keys.lastIndex) {
                        // Example: {"a":{"b":1}} with keys a, b gives "1", a boolean true gives
                        // "true", and an object, array or null at the last key gives defaultVal.
                        if (jsonReader.peek() == JsonReader.Token.STRING ||
                            jsonReader.peek() == JsonReader.Token.NUMBER ||
                            jsonReader.peek() == JsonReader.Token.BOOLEAN
                            ) {
                                ret = when (jsonReader.peek()) {
                                    // nextString also reads numbers, returning them as text.
                                    JsonReader.Token.STRING, JsonReader.Token.NUMBER -> jsonReader.nextString()
                                    JsonReader.Token.BOOLEAN -> jsonReader.nextBoolean().toString()
                                    else -> ""
                                }
                                jsonReader.close()
                                return ret
                            }
                        // 终极目标不匹配
                        return defaultVal
                    }
                    // 中间层级必须是对象，否则直接返回
                    if (jsonReader.peek() != JsonReader.Token.BEGIN_OBJECT) {
                        return defaultVal
                    }
                    // Entering the nested object and breaking makes the next tier scan only that
                    // object's names, so only the first matching name at each level is followed.
                    jsonReader.beginObject()
                    break
                }
                jsonReader.skipValue()
            }
            currentTier++
        }
        jsonReader.close()
        return defaultVal
    }

    /**
     * 找一个对象
     */
    private fun findObject(json: String, vararg keys: String): Map<String, String> {
        // Same walk as findString, but the last key must hold an object, which readFlatMap turns
        // into string pairs; any other value gives an empty map.
        val jsonReader = JsonReader.of(Buffer().writeUtf8(json))
        jsonReader.setLenient(true)

        var currentTier = 0

        if (keys.isEmpty()) return emptyMap()

        jsonReader.beginObject()
        while (currentTier < keys.size) {
            while (jsonReader.peek() == JsonReader.Token.NAME) {
                val k = jsonReader.nextName()
                // 找到了当前层级的开头
                if (keys[currentTier] == k) {
                    // 一切就绪
                    if (currentTier == keys.lastIndex) {
                        if (jsonReader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                            // Example: {"a":{"x":1,"y":[2]}} with key a gives {x=1}, because the
                            // array value is skipped.
                            return readFlatMap(jsonReader)
                        }
                        // 终极目标不匹配
                        return emptyMap()
                    }
                    // 中间层级必须是对象，否则直接返回
                    if (jsonReader.peek() != JsonReader.Token.BEGIN_OBJECT) {
                        return emptyMap()
                    }
                    jsonReader.beginObject()
                    break
                }
                jsonReader.skipValue()
            }
            currentTier++
        }
        jsonReader.close()
        return emptyMap()
    }

    private fun findList(json: String, vararg keys: String): List<Map<String, String>> {
        // Same walk again, but the last key must hold an array, and each element becomes one flat
        // map.
        val jsonReader = JsonReader.of(Buffer().writeUtf8(json))
        jsonReader.setLenient(true)

        var currentTier = 0

        if (keys.isEmpty()) return emptyList()

        jsonReader.beginObject()
        while (currentTier < keys.size) {
            while (jsonReader.peek() == JsonReader.Token.NAME) {
                val k = jsonReader.nextName()
                // 找到了当前层级的开头
                if (keys[currentTier] == k) {
                    // 一切就绪
                    if (currentTier == keys.lastIndex) {
                        if (jsonReader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                            val list = mutableListOf<Map<String, String>>()
                            jsonReader.beginArray()
                            while (jsonReader.hasNext()) {
                                // Non-object elements become empty maps, so [{"x":1},5] gives
                                // [{x=1}, {}] and list positions match array positions.
                                list.add(readFlatMap(jsonReader))
                            }
                            jsonReader.endArray()
                            return list
                        }
                        // 终极目标不匹配
                        return emptyList()
                    }
                    // 中间层级必须是对象，否则直接返回
                    if (jsonReader.peek() != JsonReader.Token.BEGIN_OBJECT) {
                        return emptyList()
                    }
                    jsonReader.beginObject()
                    break
                }
                jsonReader.skipValue()
            }
            currentTier++
        }
        jsonReader.close()
        return emptyList()
    }

    /** 读取扁平的 Key-Value 列表，适用于 {"a":1,"b":"c"} 这种形式 */
    private fun readFlatMap(reader: JsonReader): Map<String, String> {
        // A non-object is skipped and gives an empty map, so an enclosing array can continue.
        if (reader.peek() != JsonReader.Token.BEGIN_OBJECT) {
            reader.skipValue()
            return emptyMap()
        }
        // A HashMap keeps no key order, and a repeated name keeps the value read last.
        val map = HashMap<String, String>()
        reader.beginObject()
        while (reader.peek() == JsonReader.Token.NAME) {
            val k = reader.nextName()
            // Only scalar values are kept as text; nested objects, arrays and nulls are skipped.
            if (reader.peek() == JsonReader.Token.STRING ||
                reader.peek() == JsonReader.Token.NUMBER ||
                reader.peek() == JsonReader.Token.BOOLEAN
            ) {
                val v = when (reader.peek()) {
                    JsonReader.Token.STRING, JsonReader.Token.NUMBER -> reader.nextString()
                    JsonReader.Token.BOOLEAN -> reader.nextBoolean().toString()
                    else -> ""
                }
                map[k] = v
            } else {
                reader.skipValue()
            }
        }
        // endObject leaves the reader just past this object, so an enclosing array loop can read
        // the next element.
        reader.endObject()
        return map
    }

    /**
     * 提取字符串信息
     */
    fun extractString(json: String, defaultVal: String, vararg keys: String) = try {
        // Any parse exception, such as malformed JSON or a non-object top level, yields
        // defaultVal.
        findString(json, defaultVal, *keys)
    } catch (e: Exception) {
        defaultVal
    }

    /**
     * 提取Map，key-val都为String
     */
    fun extractMap(json: String, vararg keys: String) = try {
        // Failures give an empty map, the same result as a missing path.
        findObject(json, *keys)
    } catch (e: Exception) {
        emptyMap()
    }

    /**
     * 提取List<Map<String, String>>
     */
    fun extractList(json: String, vararg keys: String) = try {
        // Failures give an empty list, the same result as a missing path.
        findList(json, *keys)
    } catch (e: Exception) {
        emptyList()
    }

}
