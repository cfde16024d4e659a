/*
 * A WebView that sets fixed settings and its own WebViewClient when built, records each visited
 * URL once in a list, and lets a caller return to an earlier page through resumeUrl. The client
 * adds URLs to that list in doUpdateVisitedHistory, and goBack removes the current URL from it.
 * resumeUrl either fires the page's "onBack" event at once, or goes back and holds the event until
 * doUpdateVisitedHistory reports the target URL. Events reach the page as javascript: URLs built
 * by callEventListener. URL overriding and request interception are passed to optional delegates.
 */
package com.qihoo.tjhybrid_android.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class TJBaseWebView extends WebView {
    private ShouldOverrideUrlLoadingDelegate shouldOverrideUrlLoadingDelegate;
    private ShouldInterceptRequestDelegate shouldInterceptRequestDelegate;
    /**
     * URLs are kept in first-visit order with no duplicates; resumeUrl treats the last element as
     * the most recently recorded page.
     */
    private List<String> historyUrls;
    /**
     * Pending-resume state is set together by resumeUrl, so resumeTargetUrl is non-null whenever
     * this flag is true; doUpdateVisitedHistory clears the flag, target and params once the target
     * is reached.
     */
    private boolean isResumingUrl = false;
    private String resumeTargetUrl = null;
    private String resumeFromUrl = null;
    private String resumeUrlParams = null;

    public TJBaseWebView(Context context) {
        this(context, null);
    }

    public TJBaseWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TJBaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        historyUrls = new LinkedList<>();
        initSettings();
        initWebViewClient();
        setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        // Drops any Java objects registered under these three names, so page scripts cannot call
        // them.
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
        requestFocus();
    }

    private void initSettings() {
        WebSettings mWebSettings = this.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        // Below KitKat images are loaded only after the page has finished (see onPageFinished)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebSettings.setLoadsImagesAutomatically(true);
        } else {
            mWebSettings.setLoadsImagesAutomatically(false);
        }
        mWebSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
    }

    private void initWebChromeClient() {

    }

    private void initWebViewClient() {
        setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // A reload or revisit of a known URL neither duplicates it nor moves it to the
                // end.
                if (!getHistoryUrls().contains(url)) {
                    getHistoryUrls().add(url);
                }
                // Completes a resume deferred by resumeUrl: when the pending target URL is
                // reported, the saved from-URL and params are sent as "onBack" and the pending
                // state is cleared.
                if (isResumingUrl && resumeTargetUrl.equals(url)) {
                    callEventListener("onBack", resumeFromUrl, resumeUrlParams);
                    isResumingUrl = false;
                    resumeTargetUrl = null;
                    resumeUrlParams = null;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the load, so no page with a certificate error is shown.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Finishes the pre-KitKat deferral set up in initSettings, where images are held
                // back until the first page has loaded.
                if (!getSettings().getLoadsImagesAutomatically()) {
                    getSettings().setLoadsImagesAutomatically(true);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With no delegate this returns false, and the WebView loads the URL itself.
                return (shouldOverrideUrlLoadingDelegate != null ? shouldOverrideUrlLoadingDelegate.shouldOverrideUrlLoading(view, url) : false);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // With no delegate the default result applies, which is null and means a normal
                // network load.
                return shouldInterceptRequestDelegate != null ? shouldInterceptRequestDelegate.shouldInterceptRequest(view, url) : super.shouldInterceptRequest(view, url);
            }
        });
    }

    public void addShouldOverrideUrlLoadingDelegate(ShouldOverrideUrlLoadingDelegate shouldOverrideUrlLoadingDelegate) {
        this.shouldOverrideUrlLoadingDelegate = shouldOverrideUrlLoadingDelegate;
    }

    public void addShouldInterceptRequestDelegate(ShouldInterceptRequestDelegate shouldInterceptRequestDelegate) {
        this.shouldInterceptRequestDelegate = shouldInterceptRequestDelegate;
    }

    public List<String> getHistoryUrls() {
        // Creates the list on demand, so callers never get null.
        if (historyUrls == null) {
            historyUrls = new LinkedList<>();
        }
        return historyUrls;
    }

    @Override
    public void goBack() {
        // Keeps the list in step with the back stack by dropping the page being left; remove does
        // nothing if getUrl is not in the list.
        if(!getHistoryUrls().isEmpty()){
            getHistoryUrls().remove(getUrl());
        }
        super.goBack();
    }

    public boolean resumeUrl(String fromUrl,String toUrl,String params) {
        // A non-empty list is guaranteed here, since contains returned true, so reading the last
        // element is safe. Example: with history [a, b, c], resumeUrl(f, "c", p) fires onBack('f',
        // p) at once; resumeUrl(f, "a", p) records a pending resume and steps back once.
        boolean canResume = getHistoryUrls().contains(toUrl);
        if (canResume) {
            if (getHistoryUrls().get(getHistoryUrls().size() - 1).equals(toUrl)) {
                callEventListener("onBack", fromUrl, params);
            } else {
                // the "onBack" event is fired from doUpdateVisitedHistory once toUrl is reached
                isResumingUrl = true;
                resumeTargetUrl = toUrl;
                resumeFromUrl = fromUrl;
                resumeUrlParams = params;
                goBack();
            }
        }
        return canResume;
    }

    /**
     * Builds a guarded call to window.$$.EventListener.<function>(...), which does nothing if $$
     * or EventListener is missing. An argument holding JSON-object text is passed as an object
     * literal, other text as a single-quoted escaped string, and null or empty as ''. Example:
     * ("x", "{\"a\":1}") gives onBack('x',{"a":1}). An empty function name loads nothing.
     */
    protected void callEventListener(String function, String... args) {
        if (!TextUtils.isEmpty(function)) {
            JSONObject json = null;
            StringBuilder paramString = new StringBuilder();
            String callJSData;
            if (args != null && args.length >= 0) {
                for (int i = 0; i < args.length; i++) {
                    if (!TextUtils.isEmpty(args[i])) {
                        try {
                            // Text that is not a JSON object throws here and is then quoted as a
                            // string.
                            json = new JSONObject(args[i]);
                        } catch (Exception e) {
                            json = null;
                        }
                        if (json != null) {
                            paramString.append(json.toString());
                        } else {
                            // Escapes backslashes, double quotes, newlines and single quotes, and
                            // drops carriage returns, so the text stays a valid JS string literal.
                            String escapedParamString = args[i].replaceAll("\\\\", "\\\\\\\\").replaceAll("\\\"", "\\\\\\\"").replaceAll("\\n", "\\\\n").replaceAll("\\r", "").replaceAll("\\'", "\\\\\\'");
                            paramString.append("'" + escapedParamString + "'");
                        }
                    } else {
                        paramString.append("''");
                    }
                    // Adds a comma after every argument except the last (i up to length − 2).
                    if (i <= args.length - 1 - 1) {
                        paramString.append(",");
                    }
                }
                callJSData = "javascript:window.$$ && window.$$.EventListener && $$.EventListener." + function + "(" + paramString.toString() + ")";
            } else {
                // A null args array gives a call with no arguments.
                callJSData = "javascript:window.$$ && window.$$.EventListener && $$.EventListener." + function + "()";
            }
            loadUrl(callJSData);
        }
    }

    /**
     * Returning true stops the WebView from loading the URL itself.
     */
    public interface ShouldOverrideUrlLoadingDelegate {
        boolean shouldOverrideUrlLoading(WebView view, String url);
    }

    /**
     * Returns a response to serve in place of the network load, or null.
     */
    public interface ShouldInterceptRequestDelegate {
        WebResourceResponse shouldInterceptRequest(WebView view, String url);
    }
}
