/*
 * Holds a static setter that writes the intentCreator field of MiaojieActivityManagerImpl
 * directly. MiaojieActivityManagerImpl_Factory calls it right after construction.
 */
package com.qihoo.qihooloannavigation.appScope;

import com.qihoo.qihooloannavigation.sdkInterface.IMoxieIntentCreator;

import dagger.MembersInjector;

public final class MiaojieActivityManagerImpl_MembersInjector implements MembersInjector<MiaojieActivityManagerImpl> {
    @Override
    public void injectMembers(MiaojieActivityManagerImpl instance) {
    }

    public static void injectIntentCreator(MiaojieActivityManagerImpl instance,
                                           IMoxieIntentCreator intentCreator) {
        // Assigns the argument as given, with no null check.
        instance.intentCreator = intentCreator;
    }

}
