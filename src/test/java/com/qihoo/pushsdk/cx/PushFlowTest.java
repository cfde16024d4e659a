/*
 * End-to-end push tests. The app starts as MiaojieApplication, its queued push start is run
 * through PushTestEnv, and a local PushServer records binds, pings and acks and sends messages.
 * Each test points the client at the server by setting PUSH_SERVER_PORT metadata before pumping.
 * It then checks what reached the user: posted notifications, arrival broadcasts, the banner, and
 * pages opened by taps. setUp shortens the pong timeout so pings, lost links and rebinds all
 * happen within one pump's 15 s. tearDown turns multiplexing off, stops the client, runs one pass
 * and closes the server.
 */
package com.qihoo.pushsdk.cx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qihoo.miaojie.appScope.MiaojieApplication;
import com.qihoo.pushsdk.PushTestEnv;
import com.qihoo.pushsdk.server.PushServer;
import com.qihoo.qihooloannavigation.R;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity;
import com.qihoo.qihooloannavigation.constant.MiaojieConst;
import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodProvider;
import com.qihoo.qihooloannavigation.sdkInterface.VestConfigHolder;
import com.qihoo.tcpush.PushHelper;

import java.net.ServerSocket;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Push as the app starts it (MiaojieApplication -> PushHelper) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MiaojieApplication.class)
public class PushFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PushTestEnv env;
    private PushServer server;

    @Before
    public void setUp() throws Exception {
        env = new PushTestEnv();
        env.meta("PUSH_HEARTBEAT", "16000"); // a ping 1 s after each pong
        // A pong must arrive within 1.5 s. The heartbeat test depends on this to notice a server
        // that stops answering and to bind again.
        PushClientConfig.setHeartBeatTimeOut(1500);
    }

    @After
    public void tearDown() throws Exception {
        PushClientConfig.setSupportMultiplex(app, false); // so the client can be stopped
        PushClientAgent.getInstance().stop(app);
        // One pass runs any service start the stop queued before the next test's harness resets
        // the statics.
        env.pump(() -> true);
        if (server != null) {
            server.close();
        }
    }

    /** Runs the push start the app queued in onCreate against a stand-in on port. */
    private String appStartBinds(int port) throws Exception {
        // The port has to be in place before the first pump, because the start queued in onCreate
        // has not run yet. The caller assigns server first, and the first bind's device id is
        // returned as the address for push().
        env.meta("PUSH_SERVER_PORT", String.valueOf(port));
        assertTrue(env.pump(() -> server != null && !server.bindLog.isEmpty()));
        return server.bindLog.get(0);
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Takes the next started activity off the queue, so each call uses up one. It fails unless
     * that activity is the web container.
     */
    private String openedUrl() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MiaojieWebContainerActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    /** How many times push told the app's screens a message arrived. */
    private int arrived() {
        int count = 0;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (MiaojieConst.INSTANCE.getPushArrivedAction().equals(intent.getAction())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void appStartBindsWithThePushId() throws Exception {
        server = new PushServer(0);
        String device = appStartBinds(server.getPort());

        // The id bound at the server is the same one PushHelper reports and the one the host
        // passes to the web layer's vest config.
        assertEquals(PushHelper.INSTANCE.getPushId(app), device);
        VestConfigHolder holder = (VestConfigHolder) ((ILoanNaviHostMethodProvider) app).provideHostMethodHolder();
        assertEquals(device, holder.vestConfigs().getPushId());
        assertEquals("miaojie-local", server.bindApps.get(0));
        // One bind only: starting the app does not bind twice.
        assertEquals(1, server.bindLog.size());
    }

    @Test
    public void failedConnectIsRetriedUntilTheServerIsUp() throws Exception {
        // Opens a free port and closes it again at once, so the client's first connect finds
        // nothing listening there.
        int port;
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        env.meta("PUSH_SERVER_PORT", String.valueOf(port));
        // One pass lets the first connect fail. The 1.5 s wait comes before the server exists, so
        // the later bind can only come from a retry.
        env.pump(() -> true);
        Thread.sleep(1500);
        server = new PushServer(port);

        assertTrue(env.pump(() -> !server.bindLog.isEmpty()));
    }

    @Test
    public void notificationIsShownAndItsTapOpensThePage() throws Exception {
        server = new PushServer(0);
        String device = appStartBinds(server.getPort());
        String note = "{\"title\":\"Bill\",\"description\":\"Due today\",\"p\":\"https://h5.example/bill\"}";
        // The notification value is itself a JSON string, so note is quoted and escaped inside
        // payload.
        String payload = "{\"notification\":" + JSONObject.quote(note) + "}";

        server.push(device, 101, payload);
        assertTrue(env.pump(() -> !notifications().isEmpty()));

        assertEquals(1, notifications().size());
        assertEquals("Bill", shadowOf(notifications().get(0)).getContentTitle());
        notifications().get(0).contentIntent.send();
        env.pump(() -> true);
        // The tap opens the page with src and auth_token query parameters appended, and both are
        // empty in this test.
        assertEquals("https://h5.example/bill?src=&auth_token=", openedUrl());
    }

    @Test
    public void passThroughShowsTheBannerOverTheWebPageOnceAndItsTapOpensThePage() throws Exception {
        server = new PushServer(0);
        String device = appStartBinds(server.getPort());
        Intent page = new Intent(app, MiaojieWebContainerActivity.class).putExtra("url", "https://h5.example/home");
        Robolectric.buildActivity(MiaojieWebContainerActivity.class, page).setup();
        String content = "{\"description\":\"New offer\",\"p\":\"https://h5.example/offer\"}";

        String payload = "{\"transmission\":{\"content\":" + JSONObject.quote(content) + "}}";
        // The same message id is pushed twice. Both are acked, but the count below shows only one
        // arrival broadcast, so the repeat is shown once.
        server.push(device, 201, payload);
        server.push(device, 201, payload);
        assertTrue(env.pump(() -> server.acks.size() == 2 && shadowOf(app).getLatestPopupWindow() != null));
        // One more pass lets a late second arrival be recorded before counting.
        env.pump(() -> true);

        assertEquals(1, arrived());

        PopupWindow banner = shadowOf(app).getLatestPopupWindow();
        assertTrue(banner.isShowing());
        TextView text = banner.getContentView().findViewById(R.id.tvw_push_snackbar_bottom);
        assertEquals("New offer", text.getText().toString());
        // Tapping the banner opens the offer URL with the same appended parameters and dismisses
        // the banner.
        banner.getContentView().performClick();
        assertEquals("https://h5.example/offer?src=&auth_token=", openedUrl());
        assertFalse(banner.isShowing());

        // the same action from another app, which lacks the app's permission, shows nothing
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(app.getPackageManager()).installPackage(other);
        // The broadcast is sent from another package's context. The latest popup is still the old
        // banner, so this sender's broadcast did not reach the banner.
        app.createPackageContext(other.packageName, 0).sendBroadcast(new Intent(MiaojieConst.INSTANCE.getPushArrivedAction())
                .putExtra(MiaojieConst.INSTANCE.getPushUrlKey(), "https://other.example/")
                .putExtra(MiaojieConst.INSTANCE.getPushDescriptionKey(), "Other"));
        env.pump(() -> true);
        assertSame(banner, shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void messagesWithNoUrlOrBadJsonShowNothing() throws Exception {
        server = new PushServer(0);
        String device = appStartBinds(server.getPort());

        // Three bad messages follow: text that is not JSON, a notification whose string is not
        // JSON, and pass-through content with no p. All are acked, yet nothing is posted,
        // broadcast or opened, and the link stays up with its single bind.
        server.push(device, 301, "not json {");
        server.push(device, 302, "{\"notification\":\"not json either\"}");
        server.push(device, 303, "{\"transmission\":{\"content\":\"{\\\"description\\\":\\\"no url\\\"}\"}}");
        assertTrue(env.pump(() -> server.acks.size() == 3));
        env.pump(() -> true);

        assertEquals(0, notifications().size());
        assertEquals(0, arrived());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, server.bindLog.size());
    }

    @Test
    public void withMultiplexingAServiceStartedEarlierElsewhereTakesOverTheMessages() throws Exception {
        // Multiplexing is enabled before the start runs, so the client starts in that mode.
        PushClientConfig.setSupportMultiplex(app, true);
        server = new PushServer(0);
        String device = appStartBinds(server.getPort());
        String offer = "{\"description\":\"d\",\"p\":\"https://h5.example/\"}";
        server.push(device, 401, "{\"transmission\":{\"content\":" + JSONObject.quote(offer) + "}}");
        assertTrue(env.pump(() -> arrived() == 1));

        // After the kill broadcast, arrival broadcasts are cleared and the next message is still
        // acked by the server. No new arrival reaches this app, so the messages are no longer
        // handled here.
        Intent kill = new Intent("360sdk_plugin_kill_push_service_tag");
        kill.putExtra("360sdk_plugin_kill_push_service_param_time", 1L);
        app.sendBroadcast(kill);
        env.pump(() -> true);
        shadowOf(app).clearBroadcastIntents();
        server.push(device, 402, "{\"transmission\":{\"content\":" + JSONObject.quote(offer) + "}}");
        assertTrue(env.pump(() -> server.acks.size() == 2));
        env.pump(() -> true);

        assertEquals(0, arrived());
    }

    @Test
    public void heartbeatKeepsTheLinkAndLostLinksAreRebound() throws Exception {
        server = new PushServer(0);
        appStartBinds(server.getPort());

        // Two pings arrive while the bind count stays at one, so the heartbeat keeps a single link
        // alive.
        assertTrue(env.pump(() -> server.pings.get() >= 2));
        assertEquals(1, server.bindLog.size());

        // After dropAll closes the connections, the client binds a second time.
        server.dropAll();
        assertTrue(env.pump(() -> server.bindLog.size() == 2));

        // Once pings go unanswered, the pong timeout set in setUp makes the client drop the link
        // and bind a third time.
        server.answerPings = false;
        assertTrue(env.pump(() -> server.bindLog.size() == 3));
    }
}
