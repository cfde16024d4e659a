/*
 * getInstance builds the component once under a class lock, and the constructor fills the two
 * dispatching injectors before anyone gets the instance; inject(Activity) and inject(Service) then
 * pass to them.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;

import dagger.android.DispatchingAndroidInjector;

/**
 * The app graph, built on first use (from the first activity, service or lifecycle callback that
 * asks), one per process.
 */
public final class AppInjectHelper {
    /**
     * Volatile, so a thread that sees it non-null also sees the fully built helper.
     */
    private static volatile AppInjectHelper instance;

    /**
     * Package-private so the component's inject(this) can set it; dagger cannot inject private
     * fields.
     */
    DispatchingAndroidInjector<Activity> dispatchingActivityInjector;

    DispatchingAndroidInjector<Service> dispatchingServiceInjector;

    private final MiaojieAppComponent appComponent;

    private AppInjectHelper(Application application) {
        appComponent = DaggerMiaojieAppComponent.builder().module(new MiaojieAppModule(application)).build();
        appComponent.inject(this);
    }

    public static AppInjectHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AppInjectHelper.class) {
                if (instance == null) {
                    // Any context works; its application context is used, so the graph holds no
                    // activity.
                    instance = new AppInjectHelper((Application) context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public MiaojieAppComponent getAppComponent() {
        return appComponent;
    }

    /** An activity the graph has no injector for (e.g. the deep-link entry) is left as it is. */
    public void inject(Activity activity) {
        dispatchingActivityInjector.maybeInject(activity);
    }

    public void inject(Service service) {
        dispatchingServiceInjector.maybeInject(service);
    }
}
