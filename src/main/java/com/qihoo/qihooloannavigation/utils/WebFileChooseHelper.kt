package com.qihoo.qihooloannavigation.utils

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object WebFileChooseHelper {
    /**
     * The file path behind a picked Uri: a file Uri's own path, or the data column a content provider
     * gives for it; "" when there is none.
     */
    fun getPath(context: Context, uri: Uri): String {
        if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path ?: ""
        }
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getString(0) ?: ""
            }
        }
        return ""
    }
}
