package com.qihoo.qihooloannavigation.webview.js;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.debug.DebugHelper;
import com.qihoo.qihooloannavigation.network.service.WebViewService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class H5RequestDelegateImpl_MembersInjector implements MembersInjector<H5RequestDelegateImpl> {
  private final Provider<? extends WebViewService> webViewServiceProvider;

  private final Provider<? extends EnvManager> envManagerProvider;

  private final Provider<? extends DebugHelper> debugHelperProvider;

  public H5RequestDelegateImpl_MembersInjector(Provider<? extends WebViewService> webViewServiceProvider, Provider<? extends EnvManager> envManagerProvider, Provider<? extends DebugHelper> debugHelperProvider) {
    this.webViewServiceProvider = webViewServiceProvider;
    this.envManagerProvider = envManagerProvider;
    this.debugHelperProvider = debugHelperProvider;
  }

  @Override
  public void injectMembers(H5RequestDelegateImpl instance) {
    injectWebViewService(instance, webViewServiceProvider.get());
    injectEnvManager(instance, envManagerProvider.get());
    injectDebugHelper(instance, debugHelperProvider.get());
  }

  public static void injectWebViewService(H5RequestDelegateImpl instance, WebViewService webViewService) {
    instance.webViewService = webViewService;
  }

  public static void injectEnvManager(H5RequestDelegateImpl instance, EnvManager envManager) {
    instance.envManager = envManager;
  }

  public static void injectDebugHelper(H5RequestDelegateImpl instance, DebugHelper debugHelper) {
    instance.debugHelper = debugHelper;
  }
}
