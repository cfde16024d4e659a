/*
 * Wraps a native encoder: the input and options go to nativeEncode, and its Base64 string result
 * is decoded back into raw bytes for the caller.
 */
package com.megvii.livenessdetection.impl;

import android.util.Base64;

public class EncodeImpl {
    private native static String nativeEncode(byte[] bytes, boolean firstOption, boolean secondOption, int mode);

    public static byte[] encodeToBytes(byte[] bytes, boolean firstOption, boolean secondOption, int mode) {
        // Null or empty input yields null rather than an empty array.
        if (bytes==null||bytes.length==0)
            return null;
        // Without any option enabled the input is returned unchanged
        if (!(firstOption||secondOption))
            return bytes;
        if (mode<0)
            return null;
        String data = nativeEncode(bytes, firstOption, secondOption, mode);
        if (data==null)
            return null;
        return Base64.decode(data, Base64.DEFAULT);
    }
}
