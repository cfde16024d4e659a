/*
 * Signs the pages out by deleting every WebView cookie and then flushing, so the removal reaches
 * storage as well.
 */
package com.melsaria.loan.utils;

import android.webkit.CookieManager;

/**
 * The pages' login session, which lives in their cookies.
 */
public class LoginManager {
    public static void clear() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }
}
