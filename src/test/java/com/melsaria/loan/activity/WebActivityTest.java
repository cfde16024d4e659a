/*
 * Checks that WebActivity loads module pages from the files directory, answers its JavaScript
 * bridge through the page's callback, refreshes on a long pull and passes data back down a stack
 * of pages. The helpers build an intent with "url" and "mid" extras and drive the activity
 * lifecycle. They read the web view's last loaded URL after draining the main looper, since every
 * bridge answer arrives there as a javascript: URL. All tests share BaseWebActivity's static page
 * stack, so each one begins by emptying it.
 */
package com.melsaria.loan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.melsaria.loan.web.js.QiHooLoanAndroidJS;
import com.qihoo.miaojie.R;
import com.qihoo.miaojie.server.BackendServer;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * Without this reset, activities left by an earlier test would still count in
     * activityStackSize and could receive onBack.
     */
    @Before
    public void emptyPageStack() {
        // the page stack and the open-again guard are process-wide
        BaseWebActivity.sListActivity.clear();
        BaseWebActivity.lastUrl = null;
        BaseWebActivity.lastUrlTime = 0;
        WebActivity.sLastBackUrl = null;
    }

    /**
     * setup() runs create, start, postCreate, resume and visible in one call, so the returned
     * screen is fully shown.
     */
    private static ActivityController<WebActivity> open(Intent intent) {
        return Robolectric.buildActivity(WebActivity.class, intent).setup();
    }

    /**
     * The mid extra names the module folder under cache_dir/webroot, as modulePage shows, and url
     * is the page inside it.
     */
    private static Intent page(String mid, String url) {
        return new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", url).putExtra("mid", mid);
    }

    private static ActivityController<WebActivity> open(String mid, String url) {
        return open(page(mid, url));
    }

    /** The page the screen loads as it is created (before its onAppReady call runs). */
    private static String loadedOnCreate(ActivityController<WebActivity> controller) {
        // The URL is read between create() and start(), so it is the page load itself, before the
        // later steps replace it with javascript: calls.
        String url = shadowOf(controller.create().get().getWebView()).getLastLoadedUrl();
        controller.start().postCreate(null).resume().visible();
        return url;
    }

    private static String modulePage(Activity activity, String mid, String page) {
        return "file://" + activity.getFilesDir() + "/cache_dir/webroot/" + mid + "/" + page;
    }

    /**
     * The bridge is looked up by the name it is registered under on the web view, so the tests
     * call it as the page's script would.
     */
    private static QiHooLoanAndroidJS bridge(WebActivity activity) {
        return (QiHooLoanAndroidJS) shadowOf(activity.getWebView()).getJavascriptInterface("QiHooLoanAndroidJS");
    }

    private static String lastLoaded(WebActivity activity) {
        // Idling the main looper first runs work posted from other threads, so a load posted by a
        // request's answer is counted.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity.getWebView()).getLastLoadedUrl();
    }

    /** What the page's callback got from a bridge request (waits for it). */
    private static String answerTo(WebActivity activity, String callback) throws Exception {
        // The payload sits between this head and a closing "')", which is why two characters are
        // cut before URL-decoding it.
        String head = "javascript:window.$$ && window.$$.platformAdapter && $$.platformAdapter.callback('" + callback + "',null,'";
        String answer = lastLoaded(activity);
        // Polls up to 400 times, 25 ms apart (about 10 seconds), because requests are answered off
        // the main thread; on timeout the assertion prints the last URL seen.
        for (int i = 0; i < 400 && !answer.startsWith(head); i++) {
            Thread.sleep(25);
            answer = lastLoaded(activity);
        }
        assertTrue(answer, answer.startsWith(head));
        return URLDecoder.decode(answer.substring(head.length(), answer.length() - 2), "UTF-8");
    }

    /**
     * A single drag: down at y=100, move to 100+dy, then up at the same point, with the three
     * events 10 ms apart.
     */
    private static void pull(PullToRefreshLayout layout, float dy) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 100 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 100 + dy, 0));
    }

    @Test
    public void opensModulePageAnswersBridgeRequestAndRefreshesOnPull() throws Exception {
        // try-with-resources stops the server however the test ends.
        try (BackendServer server = BackendServer.start()) {
            ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, page("loans", "list.html?p=1"));
            WebActivity activity = controller.get();
            assertEquals(modulePage(activity, "loans", "list.html?p=1"), loadedOnCreate(controller));
            assertEquals("javascript:window.$$ && window.$$.EventListener && $$.EventListener.onAppReady('')",
                    lastLoaded(activity));

            assertFalse(activity.getWebView().getSettings().getAllowUniversalAccessFromFileURLs());
            // Params go as one form-encoded string; the server echoes the method and the decoded
            // fields, so "amount=500&term=3" comes back as two fields.
            bridge(activity).request("{\"type\":\"post\",\"url\":\"" + server.baseUrl() + "h5/request\","
                    + "\"params\":\"amount=500&term=3\"}", "onLoaded", "onFailed");
            assertEquals("{\"errno\":\"0\",\"msg\":\"ok\",\"data\":{\"method\":\"POST\",\"fields\":{\"amount\":\"500\",\"term\":\"3\"}}}",
                    answerTo(activity, "onLoaded"));
            // a '%' that starts no escape is sent as given
            bridge(activity).request("{\"type\":\"post\",\"url\":\"" + server.baseUrl() + "h5/request\","
                    + "\"params\":\"rate=5%\"}", "onRate", "onFailed");
            assertTrue(answerTo(activity, "onRate").contains("\"fields\":{\"rate\":\"5%\"}"));

            // a local file request reads the module's own files, and nothing outside the web root
            File module = new File(activity.getFilesDir(), "cache_dir/webroot/loans");
            // The module folder may not exist yet, so it is created first; secret.txt is written
            // two levels above the web root, directly in the files directory.
            module.mkdirs();
            Files.write(new File(module, "terms.txt").toPath(), "terms".getBytes(StandardCharsets.UTF_8));
            Files.write(new File(activity.getFilesDir(), "secret.txt").toPath(), "secret".getBytes(StandardCharsets.UTF_8));
            bridge(activity).request("{\"url\":\"file://" + module + "/terms.txt\"}", "onTerms", "onFailed");
            assertEquals("terms", answerTo(activity, "onTerms"));
            // From webroot/loans, three "../" steps climb to webroot, cache_dir and then the files
            // directory, so this names the secret file; the failure callback gets a message ending
            // in its name.
            bridge(activity).request("{\"url\":\"file://" + module + "/../../../secret.txt\"}", "onSecret", "onDenied");
            assertTrue(answerTo(activity, "onDenied").endsWith("secret.txt"));
            // Remembered so the short pull can be shown to load nothing new.
            String answer = lastLoaded(activity);

            PullToRefreshLayout layout = activity.findViewById(R.id.mainLayout);
            // A 20-pixel drag is too short to refresh and the last URL stays the same; the
            // 300-pixel drag makes the page hear pullRefresh('down').
            pull(layout, 20);
            assertEquals(answer, lastLoaded(activity));
            pull(layout, 300);
            assertEquals("javascript:$$.EventListener.pullRefresh('down')", lastLoaded(activity));
        }
    }

    @Test
    public void closingAPageHandsItsDataToThePageBelow() {
        ActivityController<WebActivity> firstController = open("loans", "apply.html");
        WebActivity first = firstController.get();
        // forward starts a new WebActivity instead of loading in place, and its intent carries the
        // page and the module as extras.
        bridge(first).forward("loans", "bank.html");
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("bank.html", next.getStringExtra("url"));
        assertEquals("loans", next.getStringExtra("mid"));
        // Pausing mirrors the first page being covered, so its later resume is where onBack gets
        // delivered.
        firstController.pause();
        WebActivity second = open(next).get();
        assertEquals(2, BaseWebActivity.activityStackSize());

        // An empty target closes only this page; the data string reaches the page below as a
        // JavaScript object literal.
        bridge(second).back("", "{\"card\":\"6222\"}", "");

        assertTrue(second.isFinishing());
        assertFalse(first.isFinishing());
        // onBack is delivered only once the earlier page resumes, and it names the page that
        // closed.
        firstController.resume();
        assertEquals("javascript:window.$$ && window.$$.EventListener && $$.EventListener.onBack('bank.html',{\"card\":\"6222\"})",
                lastLoaded(first));
    }

    @Test
    public void backToANamedPageClosesEveryPageAboveIt() {
        ActivityController<WebActivity> firstController = open("loans", "apply.html?step=1");
        WebActivity first = firstController.get();
        firstController.pause();
        WebActivity second = open("loans", "bank.html").pause().get();
        WebActivity third = open("loans", "sign.html").get();

        // The target "apply.html" matches the first page although it was opened as
        // "apply.html?step=1", and every page above it is closed, taking the stack from 3 to 1.
        bridge(third).back("apply.html", "{\"signed\":true}", "");

        assertTrue(third.isFinishing());
        assertTrue(second.isFinishing());
        assertEquals(1, BaseWebActivity.activityStackSize());
        firstController.resume();
        // onBack names the page that sent the back call, sign.html, not the page closed between
        // the two.
        assertEquals("javascript:window.$$ && window.$$.EventListener && $$.EventListener.onBack('sign.html',{\"signed\":true})",
                lastLoaded(first));
    }

    @Test
    public void emptyUrlOpensTheModuleFolder() {
        // An empty url loads the module folder itself, with a trailing slash, and the screen stays
        // open as the latest one.
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, page("loans", ""));
        WebActivity activity = controller.get();
        assertEquals(modulePage(activity, "loans", ""), loadedOnCreate(controller));
        assertFalse(activity.isFinishing());
        assertEquals(activity, BaseWebActivity.getLatestWebActivity());
    }
}
