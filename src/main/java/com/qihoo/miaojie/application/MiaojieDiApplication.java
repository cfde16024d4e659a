/*
 * Application subclass that, once the base application has started, builds the app-wide Dagger
 * component around itself and keeps it for later lookup. It also answers activity-injector
 * requests from an @Inject field that a members injector fills.
 */
package com.qihoo.miaojie.application;

import android.app.Activity;

import com.qihoo.miaojie.application.di.DaggerMiaojieAppComponent;
import com.qihoo.miaojie.application.di.MiaojieAppComponent;
import com.qihoo.miaojie.application.di.MiaojieAppModule;
import com.qihoo.tjhybrid_android.base.TJApplication;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasDispatchingActivityInjector;

import javax.inject.Inject;

public class MiaojieDiApplication extends TJApplication implements HasDispatchingActivityInjector {
    private MiaojieAppComponent appComponent;

    @Inject DispatchingAndroidInjector<Activity> dispatchingActivityInjector;

    @Override
    public void onCreate() {
        super.onCreate();

        // Only MiaojieAppModule is supplied here; Builder.build creates the two config modules
        // itself when they are missing.
        appComponent = DaggerMiaojieAppComponent.builder()
                .miaojieAppModule(new MiaojieAppModule(this))
                .build();
    }

    @Override
    public DispatchingAndroidInjector<Activity> activityInjector() {
        return dispatchingActivityInjector;
    }

    public MiaojieAppComponent getMiaojieAppComponent() {
        return appComponent;
    }
}
