/*
 * Builds MiaojieActivityManagerImpl with its no-argument constructor, then sets its intent creator
 * field through MiaojieActivityManagerImpl_MembersInjector. get hands off to newInstance, so each
 * call creates a new manager and queries the provider once.
 */
package com.qihoo.qihooloannavigation.appScope;

import com.qihoo.qihooloannavigation.sdkInterface.IMoxieIntentCreator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MiaojieActivityManagerImpl_Factory implements Factory<MiaojieActivityManagerImpl> {
    private final Provider<IMoxieIntentCreator> moxieIntentCreatorProvider;

    public MiaojieActivityManagerImpl_Factory(
            Provider<IMoxieIntentCreator> moxieIntentCreatorProvider) {
        this.moxieIntentCreatorProvider = moxieIntentCreatorProvider;
    }

    @Override
    public MiaojieActivityManagerImpl get() {
        return newInstance();
    }

    public MiaojieActivityManagerImpl newInstance() {
        MiaojieActivityManagerImpl instance = new MiaojieActivityManagerImpl();
        // The intent creator is assigned only after the constructor returns. While the constructor
        // runs, that field is still unset.
        MiaojieActivityManagerImpl_MembersInjector.injectIntentCreator(instance, moxieIntentCreatorProvider.get());
        return instance;
    }

    public static MiaojieActivityManagerImpl_Factory create(
            Provider<IMoxieIntentCreator> moxieIntentCreatorProvider) {
        return new MiaojieActivityManagerImpl_Factory(moxieIntentCreatorProvider);
    }
}
