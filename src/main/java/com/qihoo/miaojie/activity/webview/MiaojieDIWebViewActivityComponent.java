/*
 * Supplies the web view activity's four activity-scoped collaborators through a Dagger module. The
 * redirector maps paths with no scheme to files under the app's H5 directory. The URL generator
 * builds javascript: calls into the page's platform adapter, using an escaped callback name and a
 * URL-encoded result. The interceptor serves http(s) jpg, jpeg and png requests from a disk cache
 * and fills the cache first on a miss. The activity builds the module itself and reads each object
 * through its factory.
 */
package com.qihoo.miaojie.activity.webview;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.melsaria.loan.utils.LogController;
import com.qihoo.miaojie.nativeInterface.MiaojieJsPromptHandler;
import com.qihoo.miaojie.nativeInterface.MiaojieWebViewHandler;
import com.qihoo.tjhybrid_android.Utils.CacheHelper;
import com.qihoo.tjhybrid_android.base.mvp.di.ActivityComponent;
import com.qihoo.tjhybrid_android.base.mvp.di.ActivityComponentBuilder;
import com.qihoo.tjhybrid_android.base.mvp.di.ActivityModule;
import com.qihoo.tjhybrid_android.base.mvp.di.ActivityScope;
import com.qihoo.tjhybrid_android.webview.TJBaseWebView;
import com.qihoo.tjhybrid_android.webview.TJJsPromptHandler;
import com.qihoo.tjhybrid_android.webview.UrlRedirector;
import com.qihoo.tjhybrid_android.widgets.header.TJToolBarNormal;

import dagger.Provides;
import dagger.Subcomponent;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@ActivityScope
@Subcomponent(modules = MiaojieDIWebViewActivityComponent.MiaojieActivityModule.class)
public interface MiaojieDIWebViewActivityComponent extends ActivityComponent<MiaojieDIWebViewActivity> {
    /**
     * Keeps the toolbar and handler only to pass them to the prompt handler; the activity passes
     * itself as the handler.
     */
    @dagger.Module
    class MiaojieActivityModule extends ActivityModule<MiaojieDIWebViewActivity> {
        private final TJToolBarNormal toolBar;
        private final MiaojieWebViewHandler webViewHandler;

        MiaojieActivityModule(MiaojieDIWebViewActivity activity, TJToolBarNormal toolBar,
                              MiaojieWebViewHandler webViewHandler) {
            super(activity);
            this.toolBar = toolBar;
            this.webViewHandler = webViewHandler;
        }

        @ActivityScope
        @Provides
        public TJJsPromptHandler provideJsPromptHandler() {
            // Builds a new handler on each call; the activity still sees one because its provider
            // is wrapped in DoubleCheck.
            return new MiaojieJsPromptHandler(toolBar, webViewHandler);
        }

        @ActivityScope
        @Provides
        public UrlRedirector provideUrlRedirector() {
            return new UrlRedirector() {
                @Override
                public String redirect(String url) {
                    // Null or empty input gives an empty string, which back treats as a request
                    // for a plain back press.
                    if (TextUtils.isEmpty(url)) {
                        return "";
                    }

                    Uri uri = Uri.parse(url);
                    if (TextUtils.isEmpty(uri.getScheme())) {
                        // the running program's H5 web root (LocalH5StorageHelperImpl.webRoot)
                        url = "file://" + activity.getFilesDir() + "/h5ResourceHome/miaojie"
                                + File.separator + url;
                    }
                    return url;
                }
            };
        }

        @ActivityScope
        @Provides
        public JsUrlGenerator provideJsUrlGenerator() {
            return new JsUrlGenerator() {
                @Override
                public String generateUrl(String callback, String result) {
                    // With no callback there is nothing to call, and the empty return tells callJs
                    // to skip loading.
                    if (TextUtils.isEmpty(callback)) {
                        LogController.w(MiaojieDIWebViewActivity.class.getSimpleName(), "callJS callback is isEmpty！" + callback);
                        return "";
                    }

                    // A null result skips this block and is later joined in as the text null
                    // inside the quotes.
                    if (!TextUtils.isEmpty(result)) {
                        // Only the first 500 characters of the result are logged.
                        LogController.d(MiaojieDIWebViewActivity.class.getSimpleName(), "callJS: " +
                                (result.length() > 500 ? result.substring(0, 500) : result));

                        try {
                            // Encoding leaves only letters, digits and . - * _ unchanged, turns
                            // spaces into + and writes every other character, quotes included, as
                            // %XX. So the value cannot end the single-quoted JS string early.
                            result = URLEncoder.encode(result, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            // UTF-8 is a charset every Java platform must support, so this branch
                            // is not expected to run.
                            e.printStackTrace();
                        }
                    }

                    // Example: callback "cb" and result "a b" give ...callback('cb',null,'a+b'). The
                    // guards make the call a no-op on pages without $$.platformAdapter.
                    String callJSData = "javascript:window.$$ && window.$$.platformAdapter && $$.platformAdapter" +
                            ".callback('" + escapeJsString(callback) + "'," + null + ",'" + result + "')";

                    LogController.i(MiaojieDIWebViewActivity.class.getSimpleName(), "callJS:" + callJSData);
                    return callJSData;
                }
            };
        }

        private static String escapeJsString(String value) {
            StringBuilder sb = new StringBuilder(value.length());
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                        || c == '_' || c == '.' || c == '$') {
                    sb.append(c);
                } else {
                    String hex = Integer.toHexString(c);
                    sb.append("\\u");
                    for (int j = hex.length(); j < 4; j++) {
                        sb.append('0');
                    }
                    sb.append(hex);
                }
            }
            return sb.toString();
        }

        @ActivityScope
        @Provides
        public TJBaseWebView.ShouldInterceptRequestDelegate provideShouldInterceptRequestDelegate() {
            return new TJBaseWebView.ShouldInterceptRequestDelegate() {
                // Matched against the end of the lower-cased URL, so a query after the extension,
                // as in .png?v=1, is not a match.
                private String[] imageExtensions = {"jpg", "jpeg", "png"};

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    WebResourceResponse response = null;
                    InputStream in;
                    Uri source = Uri.parse(url);

                    // Only remote image URLs are intercepted. Returning null lets the WebView load
                    // the request itself, and that also happens when caching or opening the cache
                    // fails.
                    if (source.getPath() != null && isRemoteImage(url)) {
                        //如果图片未被缓存到本地，先缓存到本地，再获取本地缓存文件返回给webview
                        if (!CacheHelper.isFileCached(url, "miaojie_web_img_cache")) {
                            // The request waits for this synchronous caching step before any
                            // response is built.
                            boolean cacheSuccess = CacheHelper.cacheImagePngSync(url,
                                    "miaojie_web_img_cache");
                            //已存在或者缓存成功才可以继续
                            if (cacheSuccess) {
                                in = CacheHelper.getCacheInputStream(url,
                                        "miaojie_web_img_cache");
                                if (in != null) {
                                    // Every intercepted image is labeled image/png, whatever its
                                    // extension.
                                    response = new WebResourceResponse("image/png", "utf-8", in);
                                }
                            }
                        } else {
                            in = CacheHelper.getCacheInputStream(url,
                                    "miaojie_web_img_cache");

                            if (in != null) {
                                response = new WebResourceResponse("image/png", "utf-8", in);
                            }
                        }
                    }

                    return response;
                }

                private boolean isRemoteImage(String url) {
                    boolean ret = false;
                    // Only http and https URLs count, compared case-insensitively.
                    if (!url.toLowerCase().startsWith("http://") &&
                            !url.toLowerCase().startsWith("https://")) {
                        return false;
                    }
                    for (String extension : imageExtensions) {
                        if (url.toLowerCase().endsWith(extension)) {
                            ret = true;
                            break;
                        }
                    }
                    return ret;
                }
            };
        }
    }

    /**
     * Builder for this subcomponent, taking the module.
     */
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder<MiaojieActivityModule, MiaojieDIWebViewActivityComponent> {
    }
}
