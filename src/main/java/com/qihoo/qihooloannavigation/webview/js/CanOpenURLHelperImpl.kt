package com.qihoo.qihooloannavigation.webview.js

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject

class CanOpenURLHelperImpl @Inject constructor() : CanOpenURLHelper {
    override fun canOpenURL(context: Context, url: String): Boolean =
        url.isNotBlank() && Intent(Intent.ACTION_VIEW, Uri.parse(url)).resolveActivity(context.packageManager) != null
}
