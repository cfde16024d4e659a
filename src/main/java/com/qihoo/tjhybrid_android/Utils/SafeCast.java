/*
 * Parses text into a long and returns a fallback instead of throwing.
 */
package com.qihoo.tjhybrid_android.Utils;

public class SafeCast {
    /**
     * The number in value, or defaultValue when it is missing or not a number.
     */
    public static long getLong(String value, long defaultValue) {
        try {
            // Trimming lets " 42 " parse to 42, while a value past Long.MAX_VALUE, such as
            // "9223372036854775808", throws and gives the default.
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
