/*
 * Sets the three fields WebFrameJsInterfaceImpl adds itself: its tab container, navigator and view
 * fetcher. injectMembers asks each provider once and writes the fields directly. The static inject
 * methods are also what the bridge's Factory calls after it sets the common and page fields.
 */
package com.qihoo.qihooloannavigation.fragment.webFrame.js;

import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator;
import com.qihoo.qihooloannavigation.fragment.web.WebTabContainer;
import com.qihoo.qihooloannavigation.utils.android.ViewFetcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebFrameJsInterfaceImpl_MembersInjector implements MembersInjector<WebFrameJsInterfaceImpl> {
  private final Provider<? extends WebTabContainer> webFrameContainerProvider;

  private final Provider<? extends MiaojieWebNavigator> navigatorProvider;

  private final Provider<? extends ViewFetcher> viewFetcherProvider;

  public WebFrameJsInterfaceImpl_MembersInjector(Provider<? extends WebTabContainer> webFrameContainerProvider, Provider<? extends MiaojieWebNavigator> navigatorProvider, Provider<? extends ViewFetcher> viewFetcherProvider) {
    this.webFrameContainerProvider = webFrameContainerProvider;
    this.navigatorProvider = navigatorProvider;
    this.viewFetcherProvider = viewFetcherProvider;
  }

  @Override
  public void injectMembers(WebFrameJsInterfaceImpl instance) {
    // Only these three fields are touched, so an instance injected this way alone keeps its env
    // manager and page helpers unset.
    injectWebFrameContainer(instance, webFrameContainerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectViewFetcher(instance, viewFetcherProvider.get());
  }

  /**
   * Writes the field directly, so webFrameContainer, navigator and viewFetcher must stay visible
   * to this package.
   */
  public static void injectWebFrameContainer(WebFrameJsInterfaceImpl instance, WebTabContainer webFrameContainer) {
    instance.webFrameContainer = webFrameContainer;
  }

  public static void injectNavigator(WebFrameJsInterfaceImpl instance, MiaojieWebNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewFetcher(WebFrameJsInterfaceImpl instance, ViewFetcher viewFetcher) {
    instance.viewFetcher = viewFetcher;
  }
}
