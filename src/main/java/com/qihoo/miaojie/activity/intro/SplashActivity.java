/*
 * Shows a full-screen splash image, waits two seconds on a timer, then finishes itself with a
 * fade-out exit animation. A flag set in onCreate blocks the back button until the timer fires.
 */
package com.qihoo.miaojie.activity.intro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.qihoo.miaojie.R;
import com.qihoo.tjhybrid_android.Utils.ViewHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends AppCompatActivity {

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        // No result is set, so the caller's onActivityResult gets request code 1002 with the
        // default canceled result.
        activity.startActivityForResult(intent, 1002);
    }

    /**
     * True from onCreate until the timer callback runs.
     */
    private boolean backLocked;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backLocked = true;
        // Window features must be requested before setContentView, which this order keeps.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        setupView();
    }

    private void setupView() {
        ViewHelper.setImage(findViewById(R.id.iv_splash), R.drawable.splash);
        // delay emits on RxJava's computation scheduler, so observeOn moves the callback back to
        // the main thread.
        Single.just(true)
                .delay(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    backLocked = false;
                    finish();
                    // Zero gives the revealed activity no enter animation, while the splash fades
                    // out.
                    overridePendingTransition(0, R.anim.loan_alpha_out);
                }, throwable -> {
                    // The error path closes the splash the same way as the success path.
                    backLocked = false;
                    finish();
                    overridePendingTransition(0, R.anim.loan_alpha_out);
                });
    }

    @Override
    public void onBackPressed() {
        // back is ignored while the splash is showing
        if (!backLocked) {
            super.onBackPressed();
        }
    }
}
