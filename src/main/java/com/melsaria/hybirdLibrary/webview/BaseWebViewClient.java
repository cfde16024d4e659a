/*
 * Handles page-load events for a BaseWebView. It reports each loaded resource to ModulesScanner
 * when the isCheckFileMD5 config is "true", and it hands URLs with the miaojie scheme to an
 * external activity. It also turns image autoload back on when a page finishes. URLs with any
 * other scheme fall through to the WebView, and errors passed to onReceivedError are ignored.
 */
package com.melsaria.hybirdLibrary.webview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melsaria.hybirdLibrary.ModulesScanner;
import com.melsaria.hybirdLibrary.SDKXMLConfig;
import com.melsaria.loan.utils.AccessibilityHelper;
import com.melsaria.loan.utils.LogController;

import java.util.List;

public class BaseWebViewClient extends WebViewClient {
    private static final String TAG = "BaseWebViewClient";
    protected Context context;
    protected BaseWebView baseWebView;

    public BaseWebViewClient(Context context, BaseWebView baseWebView) {
        this.context = context;
        this.baseWebView = baseWebView;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // The comparison is case-insensitive and tolerates null, so a missing config value skips
        // the scan.
        if ("true".equalsIgnoreCase(SDKXMLConfig.getConfig("isCheckFileMD5")))
            ModulesScanner.getInstance().onLoadResource(url);

        LogController.i(TAG, "onLoadResource:" + url);
    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Pairs with BaseWebView.initWebView, which leaves image autoload off below KITKAT.
        if (!baseWebView.getSettings().getLoadsImagesAutomatically()) {
            baseWebView.getSettings().setLoadsImagesAutomatically(true);
        }

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returns true for the miaojie scheme, consuming the URL even when no activity matches.
        // Any other scheme, including null from a relative URL, returns false so the WebView loads
        // the URL itself.
        boolean handled = true;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();

        if ("miaojie".equals(scheme)) {
            PackageManager packageManager = view.getContext().getPackageManager();
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            List<ResolveInfo> activities = packageManager.queryIntentActivities(
                    intent, 0);
            // startActivity is called only when queryIntentActivities finds at least one activity
            // for the intent.
            boolean isIntentSafe = activities.isEmpty() ? false : true;
            if (isIntentSafe) {
                view.getContext().startActivity(intent);
            }

        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The same accessibility hook as in BaseWebView, run before each page starts loading.
        if (AccessibilityHelper.isEnabled()) {
            AccessibilityHelper.hookEnabled(false);
        }
        super.onPageStarted(view, url, favicon);
    }

}
