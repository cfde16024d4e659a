/*
 * Creates a fresh native bridge for the given screen and page, and registers it on the page under
 * the core module's id through the view's addOtherJavascriptInterfaceSafe.
 */
package com.melsaria.loan.web.js;

import android.app.Activity;

import com.melsaria.hybirdLibrary.Constant;
import com.melsaria.loan.web.CustomPullableWebView;

/**
 * Puts the main (core) module's native object on a screen's page, under the core module's id.
 */
public class ModuleJsInterfaceManager {
    public static void setMainJs(Activity activity, CustomPullableWebView webView) {
        webView.addOtherJavascriptInterfaceSafe(new QiHooLoanAndroidJS(activity, webView), Constant.Json.COREMODULE_ID);
    }
}
