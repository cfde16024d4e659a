/*
 * Writes the push manager and theme helper fields of MiaojieWebContainerActivity through two
 * static setters. Each setter assigns its argument directly, so those fields must be visible from
 * this package.
 */
package com.qihoo.qihooloannavigation.activity.webContainer;

import com.qihoo.qihooloannavigation.activity.miaojieweb.WebPagePushManager;
import com.qihoo.qihooloannavigation.utils.WebThemeHelper;

import dagger.MembersInjector;

public final class MiaojieWebContainerActivity_MembersInjector implements MembersInjector<MiaojieWebContainerActivity> {
    @Override
    public void injectMembers(MiaojieWebContainerActivity instance) {
    }


    /**
     * Stores the value as given, null included. Calling it again overwrites the earlier value.
     */
    public static void injectWebPagePushManager(MiaojieWebContainerActivity instance, WebPagePushManager pushManager) {
        instance.pushManager = pushManager;
    }

    public static void injectWebThemeHelper(MiaojieWebContainerActivity instance, WebThemeHelper webThemeHelper) {
        instance.webThemeHelper = webThemeHelper;
    }
}
