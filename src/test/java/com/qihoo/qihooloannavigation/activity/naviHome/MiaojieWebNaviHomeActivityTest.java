/*
 * A Robolectric test of first launch. With a fresh graph and no stored agreement, the home
 * activity shows the splash fragment and starts the start-up service. After the splash delay it
 * starts the agreement activity, and a cancelled result from that activity finishes the home.
 */
package com.qihoo.qihooloannavigation.activity.naviHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.qihoo.miaojie.appScope.MiaojieApplication;
import com.qihoo.qihooloannavigation.activity.MiaojieAgreementActivity;
import com.qihoo.qihooloannavigation.fragment.splash.MiaojieSplashFragment;
import com.qihoo.qihooloannavigation.service.MiaojieAppStartupIntentService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = MiaojieApplication.class)
public class MiaojieWebNaviHomeActivityTest {
    @Before
    public void freshGraph() {
        // freshAppGraph is a Kotlin top-level function, so Java reaches it through the AppGraphKt
        // class. It gives each test a new graph with no stored agreement.
        com.qihoo.qihooloannavigation.AppGraphKt.freshAppGraph();
    }

    @Test
    public void splashThenAgreementOnFirstRun() throws Exception {
        MiaojieWebNaviHomeActivity home = Robolectric.buildActivity(MiaojieWebNaviHomeActivity.class).setup().get();
        assertTrue(home.getSupportFragmentManager().getFragments().get(0) instanceof MiaojieSplashFragment);
        // app start has started push too; the home starts the start-up service
        java.util.List<String> started = new java.util.ArrayList<>();
        // Every queued service start is drained. Other services may also be queued, so the test
        // checks that the start-up service is among them rather than checking order.
        for (android.content.Intent s = shadowOf(home).getNextStartedService(); s != null; s = shadowOf(home).getNextStartedService()) {
            started.add(s.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(MiaojieAppStartupIntentService.class.getName()));

        // the default splash waits 2 s on Rx's computation thread, then hands over on the main looper
        android.content.Intent next = null;
        // Polls up to 60 times at 100 ms each, about 6 s of real time. The sleep lets the
        // computation thread's timer fire, and idleMainLooper runs the handover it posts.
        for (int i = 0; i < 60 && next == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            next = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(MiaojieAgreementActivity.class.getName(), next.getComponent().getClassName());

        // disagreeing leaves the app
        shadowOf(home).receiveResult(next, android.app.Activity.RESULT_CANCELED, null);
        assertTrue(home.isFinishing());
    }
}
