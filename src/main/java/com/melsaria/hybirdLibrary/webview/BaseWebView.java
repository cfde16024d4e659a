/*
 * Configures a WebView for hybrid pages and sends script calls from native code into the loaded
 * page. The constructors run initWebView, which applies the settings, installs BaseWebChromeClient
 * and BaseWebViewClient, appends an environment tag to the user agent and creates a Handler. The
 * public callJS and callJSDirectly methods build a javascript: URL that calls either
 * $$.platformAdapter.callback or a $$.EventListener function, then post it as a message. The
 * handler passes that URL to the private callJS, which loads it unless destroy has run. The
 * isDestroyed flag, set by destroy, gates every later URL load.
 */
package com.melsaria.hybirdLibrary.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.melsaria.loan.utils.AccessibilityHelper;
import com.melsaria.loan.utils.DeviceHandle;
import com.melsaria.loan.utils.LogController;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseWebView extends WebView {
    private static final String TAG = "BaseWebView";
    protected Context context;
    /**
     * Assigned in initWebView; the addJavascriptInterface*Safe methods delegate to it, so it holds
     * the objects registered for the page.
     */
    public BaseWebChromeClient mBaseWebChromeClient;

    private static final int HANDLER_WHAT_CALL_JS = 0;
    private static final String APP_CACHE_DIRNAME = "/ff_webcache";
    private WebSettings webSettings;

    /**
     * Created in initWebView with no Looper argument, so it binds to the Looper of the
     * constructing thread; every script call is queued through it, which keeps the actual load on
     * that thread even when callJS is invoked from another one.
     */
    private Handler mHandler;

    /**
     * Set only in destroy and never cleared; both loadUrl overloads and the private callJS check
     * it before loading anything.
     */
    private boolean isDestroyed = false;

    public BaseWebView(Context context) {
        super(context);
        this.context = context;

        initWebView();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initWebView();
    }

    @SuppressLint("NewApi")
    public void initWebView() {
        webSettings = this.getSettings();

        // At init the hook runs only when the helper reports enabled and DeviceHandle's int app
        // version is below 720; the attach, detach and reload overrides repeat the call without
        // the version test.
        if (AccessibilityHelper.isEnabled() && DeviceHandle.getInstance().getAppIntVersion() < 720)
            AccessibilityHelper.hookEnabled(false);

        // 设置WebView属性
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        // 设置webview推荐使用的窗口，使html界面自适应屏幕
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) { //设置字体倍数后，sdk 14 之前都是同一样字体
            // Text zoom is pinned at 100 percent, so the page ignores the system font scale.
            webSettings.setTextZoom(100);
        } else {
            webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        }

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSaveFormData(true);

        // 缓存文件最大值
        webSettings.setAppCacheMaxSize(5 * 1024);

        // 缓存路径
        String appCachePath = context.getApplicationContext().getDir(
                "cache", Context.MODE_PRIVATE).getPath();
        // The path is the app-private "cache" directory plus "/ff_webcache"; the same string is
        // reused as the database path below.
        appCachePath += APP_CACHE_DIRNAME;
        webSettings.setAppCachePath(appCachePath);

        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);

        // 启用WebView数据库
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(appCachePath);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        mBaseWebChromeClient = new BaseWebChromeClient(context, this);
        this.setWebChromeClient(mBaseWebChromeClient);
        this.setWebViewClient(new BaseWebViewClient(context, this));


        // Fixed environment tag, so a default agent string becomes "<default> WebView PDLApp_1.0.3
        // PDLH5ENV_PRD".
        String currentEnv = "PRD";

        String strUserAgent = webSettings.getUserAgentString() + " WebView PDLApp_1.0.3 PDLH5ENV_" + currentEnv;
        webSettings.setUserAgentString(strUserAgent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            //H5视频播放漏洞
            removeJavascriptInterface("searchBoxJavaBridge_");

            //修复webview漏洞
            removeJavascriptInterface("accessibility");
            removeJavascriptInterface("accessibilityTraversal");
        }

        // Below KITKAT image autoload starts off, and BaseWebViewClient.onPageFinished switches it
        // on once the page has finished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
        // Only HANDLER_WHAT_CALL_JS is handled; msg.obj + "" turns the payload into a string, so a
        // null obj would become the text null.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case HANDLER_WHAT_CALL_JS:
                        callJS(msg.obj + "");
                        break;
                }
            }
        };
    }

    @Override
    public int getProgress() {
        return super.getProgress();
    }

    @Override
    public void destroy() {
        super.destroy();
        // The flag is set after super.destroy, so later loadUrl and callJS calls only log instead
        // of reaching the destroyed view.
        isDestroyed = true;
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (isDestroyed) {
            LogController.w(TAG, "webview已经销毁，无法执行该操作");
        } else {
            super.loadUrl(url, additionalHttpHeaders);
        }
    }

    @Override
    public void loadUrl(String url) {
        if (isDestroyed) {
            LogController.w(TAG, "webview已经销毁，无法执行该操作");
        } else {
            super.loadUrl(url);
        }
    }

    /**
     * Both methods forward to BaseWebChromeClient, which owns the registration; how the object is
     * exposed to the page is decided there.
     */
    public void addJavascriptInterfaceSafe(Object object) {
        mBaseWebChromeClient.addJavascriptInterfaceSafe(object);
    }
    public void addOtherJavascriptInterfaceSafe(Object object, String globalModuleId) {
        mBaseWebChromeClient.addOtherJavascriptInterfaceSafe(object, globalModuleId);
    }

    public boolean isDestroyed() {
        return isDestroyed;
    }

    //region 事件监听
    public void onBack(String referer, String data, String functionName) {
        // Calls $$.EventListener.<functionName>(referer, data); if functionName is empty nothing
        // is sent.
        callJSDirectly(functionName, referer, data);
    }

    public void onChange(String globalModuleId, String moduleId) {
        // globalModuleId is used as the EventListener function name and moduleId as its single
        // argument.
        callJSDirectly(globalModuleId, moduleId);
    }

    public void onForward(String globalModuleId, String moduleId, String changedModule, String data) {
        // globalModuleId names the function; moduleId, changedModule and data become its three
        // arguments, in that order.
        callJSDirectly(globalModuleId, moduleId, changedModule, data);
    }
    //endregion

    public void callJS(String callback, String data) {
        callJS(callback, data, null);
    }

    public void callJS(String callback, String data, String errorCode) {
        // With an empty callback only a warning is logged. Data is URL-encoded as UTF-8 and then
        // parsed as JSON: an object result is inserted as a literal, otherwise the encoded text
        // goes in single quotes. Example: callback "cb1", data null, errorCode null gives
        // javascript:window.$$ && window.$$.platformAdapter &&
        // $$.platformAdapter.callback('cb1',null,'null').
        String callJSData = "";
        JSONObject dataObject = null;
        if (TextUtils.isEmpty(callback)) {
            LogController.w(TAG, "callJS callback is isEmpty！" + callback);
        } else {
            if (!TextUtils.isEmpty(data)) {
                // Logs at most the first 500 characters of the payload.
                LogController.d(TAG, "callJS: " + (data.length() > 500 ? data.substring(0, 500) : data));
                try {
                    // If encoding throws, data keeps its original text; otherwise the encoded form
                    // is what both the JSON parse and the quoted fallback receive.
                    data = URLEncoder.encode(data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                try {
                    // Parse errors are swallowed; dataObject stays null and the quoted-string
                    // branch is taken.
                    dataObject = new JSONObject(data);
                } catch (Exception e) {
                }
                if (dataObject != null) {
                    callJSData = "javascript:window.$$ && window.$$.platformAdapter && $$.platformAdapter.callback('" + callback + "'," + getErrorObject(errorCode) + "," + dataObject + ")";
                } else {
                    callJSData = "javascript:window.$$ && window.$$.platformAdapter && $$.platformAdapter.callback('" + callback + "'," + getErrorObject(errorCode) + ",'" + data + "')";
                }
            } else {
                callJSData = "javascript:window.$$ && window.$$.platformAdapter && $$.platformAdapter.callback('" + callback + "'," + getErrorObject(errorCode) + ",'" + data + "')";
            }
            LogController.i(TAG, "callJS:" + callJSData);
            // Message.obtain(mHandler) takes a pooled message aimed at mHandler; sendToTarget
            // queues it, so the load runs on the handler's thread after the current call returns.
            Message msg = Message.obtain(mHandler);
            msg.what = HANDLER_WHAT_CALL_JS;
            msg.obj = callJSData;
            msg.sendToTarget();
        }

    }

    private void callJS(String javaScriptData) {
        // Last step for every queued script: the destroyed check is made when the message runs, so
        // calls queued before destroy are dropped. It calls super.loadUrl directly, skipping the
        // overridden loadUrl.
        if (isDestroyed) {
            LogController.e(TAG, "webview已经销毁，callJS 无法执行该操作 " + javaScriptData);
        } else {
            LogController.e(TAG, "callJS 执行操作: " + javaScriptData);
            super.loadUrl(javaScriptData);
        }
    }
    public void callJSDirectly(String javaScriptData) {
        // Raw script text is wrapped in a javascript: URL with no escaping; null or empty input
        // sends nothing.
        if (!TextUtils.isEmpty(javaScriptData)) {
            String callJSData = "javascript:" + javaScriptData;
            LogController.i(TAG, "callJS:" + callJSData);
            Message msg = Message.obtain(mHandler);
            msg.what = HANDLER_WHAT_CALL_JS;
            msg.obj = callJSData;
            msg.sendToTarget();
        }
    }

    /**
     * 直接调用js
     */
    public void callJSDirectly(String functionName, String... appendData) {
        // Builds $$.EventListener.<functionName>(args). An argument that parses as a JSONObject is
        // inserted as its JSON text, an empty one becomes '', and any other is escaped and
        // single-quoted. Example: functionName onChange with "home" and "{\"a\":1}" gives
        // ...$$.EventListener.onChange('home',{"a":1}).
        String callJSData = "";
        JSONObject dataObject = null;
        if (!TextUtils.isEmpty(functionName)) {
            StringBuilder sb = new StringBuilder();
            if (appendData != null && appendData.length >= 0) {
                for (int i = 0; i < appendData.length; i++) {
                    dataObject = null;
                    if (!TextUtils.isEmpty(appendData[i])) {
                        try {
                            dataObject = new JSONObject(appendData[i]);
                        } catch (Exception e) {
                        }
                        if (dataObject != null) {
                            sb = sb.append(dataObject.toString());
                        } else {
                            // Backslashes are doubled first, so the backslashes added next for
                            // quotes and newlines are not doubled again; carriage returns are
                            // dropped. For example, it's becomes it\'s inside the quotes.
                            String escapedData = appendData[i].replaceAll("\\\\", "\\\\\\\\");
                            escapedData = escapedData.replaceAll("\\\"", "\\\\\\\"");
                            escapedData = escapedData.replaceAll("\\n", "\\\\n");
                            escapedData = escapedData.replaceAll("\\r", "");
                            escapedData = escapedData.replaceAll("\\'", "\\\\\\'");
                            sb.append("'" + escapedData + "'");
                        }
                    } else {
                        sb.append("''");
                    }
                    // This is i < length - 1, so commas go between arguments but never after the
                    // last one.
                    if (i <= appendData.length - 1 - 1) {
                        sb.append(",");
                    }
                }
                callJSData = "javascript:window.$$ && window.$$.EventListener && $$.EventListener."
                        + functionName + "(" + sb.toString() + ")";
            } else {
                callJSData = "javascript:window.$$ && window.$$.EventListener && $$.EventListener."
                        + functionName + "()";
            }

            LogController.i(TAG, "callJS:" + callJSData);
            Message msg = Message.obtain(mHandler);
            msg.what = HANDLER_WHAT_CALL_JS;
            msg.obj = callJSData;
            msg.sendToTarget();
        }

    }

    private JSONObject getErrorObject(String errorCode) {
        // Returns null for an empty errorCode, which concatenates into the script as null;
        // otherwise it returns an object whose code and msg are both errorCode.
        JSONObject errorJSONObject = null;
        if (TextUtils.isEmpty(errorCode)) {
            errorJSONObject = null;
        } else {
            errorJSONObject = new JSONObject();
            try {
                errorJSONObject.put("code", errorCode);
                errorJSONObject.put("msg", errorCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return errorJSONObject;
    }

    /**
     * 检测是否存在垂直滚动条
     */
    public boolean existVerticalScrollbar() {
        // True when the total content height is larger than the visible extent, meaning the page
        // can scroll vertically.
        if (computeVerticalScrollRange() > computeVerticalScrollExtent()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Same hook as at init but without the version test; reload, onDetachedFromWindow and
        // BaseWebViewClient.onPageStarted repeat it.
        if (AccessibilityHelper.isEnabled()) {
            AccessibilityHelper.hookEnabled(false);
        }
        super.onAttachedToWindow();
    }


    @Override
    public void reload() {
        if (AccessibilityHelper.isEnabled()) {
            AccessibilityHelper.hookEnabled(false);
        }
        super.reload();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (AccessibilityHelper.isEnabled()) {
            AccessibilityHelper.hookEnabled(false);
        }

        super.onDetachedFromWindow();
    }
}
