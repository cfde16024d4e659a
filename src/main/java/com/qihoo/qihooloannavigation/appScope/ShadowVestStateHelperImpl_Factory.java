/*
 * Builds ShadowVestStateHelperImpl objects by passing the Context from its provider to the
 * constructor. Each get call creates a new helper.
 */
package com.qihoo.qihooloannavigation.appScope;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShadowVestStateHelperImpl_Factory implements Factory<ShadowVestStateHelperImpl> {
    private final Provider<Context> contextProvider;

    public ShadowVestStateHelperImpl_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ShadowVestStateHelperImpl get() {
        return newInstance();
    }

    public ShadowVestStateHelperImpl newInstance() {
        // The Context is fetched at this point, not when the factory is created, so a provider
        // that fails only fails here.
        return new ShadowVestStateHelperImpl(contextProvider.get());
    }

    public static ShadowVestStateHelperImpl_Factory create(Provider<Context> contextProvider) {
        return new ShadowVestStateHelperImpl_Factory(contextProvider);
    }
}
