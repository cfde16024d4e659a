/*
 * Hosts a hybrid web page and acts as the native side of its bridge. Injection builds one module
 * from the activity and its toolbar and fills four fields: a redirector that maps relative paths
 * to local files, a prompt handler, a generator of callback URLs and an image-request interceptor.
 * Bridge calls reach the handler methods, which load URLs, go back, start new instances or call
 * into JavaScript by loading a javascript: URL.
 */
package com.qihoo.miaojie.activity.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import com.melsaria.loan.utils.LogController;
import com.qihoo.miaojie.nativeInterface.MiaojieWebViewHandler;
import com.qihoo.tjhybrid_android.Utils.ArgumentHelper;
import com.qihoo.tjhybrid_android.base.mvp.di.HasActivitySubcomponentBuilders;
import com.qihoo.tjhybrid_android.webview.TJBaseDIWebViewActivity;
import com.qihoo.tjhybrid_android.webview.TJBaseWebView;
import com.qihoo.tjhybrid_android.webview.TJJsPromptHandler;
import com.qihoo.tjhybrid_android.webview.TJWebViewHelper;
import com.qihoo.tjhybrid_android.webview.UrlRedirector;

import dagger.internal.DoubleCheck;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class MiaojieDIWebViewActivity extends TJBaseDIWebViewActivity implements MiaojieWebViewHandler {
    /**
     * All four injected fields are set only by injectMembers, so none is usable before it runs.
     */
    @Inject
    JsUrlGenerator jsUrlGenerator;

    @Inject
    UrlRedirector urlRedirector;

    @Inject
    TJJsPromptHandler jsPromptHandler;

    @Inject
    TJBaseWebView.ShouldInterceptRequestDelegate shouldInterceptRequestDelegate;

    /**
     * Created on the first add and dropped in onStop, so an add after a stop starts a fresh set.
     */
    private CompositeDisposable disposables2Stop;

    @Override
    protected void setupView(View contentView, Bundle savedInstanceState) {
        // The interceptor field comes from injection, so injectMembers must have run before this
        // call.
        super.setupView(contentView, savedInstanceState);
        getWebView().addShouldInterceptRequestDelegate(shouldInterceptRequestDelegate);
    }

    @Override
    protected HasActivitySubcomponentBuilders getHasActivitySubcomponentBuilders() {
        // The old Application that registered the component builders stays out of the build;
        // injectMembers builds the module and wires its generated factories itself.
        return null;
    }

    @Override
    protected void injectMembers(HasActivitySubcomponentBuilders hasActivitySubcomponentBuilders) {
        // The parameter is ignored. The module gets this activity, its current toolbar and this as
        // the web view handler, so getToolBarNormal must already return the toolbar. Each factory
        // is wrapped in DoubleCheck, which keeps the first object it creates.
        MiaojieDIWebViewActivityComponent.MiaojieActivityModule module = new MiaojieDIWebViewActivityComponent.
                MiaojieActivityModule(this,
                getToolBarNormal(), this);
        MiaojieDIWebViewActivity_MembersInjector.create(
                DoubleCheck.provider(MiaojieDIWebViewActivityComponent_MiaojieActivityModule_ProvideUrlRedirectorFactory.create(module)),
                DoubleCheck.provider(MiaojieDIWebViewActivityComponent_MiaojieActivityModule_ProvideJsPromptHandlerFactory.create(module)),
                DoubleCheck.provider(MiaojieDIWebViewActivityComponent_MiaojieActivityModule_ProvideJsUrlGeneratorFactory.create(module)),
                DoubleCheck.provider(MiaojieDIWebViewActivityComponent_MiaojieActivityModule_ProvideShouldInterceptRequestDelegateFactory.create(module)))
                .injectMembers(this);
    }

    @Override
    protected UrlRedirector getUrlRedirector() {
        return urlRedirector;
    }

    @Override
    protected String getLaunchedUrl() {
        // Reads the extra that launch stores under the same key.
        return ArgumentHelper.getString(getIntent(), "url");
    }

    @Override
    protected TJJsPromptHandler getJsPromptHandler() {
        return jsPromptHandler;
    }

    @Override
    protected String getUserAgentString(WebSettings webSettings) {
        String env = "PRD";
        // Appends app and environment tags to the WebView default, giving "<default> WebView
        // PDLApp_1.0.3 PDLH5ENV_PRD".
        return webSettings.getUserAgentString() + " WebView PDLApp_1.0.3" +
                " PDLH5ENV_" + env;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void handleBackPressed() {
        onBackPressed();
    }

    @Override
    public void callJs(final String callback) {
        // The generator does not encode an empty result, so the page receives an empty string as
        // the third argument.
        callJs(callback, "");
    }

    @Override
    public void callJs(final String callback, final String result) {
        String callJSData = jsUrlGenerator.generateUrl(callback, result);
        // The generator returns an empty string for an empty callback, and nothing is loaded in
        // that case.
        if (!TextUtils.isEmpty(callJSData)) {
            LogController.i(MiaojieDIWebViewActivity.class.getSimpleName(), "callJS:" + callJSData);
            getWebView().loadUrl(callJSData);
        }
    }

    @Override
    public void addDisposable2Stop(Disposable disposable) {
        if (disposables2Stop == null) {
            disposables2Stop = new CompositeDisposable();
        }

        disposables2Stop.add(disposable);
    }

    /**
     * A null or empty url becomes an empty string, and a path with no scheme becomes a file URL
     * under the app files directory before it is loaded.
     */
    @Override
    public void loadInside(String url) {
        // 经过localization解析，url可能已经变成了file://开始的了
        url = getUrlRedirector().redirect(url);
        getWebView().loadUrl(url);
    }

    @Override
    public void launchNewWebView(String url) {
        launch(this, url);
    }

    @Override
    public void back(String targetPage, String params) {
        String targetUrl = urlRedirector.redirect(targetPage);
        // The redirector returns an empty string for a null or empty targetPage, so that case
        // falls back to a plain back press.
        if (TextUtils.isEmpty(targetUrl)) {
            onBackPressed();
            return;
        }

        String currentUrl = getWebView().getUrl();
        TJWebViewHelper.resumeUrl(currentUrl, targetUrl, params);
    }

    @Override
    protected void onStop() {
        // Disposing ends every subscription registered since the last stop. Nulling the field lets
        // addDisposable2Stop start a new set if the activity comes back.
        if (disposables2Stop != null) {
            disposables2Stop.dispose();
            disposables2Stop = null;
        }
        super.onStop();
    }

    public static void launch(Context context, String url) {
        // getLaunchedUrl reads this extra back when the new activity starts.
        Intent intent = new Intent(context, MiaojieDIWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
