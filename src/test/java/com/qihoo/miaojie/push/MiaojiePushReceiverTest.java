/*
 * Robolectric tests for the receiver that handles opened JPush notifications. Each test broadcasts
 * an opened-notification intent with a JSON extra, then checks which activity the app starts. The
 * page value picks the target. A detail page goes to WebActivity with the URL from p, and index
 * brings back the package's launch activity flagged as coming from push. An extra that is not JSON
 * starts nothing.
 */
package com.qihoo.miaojie.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.melsaria.loan.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiaojiePushReceiverTest {

    /**
     * Setting both the category and the package to the app's own name keeps the broadcast inside
     * this package. The main looper is idled so the receiver runs before the queue of started
     * activities is read. The result is null when the receiver started nothing, and each call
     * takes one entry off that queue.
     */
    private static Intent notificationOpened(Application app, String extra) {
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        intent.addCategory(app.getPackageName());
        intent.setPackage(app.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openedNotificationOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        Intent page = notificationOpened(app, "{\"p\":\"https://m.test/loan?id=3\",\"page\":\"detail\"}");
        assertEquals("com.melsaria.loan.activity.WebActivity", page.getComponent().getClassName());
        assertEquals("https://m.test/loan?id=3", page.getStringExtra("url"));
        assertEquals("qihooloan", page.getStringExtra("mid"));
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // the screen loads the https page as it is given
        WebActivity screen = Robolectric.buildActivity(WebActivity.class, page).create().get();
        assertEquals("https://m.test/loan?id=3", shadowOf(screen.getWebView()).getLastLoadedUrl());

        // The detail page was already taken off the queue, so null here means the bad extra
        // started nothing at all.
        assertNull(notificationOpened(app, "not json"));
    }

    @Test
    public void indexPageBringsTheLaunchScreen() {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // The test package may have no launcher activity, so one is registered with a
        // MAIN/LAUNCHER filter. Without it, getLaunchIntentForPackage returns null and there is no
        // component to compare the receiver's result against.
        if (pm.getLaunchIntentForPackage(app.getPackageName()) == null) {
            ComponentName launcher = new ComponentName(app, "com.qihoo.miaojie.Launcher");
            shadowOf(pm).addActivityIfNotPresent(launcher);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(pm).addIntentFilterForActivity(launcher, filter);
        }
        // With page set to index the result is the launch activity, not a web page, whatever p
        // holds.
        Intent launch = notificationOpened(app, "{\"p\":\"https://m.test/ignored\",\"page\":\"index\"}");
        assertEquals(pm.getLaunchIntentForPackage(app.getPackageName()).getComponent(), launch.getComponent());
        assertTrue(launch.getBooleanExtra(MiaojiePushReceiver.PARAMS_KEY_IS_FROM_PUSH, false));
        // CLEAR_TOP lets the launch activity come back to the top of an existing task instead of
        // being stacked again.
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
