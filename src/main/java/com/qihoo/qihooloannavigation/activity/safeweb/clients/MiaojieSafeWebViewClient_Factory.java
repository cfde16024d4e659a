/*
 * Builds MiaojieSafeWebViewClient objects from providers of a URL-loading delegate, a render view
 * and a SafeWebStatistic. get hands off to newInstance, which takes one value from each provider
 * and passes them to the client's constructor. Each call builds a new client.
 */
package com.qihoo.qihooloannavigation.activity.safeweb.clients;

import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.ShouldOverrideUrlLoadingDelegate;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;
import com.qihoo.qihooloannavigation.statistic.SafeWebStatistic;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MiaojieSafeWebViewClient_Factory implements Factory<MiaojieSafeWebViewClient> {
    private final Provider<ShouldOverrideUrlLoadingDelegate> urlLoadingDelegateProvider;
    private final Provider<MiaojieRenderView> renderViewProvider;
    private final Provider<SafeWebStatistic> statisticProvider;

    public MiaojieSafeWebViewClient_Factory(Provider<ShouldOverrideUrlLoadingDelegate> urlLoadingDelegateProvider, Provider<MiaojieRenderView> renderViewProvider, Provider<SafeWebStatistic> statisticProvider) {
        this.urlLoadingDelegateProvider = urlLoadingDelegateProvider;
        this.renderViewProvider = renderViewProvider;
        this.statisticProvider = statisticProvider;
    }

    @Override
    public MiaojieSafeWebViewClient get() {
        return newInstance();
    }

    public MiaojieSafeWebViewClient newInstance() {
        // The arguments are fetched in constructor order: delegate, render view, statistic. If a
        // provider throws, the providers after it are not asked.
        return new MiaojieSafeWebViewClient(urlLoadingDelegateProvider.get(), renderViewProvider.get(), statisticProvider.get());
    }

    public static MiaojieSafeWebViewClient_Factory create(Provider<ShouldOverrideUrlLoadingDelegate> urlLoadingDelegateProvider, Provider<MiaojieRenderView> renderViewProvider, Provider<SafeWebStatistic> statisticProvider) {
        // Only wraps the three providers. They are first queried when get or newInstance runs.
        return new MiaojieSafeWebViewClient_Factory(urlLoadingDelegateProvider, renderViewProvider, statisticProvider);
    }
}
