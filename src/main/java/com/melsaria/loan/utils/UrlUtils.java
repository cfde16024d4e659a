/*
 * Builds file urls for module pages and tells web urls apart from module ones.
 */
package com.melsaria.loan.utils;

import android.content.Context;

import com.melsaria.hybirdLibrary.AppGlobal;

public class UrlUtils {
    /** The file url of a module page: file://&lt;webroot&gt;/&lt;moduleId&gt;/&lt;url&gt;. */
    public static String computePath(Context context, String moduleId, String url) {
        // The root comes from AppGlobal; module m1 with url a.html gives <fileWebroot>/m1/a.html.
        return AppGlobal.getInstance().getFileWebroot() + "/" + moduleId + "/" + url;
    }

    /** True for a page on the web (http or https) rather than in a module. */
    public static boolean isOutWebUrl(String url) {
        String lower = url == null ? "" : url.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }
}
