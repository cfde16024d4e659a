/*
 * Builds EnvManagerImpl objects from a Context provider and an EnvSubComponent.Builder provider.
 * get hands off to newInstance, which fetches one value from each and passes both to the
 * constructor. Each call builds a new EnvManagerImpl.
 */
package com.qihoo.qihooloannavigation.appScope;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnvManagerImpl_Factory implements Factory<EnvManagerImpl> {
    private final Provider<Context> contextProvider;

    private final Provider<EnvSubComponent.Builder> subComponentBuilderProvider;

    public EnvManagerImpl_Factory(Provider<Context> contextProvider,
                                  Provider<EnvSubComponent.Builder> subComponentBuilderProvider) {
        this.contextProvider = contextProvider;
        this.subComponentBuilderProvider = subComponentBuilderProvider;
    }

    @Override
    public EnvManagerImpl get() {
        return newInstance();
    }

    public EnvManagerImpl newInstance() {
        // The Context is fetched before the sub-component builder because Java evaluates arguments
        // left to right. If the Context provider throws, the builder provider is never called.
        return new EnvManagerImpl(
            contextProvider.get(),

            subComponentBuilderProvider.get()
        );
    }

    public static EnvManagerImpl_Factory create(Provider<Context> contextProvider,
            Provider<EnvSubComponent.Builder> subComponentBuilderProvider) {

        return new EnvManagerImpl_Factory(contextProvider,

                subComponentBuilderProvider);
    }
}
