/*
 * Checks that the splash screen shows its image, ignores back and closes itself once its delay
 * passes. The delay runs on a TestScheduler installed as RxJava's computation scheduler, so the
 * test moves time by hand.
 */
package com.qihoo.miaojie.activity.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import com.qihoo.miaojie.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void resetScheduler() {
        // Clears the scheduler handler so later tests run on real schedulers again.
        RxJavaPlugins.reset();
    }

    @Test
    public void showsSplashIgnoresBackAndClosesAfterItsDelay() {
        TestScheduler clock = new TestScheduler();
        // Installed before the activity is built, so the splash delay is created on the test
        // clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView image = activity.findViewById(R.id.iv_splash);
        assertEquals(R.drawable.splash, shadowOf(image.getDrawable()).getCreatedFromResId());

        // At 1999 ms the delay has not passed; idling the main looper runs any work the clock
        // posted, and back is still ignored.
        clock.advanceTimeBy(1999, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // One more millisecond reaches 2000 ms and the screen finishes, with no result other than
        // RESULT_CANCELED.
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
