/*
 * Runs the statistics path end to end against a StatCollector whose address is put into the app's
 * metadata under ReportServerAddress.META_URL before each test. One test starts the push client
 * against a PushServer, pushes a notification and checks the events and attributes that reach the
 * collector. The other records page, session and custom events while the collector is closed,
 * checks that they wait in ReportSender's store, then brings the collector back on the same port
 * and sends a connectivity broadcast to flush them. received() turns every batch the collector has
 * got into a flat string that the assertions search.
 */
package com.qihoo.qpush.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.qihoo.pushsdk.PushTestEnv;
import com.qihoo.pushsdk.cx.PushClientAgent;
import com.qihoo.pushsdk.server.PushServer;
import com.qihoo.qpush.report.core.ConfigStore;
import com.qihoo.qpush.report.server.StatCollector;
import com.qihoo.qpush.report.storage.ReportSender;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Statistics through QDasManager, QHStatAgent and ActivityTracker into the stand-in collector. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PushTestEnv env;
    private StatCollector collector;

    @Before
    public void setUp() throws Exception {
        env = new PushTestEnv();
        collector = new StatCollector(0);
        env.meta(ReportServerAddress.META_URL, collector.getUrl());
    }

    @After
    public void tearDown() throws Exception {
        PushClientAgent.getInstance().stop(app);
        env.pump(() -> true);
        collector.close();
    }

    /** The items of every batch the collector got, as "kind:id-or-page". */
    private String received() {
        StringBuilder items = new StringBuilder();
        // The string is rebuilt from every body on each call, so items from earlier batches are
        // still in it.
        for (String body : collector.received) try {
            JSONArray data = new JSONObject(body).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                JSONObject event = item.getJSONObject("body");
                // An item whose body has no id falls back to its page, and to an empty string when
                // it has neither, so a client item shows as "client:"; each item ends with a
                // space.
                items.append(item.getString("kind")).append(':').append(event.optString("id", event.optString("page"))).append(' ');
            }
        } catch (org.json.JSONException e) {
            // A body that is not the expected JSON fails the test, with the body as the message.
            throw new AssertionError(body, e);
        }
        return items.toString();
    }

    @Test
    public void pushStartAndAShownNotificationReachTheCollector() throws Exception {
        try (PushServer server = new PushServer(0)) {
            env.meta("PUSH_SERVER_PORT", String.valueOf(server.getPort()));
            PushClientAgent.getInstance().start(app);
            // The first logged bind is passed back to push below, so the notification goes to the
            // client that bound.
            assertTrue(env.pump(() -> !server.bindLog.isEmpty()));

            // Message id 301 is the value later read as attr.messageId; the payload's notification
            // field is itself JSON text holding a title.
            server.push(server.bindLog.get(0), 301, "{\"notification\":\"{\\\"title\\\":\\\"t\\\"}\"}");
            assertTrue(env.pump(() -> received().contains("event:key_notification_show")));
        }
        assertTrue(received().contains("event:key_push_alive"));
        // The last batch is taken to be the notification report: its first item's attr must carry
        // message id 301 and the package name as channel, and its header's ch must be the package
        // name too.
        JSONObject last = new JSONObject(collector.received.get(collector.received.size() - 1));
        JSONObject attr = last.getJSONArray("data").getJSONObject(0).getJSONObject("body").getJSONObject("attr");
        assertEquals("301", attr.getString("messageId"));
        assertEquals(app.getPackageName(), attr.getString("appChannel"));
        assertEquals(app.getPackageName(), last.getJSONObject("header").getString("ch"));
    }

    @Test
    public void pagesMakeSessionsAndStoredEventsWaitForTheCollector() throws Exception {
        QHStatAgent.init(app);
        ConfigStore.putConfig(app, "session_timeout", 0L);
        // Robolectric's setup runs the activity through create, start and resume, which the test
        // expects to produce a client item.
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(env.pump(() -> received().contains("client:")));

        // With the collector closed, uploads cannot succeed, so what the pause, the tap and the
        // new session record has to stay stored.
        collector.close();
        page.pause();
        QHStatAgent.onEvent(app, "tap", new HashMap<>());
        Thread.sleep(20); // a resume after the session timeout (0 ms here) starts a new session
        page.resume();
        // Three stored reports are expected, matching the tap event, the new session's client item
        // and the page item checked below; the snapshot is the failure message.
        assertTrue(ReportSender.snapshot(app).toString(), env.pump(() -> ReportSender.snapshot(app).length() == 3));
        assertFalse(received().contains("page:"));

        // The new collector takes the old port, so the address already in the metadata still
        // reaches it.
        collector = new StatCollector(collector.getPort());
        // After the connectivity broadcast, the stored reports must be uploaded until the store is
        // empty.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(env.pump(() -> ReportSender.isEmpty(app)));
        for (String item : new String[] {"event:tap", "client:", "page:android.app.Activity"}) {
            // The trailing space makes each item match whole, so "page:android.app.Activity "
            // would not match a longer page name.
            assertTrue(received(), received().contains(item + " "));
        }
    }
}
