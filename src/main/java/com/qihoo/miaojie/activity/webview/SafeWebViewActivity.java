/*
 * Shows a web page in the hybrid base WebView screen and decides how it is loaded. injectMembers
 * fills the URL redirector, JS prompt handler and override-loading delegate, and must run before
 * setupView, which uses them to register the delegate and build a SafeWebViewWebChromeClient.
 * setupView also enables database and geolocation storage. handleParamsAndLoad reads the extras
 * written by launch and either posts a body or loads the redirected URL. Activity results are
 * passed on to the chrome client so a pending file upload can complete.
 */
package com.qihoo.miaojie.activity.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import com.qihoo.miaojie.R;
import com.qihoo.tjhybrid_android.Utils.ArgumentHelper;
import com.qihoo.tjhybrid_android.base.mvp.di.HasActivitySubcomponentBuilders;
import com.qihoo.tjhybrid_android.webview.TJBaseDIWebViewActivity;
import com.qihoo.tjhybrid_android.webview.TJBaseWebView;
import com.qihoo.tjhybrid_android.webview.TJJsPromptHandler;
import com.qihoo.tjhybrid_android.webview.UrlRedirector;

import dagger.internal.DoubleCheck;

import javax.inject.Inject;

public class SafeWebViewActivity extends TJBaseDIWebViewActivity {

    @Inject TJJsPromptHandler jsPromptHandler;
    @Inject UrlRedirector urlRedirector;
    @Inject TJBaseWebView.ShouldOverrideUrlLoadingDelegate shouldOverrideUrlLoadingDelegate;
    /**
     * Kept so onActivityResult can reach it; null until setupView has run.
     */
    private SafeWebViewWebChromeClient chromeClient;


    @Override protected void setupView(View rootView, Bundle savedInstanceState) {
        super.setupView(rootView, savedInstanceState);
        // The toolbar back button goes through onBackPressed, so it also shows the close button.
        getToolBarNormal().updateLeft(R.drawable.nav_back_blue, new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });
        getWebView().addShouldOverrideUrlLoadingDelegate(shouldOverrideUrlLoadingDelegate);
        // This activity is passed as the context; the client casts it to Activity to start the
        // file chooser.
        chromeClient = new SafeWebViewWebChromeClient(jsPromptHandler,this,getToolBarNormal());
        getWebView().setWebChromeClient(chromeClient);
        getWebView().getSettings().setDatabaseEnabled(true);
        // Geolocation decisions are stored under the app-private "database" directory, which
        // getDir creates if it is missing.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        getWebView().getSettings().setGeolocationDatabasePath(dir);
        getWebView().getSettings().setGeolocationEnabled(true);


    }

    @Override protected void handleParamsAndLoad() {
        String url = ArgumentHelper.getString(getIntent(), "url");
        String postParams = ArgumentHelper.getString(getIntent(), "params");
        String postType = ArgumentHelper.getString(getIntent(), "type");
        // The type is matched case-insensitively, so "post" also posts; a missing or other type
        // falls through to a GET. The POST branch skips the redirector, so a scheme-less path is
        // posted unchanged, and empty params give an empty body.
        if (!TextUtils.isEmpty(postType) && "POST".equals(postType.toUpperCase())) {
            byte[] post = TextUtils.isEmpty(postParams) ? "".getBytes() : postParams.getBytes();
            getWebView().postUrl(url, post);
        } else {
            // Example: "index.html" has no scheme and is loaded from the local H5 root; a URL with
            // a scheme loads as is.
            getWebView().loadUrl(urlRedirector.redirect(url));
        }
    }

    @Override
    protected HasActivitySubcomponentBuilders getHasActivitySubcomponentBuilders() {
        // The old Application that registered the component builders stays out of the build;
        // injectMembers builds the module and wires its generated factories itself.
        return null;
    }

    @Override
    protected void injectMembers(HasActivitySubcomponentBuilders hasActivitySubcomponentBuilders) {
        // The argument is unused: the module is built around this activity and each factory is
        // wrapped in DoubleCheck, so each helper is created once per activity.
        SafeWebViewActivityComponent.SafeActivityModule module = new SafeWebViewActivityComponent.SafeActivityModule(this);
        SafeWebViewActivity_MembersInjector.create(
                DoubleCheck.provider(SafeWebViewActivityComponent_SafeActivityModule_ProvideUrlRedirectorFactory.create(module)),
                DoubleCheck.provider(SafeWebViewActivityComponent_SafeActivityModule_ProvideJsPromptHandlerFactory.create(module)),
                DoubleCheck.provider(SafeWebViewActivityComponent_SafeActivityModule_ProvideShouldOverrideUrlLoadingDelegateFactory.create(module)))
                .injectMembers(this);
    }

    @Override
    protected UrlRedirector getUrlRedirector() {
        return urlRedirector;
    }

    @Override
    protected String getLaunchedUrl() {
        // The raw extra, before the redirector is applied.
        return ArgumentHelper.getString(getIntent(),"url");
    }

    @Override
    protected TJJsPromptHandler getJsPromptHandler() {
        return jsPromptHandler;
    }

    @Override
    protected String getUserAgentString(WebSettings settings) {
        String env = "PRD";
        // With env fixed and non-empty, the result is the default agent followed by the app tag
        // and "PDLH5ENV_PRD".
        return settings.getUserAgentString() + " WebView PDLApp_1.0.3" + " PDLH5ENV_" + (TextUtils.isEmpty(env) ? "" : env);
    }

    public static void launch(Context context, String url, String params, String type) {
        Intent intent = new Intent(context, SafeWebViewActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("params", params);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void launch(Context context, String url) {
        // Empty params and type, so this form always loads by GET through the redirector.
        launch(context,url,"","");
    }

    @Override
    public void onBackPressed() {
        // Runs on every back press, before the base class handles it.
        getToolBarNormal().showCloseButton(R.drawable.nav_close_blue);
        super.onBackPressed();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (chromeClient != null) {
            chromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }
}
