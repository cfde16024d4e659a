package com.qihoo.qihooloannavigation.utils

import android.content.Context
import android.content.Intent
import android.support.v4.content.FileProvider
import com.qihoo.qihooloannavigation.constant.MiaojieConst
import java.io.File

/**
 * Hands a file to the system share sheet through the app's file provider.
 */
object ShareUtils {
    /** The largest file shared, in bytes: 10 MB, what mail and chat apps take as an attachment. */
    fun getMaxSize(): Long = 10L * 1000 * 1000

    fun shareFile(context: Context, title: String, path: String) {
        val authority = MetaDataHelper.getMetaData(context, MiaojieConst.fileProviderAuthority, "")
        val uri = FileProvider.getUriForFile(context, authority, File(path))
        val intent = Intent(Intent.ACTION_SEND)
            .setType("application/zip")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, title))
    }
}
