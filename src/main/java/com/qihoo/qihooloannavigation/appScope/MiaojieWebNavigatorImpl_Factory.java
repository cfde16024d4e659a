/*
 * Builds MiaojieWebNavigatorImpl objects with a no-argument constructor, then fills six fields
 * from providers: activity manager, Context, A/B test helper, environment manager, web theme
 * helper and permission helper. newInstance routes each value through
 * MiaojieWebNavigatorImpl_MembersInjector. get hands off to newInstance, so each call yields a new
 * navigator with freshly fetched dependencies.
 */
package com.qihoo.qihooloannavigation.appScope;

import android.content.Context;

import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.utils.AbTestHelper;
import com.qihoo.qihooloannavigation.utils.WebThemeHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MiaojieWebNavigatorImpl_Factory implements Factory<MiaojieWebNavigatorImpl> {
    /**
     * The field holds a provider for the MiaojieActivityManager type rather than a concrete
     * implementation. What it returns depends on how that type is bound.
     */
    private final Provider<MiaojieActivityManager> activityManagerProvider;

    private final Provider<Context> contextProvider;

    private final Provider<AbTestHelper> abTestHelperProvider;

    private final Provider<EnvManager> envManagerProvider;

    private final Provider<WebThemeHelper> webThemeHelperProvider;

    private final Provider<IPermissionHelper> permissionHelperProvider;

    /**
     * Stores the six providers without querying any. Values are fetched only inside newInstance.
     */
    public MiaojieWebNavigatorImpl_Factory(Provider<MiaojieActivityManager> activityManagerProvider,
                                           Provider<Context> contextProvider,
                                           Provider<AbTestHelper> abTestHelperProvider,
                                           Provider<EnvManager> envManagerProvider,
                                           Provider<WebThemeHelper> webThemeHelperProvider,
                                           Provider<IPermissionHelper> permissionHelperProvider) {
        this.activityManagerProvider = activityManagerProvider;
        this.contextProvider = contextProvider;
        this.abTestHelperProvider = abTestHelperProvider;
        this.envManagerProvider = envManagerProvider;
        this.webThemeHelperProvider = webThemeHelperProvider;
        this.permissionHelperProvider = permissionHelperProvider;
    }

    @Override
    public MiaojieWebNavigatorImpl get() {
        return newInstance();
    }

    public MiaojieWebNavigatorImpl newInstance() {
        // Nothing is passed to the constructor. All six dependencies arrive later as field writes,
        // so the constructor runs while they are still unset.
        MiaojieWebNavigatorImpl instance = new MiaojieWebNavigatorImpl();
        // The fields are set in this fixed order, each provider queried just before its setter. If
        // one throws, the later fields stay unset and the instance is dropped.
        MiaojieWebNavigatorImpl_MembersInjector.injectActivityManager(instance, activityManagerProvider.get());
        MiaojieWebNavigatorImpl_MembersInjector.injectContext(instance, contextProvider.get());
        MiaojieWebNavigatorImpl_MembersInjector.injectAbTestHelper(instance, abTestHelperProvider.get());
        MiaojieWebNavigatorImpl_MembersInjector.injectEnvManager(instance, envManagerProvider.get());
        MiaojieWebNavigatorImpl_MembersInjector.injectWebThemeHelper(instance, webThemeHelperProvider.get());
        MiaojieWebNavigatorImpl_MembersInjector.injectPermissionHelper(instance, permissionHelperProvider.get());
        // Returned only after all six fields are written.
        return instance;
    }

    /**
     * Takes the same parameter list as the constructor. It builds a factory without touching the
     * providers.
     */
    public static MiaojieWebNavigatorImpl_Factory create(Provider<MiaojieActivityManager> activityManagerProvider,
                                                         Provider<Context> contextProvider,
                                                         Provider<AbTestHelper> abTestHelperProvider,
                                                         Provider<EnvManager> envManagerProvider,
                                                         Provider<WebThemeHelper> webThemeHelperProvider,
                                                         Provider<IPermissionHelper> permissionHelperProvider) {
        return new MiaojieWebNavigatorImpl_Factory(activityManagerProvider,
                contextProvider,
                abTestHelperProvider,
                envManagerProvider,
                webThemeHelperProvider,
                permissionHelperProvider);
    }
}
