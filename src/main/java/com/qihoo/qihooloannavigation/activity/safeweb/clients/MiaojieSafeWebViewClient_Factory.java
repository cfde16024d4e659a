package com.qihoo.qihooloannavigation.activity.safeweb.clients;

import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.ShouldOverrideUrlLoadingDelegate;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;
import com.qihoo.qihooloannavigation.statistic.SafeWebStatistic;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a MiaojieSafeWebViewClient. No instance is cached here, so every get() returns a new
 * client.
 */
public final class MiaojieSafeWebViewClient_Factory implements Factory<MiaojieSafeWebViewClient> {
    private Provider<ShouldOverrideUrlLoadingDelegate> urlLoadingDelegateProvider;
    private Provider<MiaojieRenderView> renderViewProvider;
    private Provider<SafeWebStatistic> statisticProvider;


    @Override
    public MiaojieSafeWebViewClient get() {
        return newInstance();
    }

    public MiaojieSafeWebViewClient newInstance() {
        // Argument order must match the client constructor: URL-loading delegate, render view,
        // statistic.
        return new MiaojieSafeWebViewClient(urlLoadingDelegateProvider.get(), renderViewProvider.get(), statisticProvider.get());
    }
}
