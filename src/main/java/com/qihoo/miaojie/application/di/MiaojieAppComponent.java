/*
 * Declares the application-wide Dagger component. It has one method that injects
 * MiaojieApplication and returns it, plus accessors for app-level objects such as the HTTP client,
 * Retrofit, database and preferences, and Dagger generates DaggerMiaojieAppComponent from it.
 */
package com.qihoo.miaojie.application.di;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.google.gson.Gson;
import com.qihoo.miaojie.activity.ActivityBindingModule;
import com.qihoo.miaojie.base.MiaojieApplication;
import com.qihoo.tjhybrid_android.di.configs.ProviderModule;
import com.squareup.sqlbrite.BriteDatabase;

import dagger.Component;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

@Component(modules = {MiaojieAppModule.class, ProviderModule.class, MiaojieProviderConfigModule.class, ActivityBindingModule.class})
@Singleton
public interface MiaojieAppComponent {
    MiaojieApplication inject(MiaojieApplication application);

    Application application();

    Context context();

    Resources resources();

    EventBus eventBus();

    OkHttpClient okHttpClient();

    Retrofit retrofit();

    Gson gson();

    BriteDatabase briteDatabase();

    RxSharedPreferences rxSharedPreferences();
}
