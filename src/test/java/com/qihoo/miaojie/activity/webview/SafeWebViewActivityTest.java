/*
 * Tests SafeWebViewActivity, which loads a page by GET or POST from its url, params and type
 * extras. It also sends tel: links to the dialer, takes other links that are not web links without
 * opening them, and answers a file chooser that cannot start with null. It closes on
 * closeSafeWindow. open() builds the intent and runs the full lifecycle.
 */
package com.qihoo.miaojie.activity.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qihoo.tjhybrid_android.webview.TJBaseWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SafeWebViewActivityTest {

    private static SafeWebViewActivity open(String url, String params, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SafeWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("params", params);
        intent.putExtra("type", type);
        return Robolectric.buildActivity(SafeWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void loadsByGetOrPost() throws Exception {
        // With an empty type the page loads by GET, and the params are not appended to the URL.
        SafeWebViewActivity get = open("https://pay.test/form", "a=1", "");
        assertEquals("https://pay.test/form", shadowOf(get.getWebView()).getLastLoadedUrl());

        SafeWebViewActivity post = open("https://pay.test/form", "a=1&b=2", "post");
        // A POST leaves no last loaded URL, so the post is caught at the web view's provider
        // instead.
        assertNull(shadowOf(post.getWebView()).getLastLoadedUrl());
        // the engine under the web view records what it is asked to post
        List<Object[]> posts = new ArrayList<>();
        // The private mProvider field is swapped for a proxy over the same interfaces; it records
        // postUrl's arguments and passes every call on to the original provider.
        Field providerField = WebView.class.getDeclaredField("mProvider");
        providerField.setAccessible(true);
        Object provider = providerField.get(post.getWebView());
        providerField.set(post.getWebView(), Proxy.newProxyInstance(getClass().getClassLoader(),
                provider.getClass().getInterfaces(), (proxy, method, args) -> {
                    if (method.getName().equals("postUrl")) posts.add(args);
                    return method.invoke(provider, args);
                }));
        // Loading again with the proxy in place records exactly one post: argument 0 is the URL
        // and argument 1 the params' bytes as the body.
        post.handleParamsAndLoad();
        assertEquals(1, posts.size());
        assertEquals("https://pay.test/form", posts.get(0)[0]);
        assertArrayEquals("a=1&b=2".getBytes(), (byte[]) posts.get(0)[1]);
    }

    @Test
    public void dialsTelAndBlocksOtherSchemes() {
        SafeWebViewActivity activity = open("https://pay.test/form", "", "");
        TJBaseWebView webView = activity.getWebView();
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // Returning true keeps the web view from loading the link; a tel: link starts ACTION_DIAL
        // with the same data.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:10086"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        // Another non-web scheme is taken but starts nothing, while an https link returns false,
        // so the web view loads it.
        assertTrue(client.shouldOverrideUrlLoading(webView, "alipays://platformapi/startapp"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://pay.test/next"));

        // a device with no dialer (a tablet): the link is taken and nothing fails
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, an intent no activity handles throws, yet the link is still
        // taken and the screen stays open.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:10086"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aFileChooserThatCannotStartAnswersThePageWithNothing() {
        SafeWebViewActivity activity = open("https://pay.test/form", "", "");
        TJBaseWebView webView = activity.getWebView();
        // The permissions let the chooser path go as far as starting an activity, and
        // checkActivities makes that start fail.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        List<Uri[]> answers = new ArrayList<>();
        // The callback is called exactly once, with null, and onShowFileChooser still reports the
        // request as handled.
        assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, answers::add, null));
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    @Test
    public void closeSafeWindowClosesIt() {
        SafeWebViewActivity activity = open("https://pay.test/form", "", "");
        TJBaseWebView webView = activity.getWebView();
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, webView.getUrl(),
                "call://closeSafeWindow('{}')", "", new JsPromptResult(r -> { }));
        assertTrue(activity.isFinishing());
    }
}
