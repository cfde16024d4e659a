/*
 * Static setters for the six injected fields of MiaojieWebNavigatorImpl.
 * MiaojieWebNavigatorImpl_Factory calls all of them after the no-argument constructor. Each writes
 * its argument straight into the like-named field, null included, which requires those fields to
 * be visible from this package.
 */
package com.qihoo.qihooloannavigation.appScope;

import android.content.Context;

import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.utils.AbTestHelper;
import com.qihoo.qihooloannavigation.utils.WebThemeHelper;

import dagger.MembersInjector;

public final class MiaojieWebNavigatorImpl_MembersInjector implements MembersInjector<MiaojieWebNavigatorImpl> {
    @Override
    public void injectMembers(MiaojieWebNavigatorImpl instance) {
    }

    public static void injectContext(MiaojieWebNavigatorImpl instance, Context context) {
        instance.context = context;
    }

    /**
     * Like each setter here, it can be called again later, and the last value written wins.
     */
    public static void injectEnvManager(MiaojieWebNavigatorImpl instance, EnvManager envManager) {
        instance.envManager = envManager;
    }

    public static void injectActivityManager(MiaojieWebNavigatorImpl instance, MiaojieActivityManager activityManager) {
        instance.activityManager = activityManager;
    }

    public static void injectPermissionHelper(MiaojieWebNavigatorImpl instance, IPermissionHelper permissionHelper) {
        instance.permissionHelper = permissionHelper;
    }

    public static void injectAbTestHelper(MiaojieWebNavigatorImpl instance, AbTestHelper abTestHelper) {
        instance.abTestHelper = abTestHelper;
    }

    public static void injectWebThemeHelper(MiaojieWebNavigatorImpl instance, WebThemeHelper webThemeHelper) {
        instance.webThemeHelper = webThemeHelper;
    }
}
