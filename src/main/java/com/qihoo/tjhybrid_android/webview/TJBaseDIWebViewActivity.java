/*
 * Web screen built on BaseDiActivity. Its fixed layout is inflated first; setupView then finds the
 * toolbar and web view, installs a chrome client built from the subclass's prompt handler, sets
 * the subclass's user agent, and loads the launch URL through the redirector. Back walks page
 * history before it leaves the screen.
 */
package com.qihoo.tjhybrid_android.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.qihoo.tjhybrid_android.R;
import com.qihoo.tjhybrid_android.base.mvp.BaseDiActivity;
import com.qihoo.tjhybrid_android.widgets.header.TJToolBarNormal;

/**
 * Base activity for one web page screen; subclasses supply the prompt handler, user agent, start
 * URL and redirector.
 */
public abstract class TJBaseDIWebViewActivity extends BaseDiActivity implements ITJWebActivity {

    private TJToolBarNormal toolBarNormal;
    private TJBaseWebView webView;


    @Override
    protected int getLayoutResId() {
        // The layout must contain views with ids tool_bar and webView, because setupView looks
        // both up here.
        return R.layout.activity_tj_webview;
    }

    @Override
    protected void setupView(View rootView, Bundle savedInstanceState) {
        toolBarNormal = findViewById(R.id.tool_bar);
        webView = findViewById(R.id.webView);
        // The chrome client and user agent are set before handleParamsAndLoad so the very first
        // load already uses them.
        webView.setWebChromeClient(TJWebChromeClient.create(getJsPromptHandler()));
        // The subclass receives the settings, which carry the web view's current user agent
        // string, and returns the string to use.
        webView.getSettings().setUserAgentString(getUserAgentString(webView.getSettings()));
        handleParamsAndLoad();
    }

    /**
     * Override to read launch parameters; the launched URL always passes through the redirector
     * before loading.
     */
    protected void handleParamsAndLoad(){
        // getLaunchedUrl's result goes to redirect unchanged, and whatever redirect returns is
        // loaded.
        webView.loadUrl(getUrlRedirector().redirect(getLaunchedUrl()));
    }


    protected abstract TJJsPromptHandler getJsPromptHandler();

    protected abstract String getUserAgentString(WebSettings settings);

    protected abstract String getLaunchedUrl();

    protected abstract UrlRedirector getUrlRedirector();

    protected TJToolBarNormal getToolBarNormal(){
        // Falls back to a lookup when called before setupView has stored the toolbar.
        return toolBarNormal != null ? toolBarNormal : findViewById(R.id.tool_bar);
    }

    @Override
    public TJBaseWebView getWebView() {
        // Stays null until setupView has run.
        return webView;
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history and only leaves the activity once there is nothing to
        // go back to.
        if (getWebView().canGoBack()) {
            getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }
}
