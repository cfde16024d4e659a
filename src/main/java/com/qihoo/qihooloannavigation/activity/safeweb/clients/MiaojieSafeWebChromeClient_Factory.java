package com.qihoo.qihooloannavigation.activity.safeweb.clients;

import android.app.Activity;

import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.FileChooserDelegate;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a MiaojieSafeWebChromeClient from four providers and asks each of them again on every
 * get().
 */
public final class MiaojieSafeWebChromeClient_Factory implements Factory<MiaojieSafeWebChromeClient> {
    private Provider<FileChooserDelegate> chooserDelegateProvider;

    private Provider<MiaojieRenderView> renderViewProvider;

    private Provider<IPermissionHelper> permissionHelperProvider;

    private Provider<Activity> activityProvider;


    @Override
    public MiaojieSafeWebChromeClient get() {
        return newInstance();
    }

    /**
     * Arguments follow the client constructor's order: chooser delegate, render view, permission
     * helper, activity.
     */
    public MiaojieSafeWebChromeClient newInstance() {
        return new MiaojieSafeWebChromeClient(chooserDelegateProvider.get(),
                renderViewProvider.get(), permissionHelperProvider.get(), activityProvider.get());
    }
}
