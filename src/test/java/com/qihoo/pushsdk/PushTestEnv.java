/*
 * Test harness that resets push and statistics state held in static fields, then runs started
 * services by hand the way the system would. The constructor stops any running push client, clears
 * static singletons and init flags by reflection, and rebuilds the app graph on the current
 * Application, so each test starts as a fresh process would. meta writes manifest metadata that
 * the code under test reads. pump keeps running queued service starts and idling the main looper
 * until a condition holds. Services are created once per class and reused, so later starts reach
 * the same instance.
 */
package com.qihoo.pushsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Runs push and statistics as the system would: the services the code starts, the app's settings. */
public final class PushTestEnv {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<Class<?>, Service> services = new HashMap<>();
    private int startId;

    /**
     * stop is called on the old client before its static field is nulled, because afterwards
     * nothing refers to it and it could no longer be stopped.
     */
    public PushTestEnv() throws Exception {
        Class<?> pushService = Class.forName("com.qihoo.pushsdk.cx.PushService");
        Object client = getStatic(pushService, "pushClient");
        if (client != null) {
            client.getClass().getMethod("stop").invoke(client);
            setStatic(pushService, "pushClient", null);
        }
        setStatic(Class.forName("com.qihoo.pushsdk.cx.PushClientAgent"), "instance", null);
        com.qihoo.qihooloannavigation.AppGraphKt.freshAppGraph(); // on this test's Application
        // The init flags are reset to false so the next init call runs its setup again instead of
        // returning early.
        setStatic(Class.forName("com.qihoo.qdas.QDasManager"), "isInit", false);
        Class<?> agent = Class.forName("com.qihoo.qpush.report.QHStatAgent");
        for (String flag : new String[] {"initialized", "activityCallbacksRegistered", "survivalRegistered"}) {
            setStatic(agent, flag, false);
        }
    }

    /**
     * Edits the installed PackageInfo in place and creates the metaData Bundle on first use, so
     * later metadata reads see the value. Writing a key again overwrites the earlier value.
     */
    public void meta(String key, String value) {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        if (info.applicationInfo.metaData == null) {
            info.applicationInfo.metaData = new Bundle();
        }
        info.applicationInfo.metaData.putString(key, value);
    }

    /** Runs started services and the main looper until done holds; false after 15 s. */
    public boolean pump(BooleanSupplier done) throws Exception {
        // The deadline uses wall-clock time because the push code runs on real background threads.
        // Each pass drains every queued service start, idles the looper and then checks done,
        // sleeping 20 ms between passes. pump(() -> true) therefore runs exactly one pass.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                run(intent);
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * The service class comes from the intent's component name. startId goes up by one for each
     * start across all services.
     */
    private void run(Intent intent) throws Exception {
        Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        Service service = services.get(type);
        if (service == null) {
            service = Robolectric.buildService(type).create().get();
            services.put(type, service);
        }
        service.onStartCommand(intent, 0, ++startId);
    }

    private static Object getStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
