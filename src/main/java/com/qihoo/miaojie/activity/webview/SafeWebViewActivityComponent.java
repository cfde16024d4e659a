/*
 * Supplies the activity-scoped helpers for SafeWebViewActivity: a JS prompt handler, a URL
 * redirector that maps scheme-less paths into the local H5 web root, and a delegate that keeps
 * non-web links out of the WebView. Each provider reads the activity held by ActivityModule.
 * SafeWebViewActivity.injectMembers builds the module directly and reaches these methods through
 * the three factory classes.
 */
package com.qihoo.miaojie.activity.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.qihoo.miaojie.activity.webview.JsPromptHandler.SafeJsPromptHandler;
import com.qihoo.tjhybrid_android.base.mvp.di.ActivityComponent;
import com.qihoo.tjhybrid_android.base.mvp.di.ActivityComponentBuilder;
import com.qihoo.tjhybrid_android.base.mvp.di.ActivityModule;
import com.qihoo.tjhybrid_android.base.mvp.di.ActivityScope;
import com.qihoo.tjhybrid_android.webview.TJBaseWebView;
import com.qihoo.tjhybrid_android.webview.TJJsPromptHandler;
import com.qihoo.tjhybrid_android.webview.UrlRedirector;

import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;

import java.io.File;

@ActivityScope
@Subcomponent(modules = SafeWebViewActivityComponent.SafeActivityModule.class)
public interface SafeWebViewActivityComponent extends ActivityComponent<SafeWebViewActivity> {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder<SafeActivityModule,SafeWebViewActivityComponent> {
    }

    @Module
    class SafeActivityModule extends ActivityModule<SafeWebViewActivity>{
        /**
         * Package-private, so only code in this package, such as
         * SafeWebViewActivity.injectMembers, can build it.
         */
        SafeActivityModule(SafeWebViewActivity activity) {
            super(activity);
        }

        @ActivityScope
        @Provides
        public TJJsPromptHandler provideJsPromptHandler() {
            // Each activity gets its own handler bound to that activity.
            return new SafeJsPromptHandler(activity);
        }

        @ActivityScope
        @Provides
        public UrlRedirector provideUrlRedirector() {
            return new UrlRedirector() {
                @Override
                public String redirect(String url) {
                    if (TextUtils.isEmpty(url)) {
                        url = "";
                    } else {
                        Uri uri = Uri.parse(url);
                        if(TextUtils.isEmpty(uri.getScheme())) {
                              // the running program's H5 web root (LocalH5StorageHelperImpl.webRoot)
                            url = "file://" + activity.getFilesDir() + "/h5ResourceHome/miaojie" + File.separator + url;
                        }
                    }
                    return url;
                }
            };
        }

        @ActivityScope
        @Provides
        public TJBaseWebView.ShouldOverrideUrlLoadingDelegate provideShouldOverrideUrlLoadingDelegate() {
            return new TJBaseWebView.ShouldOverrideUrlLoadingDelegate() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true stops the WebView from loading the URL; a URL with no scheme
                    // is left to load.
                    boolean override = false;
                    Uri uri = Uri.parse(url);
                    if (uri != null && !TextUtils.isEmpty(uri.getScheme())) {
                        // Lower-cased and trimmed, so "TEL" also reaches the dialer.
                        String scheme = uri.getScheme().toLowerCase().trim();
                        if("tel".equals(scheme)) {
                            override = true;
                            // ACTION_DIAL only fills in the number; the user still has to place
                            // the call.
                            Intent sendIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                            try {
                                activity.startActivity(sendIntent);
                            } catch (ActivityNotFoundException e) {
                                // no dialer (e.g. a tablet): the link does nothing
                            }
                        } else if(!"http".equals(scheme) && !"https".equals(scheme) && !"file".equals(scheme)) {
                            // Any scheme other than http, https and file is swallowed without
                            // opening another app.
                            override = true;
                        }
                    }
                    return override;
                }
            };
        }
    }
}
