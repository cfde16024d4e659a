/*
 * Hosts one web page in a pullable WebView. onCreate reads the "url" extra, resolves non-http
 * paths against the module with UrlUtils.computePath, registers the JS bridge and loads the page.
 * For absolute http(s) URLs it shows a progress dialog until the page-finished callback, which
 * also reports a page event. checkFinish uses sListActivity and the static sLastBackUrl, on create
 * and on every resume, to close a lone page whose address lacks sLastBackUrl. The static
 * actionStart helpers are the entry path and drop repeated or too-quick launches. onDestroy tears
 * the WebView down and unregisters the instance.
 */
package com.melsaria.loan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.melsaria.hybirdLibrary.Constant;
import com.melsaria.hybirdLibrary.ModulesScanner;
import com.melsaria.hybirdLibrary.SDKXMLConfig;
import com.melsaria.loan.MResource;
import com.melsaria.loan.report.Reporter;
import com.melsaria.loan.utils.ActivityHolder;
import com.melsaria.loan.utils.CommonUtil;
import com.melsaria.loan.utils.CustomDialogFactory;
import com.melsaria.loan.utils.DeviceHandle;
import com.melsaria.loan.utils.LogController;
import com.melsaria.loan.utils.UrlUtils;
import com.melsaria.loan.view.CustomProgress;
import com.melsaria.loan.web.CustomPullableWebView;
import com.melsaria.loan.web.CustomWebViewClient;
import com.melsaria.loan.web.js.ModuleJsInterfaceManager;
import com.melsaria.loan.web.js.QiHooLoanAndroidJS;

import java.util.HashMap;

public class WebActivity extends BaseWebActivity implements PullToRefreshLayout.OnRefreshListener {

    private Context context;

    static final String TAG = "WebActivity";

    private QiHooLoanAndroidJS qiHooLoanAndroidJS;
    /**
     * Set only when the raw url extra starts with http or https in one of the four casings tested
     * in onCreate.
     */
    private boolean needProgressBar;
    private CustomProgress mProgressDialog;
    /**
     * Read by checkFinish on every create and resume, and cleared there once a page whose address
     * contains it is reached.
     */
    public static String sLastBackUrl;//记录关闭的页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the base class flagged isNameNotFoundException during its own setup, nothing else is
        // initialised.
        if (isNameNotFoundException) {
            return;
        }

        url = getIntent().getStringExtra("url");

        // Added before checkFinish runs, because checkFinish tests whether this page is the only
        // entry in sListActivity.
        sListActivity.add(this);
        // Returning after finish() keeps a page that closes at once from wiring views, the bridge
        // or listeners.
        if (checkFinish()) {
            return;
        }
        ActivityHolder.getInstance().addActivity(this);

        context = getApplicationContext();

        // Views are looked up by resource name, so the layout named in getLayoutResID must define
        // the ids mainLayout and content_view.
        pullToRefreshLayout = findViewById(MResource.getIdByName(getApplication(),
                "id", "mainLayout"));
        pullToRefreshLayout.setOnRefreshListener(this);
        mWebView = findViewById(MResource.getIdByName(getApplication(),
                "id", "content_view"));
        // The bridge is attached before loadUrl so scripts on the first page can already reach it.
        qiHooLoanAndroidJS = new QiHooLoanAndroidJS(this, mWebView);
        mWebView.addJavascriptInterfaceSafe(qiHooLoanAndroidJS);

        ModuleJsInterfaceManager.setMainJs(this, mWebView);

        url = getIntent().getStringExtra("url");

        initHeader(url);

        String targetUrl = url;
        //回传的url 前 4 个字母是 http 即带有协议头，不需要组装URL
        if (url.length() < 5 || !(url.substring(0, 4).toLowerCase().equals("http"))) {
            targetUrl = UrlUtils.computePath(context, getModuleId(), url);
        }
        LogController.i(TAG, "url:" + targetUrl);
        mWebView.loadUrl(targetUrl);
        if (url != null && (url.startsWith("Http://") || url.startsWith("Https://") || url.startsWith("http://") || url.startsWith("https://"))) {
            needProgressBar = true;
        }
        if (needProgressBar) {
            // Created lazily once and reused on later shows.
            if (mProgressDialog == null) {
                mProgressDialog = CustomDialogFactory.createProgressDialog(this, null, true);
            }
            mProgressDialog.show();
        }

        mWebView.setOnPageFinishedListener(new CustomWebViewClient.OnPageFinishedListener() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // The callback fires for every finished page, including pages loaded without the
                // dialog, so the dismiss is guarded.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                HashMap<String, String> eventMap = new HashMap<>();
                try {
                    if (!TextUtils.isEmpty(url) && url.contains("?")) {
                        url = url.substring(0, url.indexOf("?"));
                        url = url.substring(url.lastIndexOf("/") + 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                eventMap.put("page", url);
                eventMap.put("from", "native");
                Reporter.onEvent(WebActivity.this, "1000000000", eventMap);
            }
        });

        mWebView.setOnReceivedTitleListener(new CustomWebViewClient.OnReceivedTitleListener() {

            @Override
            public void onReceivedTitle(String title) {
                // Goes through the overridden setTitle, which applies the title only to outside
                // pages.
                WebActivity.this.setTitle(title);
            }
        });

        setUserAgent();

        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                // Downloads are not handled in the WebView. The URL is handed to whatever app
                // handles ACTION_VIEW; the other arguments are ignored.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

        });
        // Sent right after loading starts and the listeners are set.
        mWebView.callJSDirectly("onAppReady", "");
    }

    /**
     * Builds the user agent once per process. If DeviceHandle already holds one it returns;
     * otherwise it stores this WebView's default string plus a space and the configured
     * WEBVIEW_USER_AGENT suffix. The method does not write it back into webSettings.
     */
    private void setUserAgent() {
        if (!TextUtils.isEmpty(DeviceHandle.getInstance().getUserAgent())) {
            return;
        }
        WebSettings webSettings = mWebView.getSettings();
        String ua = webSettings.getUserAgentString();
        DeviceHandle.getInstance().setUserAgent(ua + " " + SDKXMLConfig.getConfig(Constant.Config.WEBVIEW_USER_AGENT));
    }

    // 只剩一个页面且其地址不包含 sLastBackUrl 时，关闭本页面
    private boolean checkFinish() {
        // Acts only when this is the sole tracked page and both url and sLastBackUrl are
        // non-empty. A "?" cut wins over "#": "a.html#x?y" becomes "a.html#x".
        if (sListActivity.size() == 1 && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(sLastBackUrl)) {
            String shortUrl = url;
            int firstQuestionMarkPosition = shortUrl.indexOf("?");
            int firstSharpMarkPosition = shortUrl.indexOf("#");
            if (firstQuestionMarkPosition != -1) {
                shortUrl = shortUrl.substring(0, firstQuestionMarkPosition);
            } else if (firstSharpMarkPosition != -1) {
                shortUrl = shortUrl.substring(0, firstSharpMarkPosition);
            }
            // Example: sLastBackUrl "home.html" and url "p/home.html?id=1" give "p/home.html",
            // which matches, so the page stays and sLastBackUrl is consumed. Any other address
            // clears the list and closes this page.
            if (!shortUrl.contains(sLastBackUrl)) {
                sListActivity.clear();
                finish();
                return true;
            } else {
                sLastBackUrl = null;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on resume because sLastBackUrl may be set while this page is in the back
        // stack. The result is ignored since nothing follows.
        checkFinish();
    }


    @Override
    protected int getLayoutResID() {
        return MResource.getIdByName(getApplication(), "layout", "loan_linner_webactivity");
    }

    @Override
    public void onHeader(String title, String isBack, String backCallback, String data) {

    }

    public static void actionStart(Context context, String mid, String url) {
        // -1 means no intent flags are applied.
        actionStartWebActivity(context, mid, url, "", -1);
    }

    public static void actionStart(Context context, String mid, String url, int intentFlag) {
        actionStartWebActivity(context, mid, url, "", intentFlag);
    }


    public static void actionStartWithTitle(Context context, String mid, String url, String title) {
        actionStartWebActivity(context, mid, url, title, -1);
    }

    private static void actionStartWebActivity(final Context context, final String mid, final String url, final String title, final int intentFlag) {
        // A launch is dropped when its resolved URL equals the last accepted one, however long
        // ago, or when it comes 0–800 ms after it. Example: accepted at t=1000, a different URL at
        // t=1500 is dropped, and lastUrlTime stays 1000. A negative gap does not block.
        long diffTime = System.currentTimeMillis() - lastUrlTime;
        String currentUrl = UrlUtils.computePath(context, mid, url);
        if ((lastUrl != null && lastUrl.equals(currentUrl)) || (diffTime >= 0 && diffTime <= 800)) {
            LogController.e(TAG, "打开的是重复页面或者点击间隔太短，不继续打开页面：" + mid + url);
            return;
        } else {
            // Recorded before startWebActivity, so a launch it later skips for a null or finishing
            // context still counts as the last one.
            lastUrlTime = System.currentTimeMillis();
            lastUrl = currentUrl;
            startWebActivity(context, mid, url, title, intentFlag);
        }
    }

    private static void startWebActivity(Context context, String mid, String url, String title, int intentFlag) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("mid", mid);
        intent.putExtra("title", title);
        if (intentFlag != -1) {
            intent.setFlags(intentFlag);
        }
        // With a null context or a finishing activity, nothing is started.
        if (context != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {
            // Tells the new page whether ModulesScanner wants a transparent header for this URL;
            // an empty URL is always false.
            boolean useTransHeader = !TextUtils.isEmpty(url) && ModulesScanner.getInstance().useTransHeader(url);
            intent.putExtra("useTransHeader", useTransHeader);
            context.startActivity(intent);
            // The slide transition runs only for personal-center URLs opened from an Activity
            // context.
            if (!TextUtils.isEmpty(url) && url.contains(Constant.PERSONAL_CENTER_HTML) && context instanceof Activity) {
                CommonUtil.leftInRightOut((Activity) context);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 2001 tells the page onBack with "auth" whatever the resultCode; other codes
        // go to the base class.
        switch (requestCode) {
            case 2001:
                getWebView().callJSDirectly("onBack", "auth");
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }

    }

    @Override
    protected void onStop() {
        // Cancels the bridge's pending work whenever the page stops, not just on destroy.
        if (qiHooLoanAndroidJS != null) {
            qiHooLoanAndroidJS.cancelDisposable2Stop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from both lists so checkFinish and ActivityHolder no longer see this
        // instance.
        sListActivity.remove(this);
        if (pullToRefreshLayout != null)
            pullToRefreshLayout.setOnRefreshListener(null);
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        ActivityHolder.getInstance().removeActivity(this);
        destroyWebView();
        context = null;
    }

    /**
     * Stops loading and detaches callbacks, then removes the view from its parent before destroy.
     * Any exception is printed and the remaining steps, including clearing mWebView, are skipped.
     */
    private void destroyWebView() {
        if (mWebView != null) {
            try {
                mWebView.stopLoading();
                mWebView.setWebChromeClient(null);
                mWebView.setOnPageFinishedListener(null);
                ViewGroup parent = ((ViewGroup) mWebView.getParent());
                parent.removeView(mWebView);
                mWebView.setVisibility(View.GONE);
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Empty titles and titles for pages UrlUtils.isOutWebUrl rejects are dropped, so the
        // header changes only for outside pages.
        if (!TextUtils.isEmpty(title) && UrlUtils.isOutWebUrl(mWebView.getUrl())) {
            setHeaderTitle(title.toString());
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull gestures are forwarded to the page's script as pullRefresh('down'). onLoadMore
        // below sends 'up'.
        mWebView.loadUrl("javascript:$$.EventListener.pullRefresh('down')");
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        mWebView.loadUrl("javascript:$$.EventListener.pullRefresh('up')");

    }

}
