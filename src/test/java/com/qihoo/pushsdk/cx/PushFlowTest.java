package com.qihoo.pushsdk.cx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.qihoo.pushsdk.PushTestEnv;
import com.qihoo.pushsdk.PushTestEnv.AppService;
import com.qihoo.pushsdk.server.PushServer;

import java.net.ServerSocket;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push through PushClientAgent, PushService and PushLocalService against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PushFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PushTestEnv env;
    private PushServer server;

    @Before
    public void setUp() throws Exception {
        env = new PushTestEnv();
        env.meta("PUSH_HEARTBEAT", "16000"); // a ping 1 s after each pong
        PushClientConfig.setHeartBeatTimeOut(1500);
        PushClientAgent.getInstance().registerPushIntentService(app, AppService.class);
    }

    @After
    public void tearDown() throws Exception {
        PushClientAgent.getInstance().stop(app);
        env.pump(() -> true);
        if (server != null) {
            server.close();
        }
    }

    private String startBound(int port) throws Exception {
        env.meta("PUSH_SERVER_PORT", String.valueOf(port));
        PushClientAgent.getInstance().start(app);
        assertTrue(env.pump(() -> server != null && !server.bindLog.isEmpty() && AppService.events.contains("connected|")));
        return server.bindLog.get(0);
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void startBindsWithThePushId() throws Exception {
        server = new PushServer(0);
        String device = startBound(server.getPort());

        assertEquals(PushClientConfig.getDeviceId(app), device);
        assertEquals(PushClientConfig.getAppKey(app), server.bindApps.get(0));
        assertEquals(1, server.bindLog.size());
    }

    @Test
    public void failedConnectIsRetriedUntilTheServerIsUp() throws Exception {
        int port;
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        env.meta("PUSH_SERVER_PORT", String.valueOf(port));
        PushClientAgent.getInstance().start(app);
        env.pump(() -> true);
        Thread.sleep(1500);
        server = new PushServer(port);

        assertTrue(env.pump(() -> AppService.events.contains("connected|")));
    }

    @Test
    public void notificationIsShownOnceAndItsTapReachesTheApp() throws Exception {
        server = new PushServer(0);
        String device = startBound(server.getPort());
        String note = "{\"title\":\"Bill\",\"description\":\"Due today\",\"p\":\"https://h5.example/bill\"}";
        String payload = "{\"notification\":" + org.json.JSONObject.quote(note) + "}";

        server.push(device, 101, payload);
        server.push(device, 101, payload);
        assertTrue(env.pump(() -> server.acks.size() == 2 && AppService.events.contains("arrived|" + note)));

        assertEquals(1, notifications().size());
        assertEquals("Bill", shadowOf(notifications().get(0)).getContentTitle());
        notifications().get(0).contentIntent.send();
        assertTrue(env.pump(() -> AppService.events.contains("clicked|" + note)));
    }

    @Test
    public void passThroughReachesTheAppAndMalformedMessagesAreDropped() throws Exception {
        server = new PushServer(0);
        String device = startBound(server.getPort());
        String content = "{\"description\":\"no url here\"}";

        server.push(device, 201, "not json {");
        server.push(device, 202, "{\"notification\":\"not json either\"}");
        server.push(device, 203, "{\"transmission\":{\"content\":" + org.json.JSONObject.quote(content) + "}}");
        assertTrue(env.pump(() -> server.acks.size() == 3 && AppService.events.contains("passThrough|" + content)));

        assertEquals(0, notifications().size());
        assertEquals(2, AppService.events.size()); // connected, the pass-through
        assertEquals(1, server.bindLog.size());
    }

    @Test
    public void withMultiplexingAServiceStartedEarlierElsewhereTakesOverTheMessages() throws Exception {
        PushClientConfig.setSupportMultiplex(app, true);
        server = new PushServer(0);
        String device = startBound(server.getPort());
        server.push(device, 401, "{\"transmission\":{\"content\":\"first\"}}");
        assertTrue(env.pump(() -> AppService.events.contains("passThrough|first")));

        Intent kill = new Intent("360sdk_plugin_kill_push_service_tag");
        kill.putExtra("360sdk_plugin_kill_push_service_param_time", 1L);
        app.sendBroadcast(kill);
        env.pump(() -> true);
        server.push(device, 402, "{\"transmission\":{\"content\":\"second\"}}");
        assertTrue(env.pump(() -> server.acks.size() == 2));
        env.pump(() -> true);

        assertFalse(AppService.events.contains("passThrough|second"));
        PushClientConfig.setSupportMultiplex(app, false); // so tearDown can stop the client
    }

    @Test
    public void heartbeatKeepsTheLinkAndLostLinksAreRebound() throws Exception {
        server = new PushServer(0);
        startBound(server.getPort());

        assertTrue(env.pump(() -> server.pings.get() >= 2));
        assertEquals(1, server.bindLog.size());

        server.dropAll();
        assertTrue(env.pump(() -> server.bindLog.size() == 2));

        server.answerPings = false;
        assertTrue(env.pump(() -> server.bindLog.size() == 3));
    }
}
