/*
 * Builds MiaojieSafeWebChromeClient objects from four providers: a file chooser delegate, a render
 * view, a permission helper and an Activity. The constructor or the static create method only
 * stores the providers. get hands off to newInstance, which asks each provider for one value and
 * passes all four to the client's constructor. Nothing is cached, so each get call builds a new
 * client.
 */
package com.qihoo.qihooloannavigation.activity.safeweb.clients;

import android.app.Activity;

import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.FileChooserDelegate;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MiaojieSafeWebChromeClient_Factory implements Factory<MiaojieSafeWebChromeClient> {
    private final Provider<FileChooserDelegate> chooserDelegateProvider;

    private final Provider<MiaojieRenderView> renderViewProvider;

    private final Provider<IPermissionHelper> permissionHelperProvider;

    private final Provider<Activity> activityProvider;

    public MiaojieSafeWebChromeClient_Factory(Provider<FileChooserDelegate> chooserDelegateProvider, Provider<MiaojieRenderView> renderViewProvider, Provider<IPermissionHelper> permissionHelperProvider, Provider<Activity> activityProvider) {
        this.chooserDelegateProvider = chooserDelegateProvider;
        this.renderViewProvider = renderViewProvider;
        this.permissionHelperProvider = permissionHelperProvider;
        this.activityProvider = activityProvider;
    }

    @Override
    public MiaojieSafeWebChromeClient get() {
        return newInstance();
    }

    public MiaojieSafeWebChromeClient newInstance() {
        // Java evaluates the arguments left to right, so the chooser delegate is fetched first and
        // the Activity last. If one provider throws, the providers after it are never asked and no
        // client is built.
        return new MiaojieSafeWebChromeClient(chooserDelegateProvider.get(),
                renderViewProvider.get(), permissionHelperProvider.get(), activityProvider.get());
    }

    /**
     * Gives the same factory as the constructor given the same four providers. None of them is
     * queried until get or newInstance runs.
     */
    public static MiaojieSafeWebChromeClient_Factory create(Provider<FileChooserDelegate> chooserDelegateProvider, Provider<MiaojieRenderView> renderViewProvider, Provider<IPermissionHelper> permissionHelperProvider, Provider<Activity> activityProvider) {
        return new MiaojieSafeWebChromeClient_Factory(chooserDelegateProvider, renderViewProvider, permissionHelperProvider, activityProvider);
    }
}
