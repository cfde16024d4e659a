package com.qihoo.miaojie.activity.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.widget.TextView;

import com.qihoo.tjhybrid_android.webview.TJBaseWebView;

import java.net.URLDecoder;

import com.qihoo.miaojie.server.AppHandlers;
import com.qihoo.miaojie.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MiaojieDIWebViewActivityTest {

    /**
     * setup() runs the full lifecycle, so the first page has loaded before the test starts.
     */
    static ActivityController<MiaojieDIWebViewActivity> open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiaojieDIWebViewActivity.class);
        intent.putExtra("url", url);
        return Robolectric.buildActivity(MiaojieDIWebViewActivity.class, intent).setup();
    }

    /** Sends a prompt through the page's chrome client, as the page's prompt() would. */
    static boolean prompt(TJBaseWebView webView, String message) {
        // The result's listener does nothing; tests that care read getStringResult instead.
        return prompt(webView, message, new JsPromptResult(result -> { }));
    }

    static boolean prompt(TJBaseWebView webView, String message, JsPromptResult result) {
        // The web view's current URL is passed as the origin and an empty default value, as a real
        // prompt would give.
        return shadowOf(webView).getWebChromeClient().onJsPrompt(webView, webView.getUrl(), message, "", result);
    }

    /** The payload of the last $$.platformAdapter.callback('cb',null,'...') loaded for cb. */
    static String answer(TJBaseWebView webView, String callback) throws Exception {
        // Only the last loaded URL is read, so a later load would hide the answer.
        String url = shadowOf(webView).getLastLoadedUrl();
        String head = ".callback('" + callback + "',null,'";
        assertTrue(url, url.contains(head));
        // Cuts the closing "')" and URL-decodes the middle; for example
        // ".callback('onId',null,'%7B%7D')" gives "{}".
        String payload = url.substring(url.indexOf(head) + head.length(), url.length() - 2);
        return URLDecoder.decode(payload, "UTF-8");
    }

    static String webRoot(Activity activity) {
        // The trailing slash lets a name like "index.html" be appended directly.
        return "file://" + activity.getFilesDir() + "/h5ResourceHome/miaojie/";
    }

    @Test
    public void loadsSchemeLessUrlFromWebRootAndNavigatesThroughPrompts() {
        MiaojieDIWebViewActivity activity = open("index.html").get();
        TJBaseWebView webView = activity.getWebView();
        assertEquals(webRoot(activity) + "index.html", shadowOf(webView).getLastLoadedUrl());

        // forwardInside loads the page in this same web view, unlike forward below, which starts a
        // new activity.
        assertTrue(prompt(webView, "call://forwardInside('{\"data\":{\"url\":\"inside.html\"}}')"));
        assertEquals(webRoot(activity) + "inside.html", shadowOf(webView).getLastLoadedUrl());

        ShadowActivity shadow = shadowOf(activity);
        prompt(webView, "call://forward('{\"data\":{\"url\":\"next.html\"}}')");
        Intent next = shadow.getNextStartedActivity();
        assertEquals(MiaojieDIWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("next.html", next.getStringExtra("url"));

        // The url, params and type of openSafeWindow become three separate extras of
        // SafeWebViewActivity.
        prompt(webView, "call://openSafeWindow('{\"data\":{\"url\":\"https://pay.test/p\",\"params\":\"a=1\",\"type\":\"post\"}}')");
        Intent safe = shadow.getNextStartedActivity();
        assertEquals(SafeWebViewActivity.class.getName(), safe.getComponent().getClassName());
        assertEquals("https://pay.test/p", safe.getStringExtra("url"));
        assertEquals("a=1", safe.getStringExtra("params"));
        assertEquals("post", safe.getStringExtra("type"));

        prompt(webView, "call://showLaunchView('{}')");
        // showLaunchView starts the intro screen for a result, with the request code checked
        // below.
        ShadowActivity.IntentForResult intro = shadow.getNextStartedActivityForResult();
        assertEquals(com.qihoo.qihooloannavigation.activity.MiaojieIntroActivity.class.getName(),
                intro.intent.getComponent().getClassName());
        assertEquals(1001, intro.requestCode);

        // startShandianAuth starts an activity named by its class name, for a result, with the
        // page's url as an extra.
        prompt(webView, "call://startShandianAuth('{\"data\":{\"url\":\"https://auth.test/a\"}}')");
        ShadowActivity.IntentForResult auth = shadow.getNextStartedActivityForResult();
        assertEquals("com.weshare.android.sdk.facerecognition.fppactivity.ZZkdsWebActivity",
                auth.intent.getComponent().getClassName());
        assertEquals("https://auth.test/a", auth.intent.getStringExtra("url"));
        assertEquals(2001, auth.requestCode);
    }

    @Test
    public void setHeaderFillsToolbarAndItsButtonsCallThePage() throws Exception {
        MiaojieDIWebViewActivity activity = open("index.html").get();
        TJBaseWebView webView = activity.getWebView();
        // rightCallback names the page function the right button calls when clicked.
        prompt(webView, "call://setHeader('{\"data\":{\"title\":\"Loans\",\"rightText\":\"Help\","
                + "\"rightCallback\":\"onHelp\"}}')");
        ViewGroup toolbar = activity.findViewById(com.qihoo.tjhybrid_android.R.id.tool_bar);
        TextView title = null;
        TextView right = null;
        // The toolbar's title and right button are found by their text.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView && "Loans".contentEquals(((TextView) child).getText())) title = (TextView) child;
            if (child instanceof TextView && "Help".contentEquals(((TextView) child).getText())) right = (TextView) child;
        }
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());
        right.performClick();
        // Clicking the right button calls onHelp with an empty payload.
        assertEquals("", answer(webView, "onHelp"));
    }

    @Test
    public void getJPushIdAndAddressInfoAnswerThePage() throws Exception {
        MiaojieDIWebViewActivity activity = open("index.html").get();
        TJBaseWebView webView = activity.getWebView();
        prompt(webView, "call://getJPushID('{\"callback\":\"onId\"}')");
        String id = answer(webView, "onId");
        // A second call returns the same registration id, so the id is not created anew on each
        // request.
        assertTrue(id, id.startsWith("{\"flag\":\"S\",\"data\":{\"registerid\":\""));
        prompt(webView, "call://getJPushID('{\"callback\":\"onId\"}')");
        assertEquals(id, answer(webView, "onId"));

        // With both location permissions granted, the F answer below comes from the missing fix
        // and not from a refused permission.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        prompt(webView, "call://getAddressInfo('{\"callback\":\"onAddr\"}')");
        // no location fix on this machine: the page hears F
        assertEquals("{\"flag\":\"F\",\"data\":{},\"msg\":\"\"}", answer(webView, "onAddr"));
    }

    @Test
    public void backResumesTheEarlierPageWithItsData() {
        MiaojieDIWebViewActivity first = open("index.html").get();
        TJBaseWebView firstWeb = first.getWebView();
        // the engine reports the visit
        shadowOf(firstWeb).getWebViewClient().doUpdateVisitedHistory(firstWeb, webRoot(first) + "index.html", false);
        MiaojieDIWebViewActivity second = open("next.html").get();

        // The inner data is a JSON string inside the JSON, escaped once for Java and once for
        // JSON; the earlier page gets it as the object {"k":1}.
        prompt(second.getWebView(), "call://back('{\"data\":{\"url\":\"index.html\",\"data\":\"{\\\"k\\\":1}\"}}')");

        assertTrue(second.isFinishing());
        // The first argument of onBack is the closing page's full file URL, not the name it was
        // opened with.
        assertEquals("javascript:window.$$ && window.$$.EventListener && $$.EventListener.onBack('"
                + webRoot(first) + "next.html',{\"k\":1})", shadowOf(firstWeb).getLastLoadedUrl());
    }

    @Test
    public void malformedPromptIsConfirmedEmptyAndNotHandled() {
        MiaojieDIWebViewActivity activity = open("index.html").get();
        TJBaseWebView webView = activity.getWebView();
        JsPromptResult result = new JsPromptResult(r -> { });
        // the page has its answer, so the default prompt dialog is not shown
        assertTrue(prompt(webView, "call://forward", result));
        // The prompt is confirmed with an empty string, and no activity starts because the
        // arguments are missing.
        assertEquals("", result.getStringResult());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // a well-formed call of a command the page does not have is taken, and does nothing
        assertTrue(prompt(webView, "call://nope('{}')"));
        // An unknown command leaves the loaded page as it was.
        assertEquals(webRoot(activity) + "index.html", shadowOf(webView).getLastLoadedUrl());
    }

    /** Runs the main thread until the page has been called back (the request answers on OkHttp's threads). */
    private static String awaitAnswer(TJBaseWebView webView, String callback) throws Exception {
        // Up to 200 rounds of 25 ms (about 5 seconds), idling the main looper each time so
        // callbacks posted from network threads can run.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String url = shadowOf(webView).getLastLoadedUrl();
            // The URL is matched before answer() is called, so its own assertion only sees a
            // matching callback.
            if (url != null && url.contains(".callback('" + callback + "',")) return answer(webView, callback);
            Thread.sleep(25);
        }
        throw new AssertionError("no answer for " + callback);
    }

    @Test
    public void requestGoesToTheBackEndAndAnswersThePage() throws Exception {
        try (BackendServer server = BackendServer.start()) {
            // The back end serves this entry for resource_key=hotline, which is what the first
            // request gets back.
            AppHandlers.resources.put("hotline", "400-000");
            MiaojieDIWebViewActivity activity = open("index.html").get();
            TJBaseWebView webView = activity.getWebView();

            prompt(webView, "call://request('{\"successCallback\":\"ok1\",\"failCallback\":\"bad1\",\"data\":"
                    + "{\"type\":\"get\",\"url\":\"" + server.baseUrl() + "common/resource\","
                    + "\"params\":\"resource_key=hotline&app_id=7\"}}')");
            assertEquals("{\"errno\":\"0\",\"msg\":\"ok\",\"data\":\"400-000\"}", awaitAnswer(webView, "ok1"));

            prompt(webView, "call://request('{\"successCallback\":\"ok2\",\"failCallback\":\"bad2\",\"data\":"
                    + "{\"type\":\"post\",\"url\":\"" + server.baseUrl() + "vest/state\","
                    + "\"params\":\"app_pkg=com.qihoo.miaojie\"}}')");
            assertEquals("{\"errno\":\"0\",\"msg\":\"ok\",\"data\":0}", awaitAnswer(webView, "ok2"));
            // Index 1 is the second request the server saw, with its POST form already decoded.
            BackendServer.Request post = server.requests.get(1);
            assertEquals("POST", post.method);
            assertEquals("com.qihoo.miaojie", post.form.get("app_pkg"));

            prompt(webView, "call://request('{\"successCallback\":\"ok3\",\"failCallback\":\"bad3\",\"data\":"
                    + "{\"type\":\"put\",\"url\":\"" + server.baseUrl() + "vest/state\"}}')");
            // The put request is refused before anything is sent: the fail callback gets the
            // message, and the server still holds two requests.
            assertEquals("request method must be either get or post!", awaitAnswer(webView, "bad3"));
            assertEquals(2, server.requests.size());
        }
    }
}
