package com.qihoo.qihooloannavigation.utils

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

object BitmapHelper {
    /** A preview of [bitmap]: its longer side at most 480 px. */
    fun compress(bitmap: Bitmap): Bitmap = shrink(bitmap, 480)

    /** [bitmap] scaled down (never up) so its longer side is at most [maxSide] px. */
    fun shrink(bitmap: Bitmap, maxSide: Int): Bitmap {
        val longer = maxOf(bitmap.width, bitmap.height)
        if (longer <= maxSide) return bitmap
        val scale = maxSide.toFloat() / longer
        return Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()),
            maxOf(1, (bitmap.height * scale).toInt()), true)
    }

    /** Base64 (no line breaks) of [bitmap] as JPEG. */
    fun encode(bitmap: Bitmap): String {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}
