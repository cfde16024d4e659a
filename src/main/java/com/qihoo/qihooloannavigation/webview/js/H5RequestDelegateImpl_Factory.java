package com.qihoo.qihooloannavigation.webview.js;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.debug.DebugHelper;
import com.qihoo.qihooloannavigation.network.service.WebViewService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class H5RequestDelegateImpl_Factory implements Factory<H5RequestDelegateImpl> {
  private final Provider<? extends WebViewService> webViewServiceProvider;

  private final Provider<? extends EnvManager> envManagerProvider;

  private final Provider<? extends DebugHelper> debugHelperProvider;

  public H5RequestDelegateImpl_Factory(Provider<? extends WebViewService> webViewServiceProvider, Provider<? extends EnvManager> envManagerProvider, Provider<? extends DebugHelper> debugHelperProvider) {
    this.webViewServiceProvider = webViewServiceProvider;
    this.envManagerProvider = envManagerProvider;
    this.debugHelperProvider = debugHelperProvider;
  }

  @Override
  public H5RequestDelegateImpl get() {
    H5RequestDelegateImpl instance = new H5RequestDelegateImpl();
    H5RequestDelegateImpl_MembersInjector.injectWebViewService(instance, webViewServiceProvider.get());
    H5RequestDelegateImpl_MembersInjector.injectEnvManager(instance, envManagerProvider.get());
    H5RequestDelegateImpl_MembersInjector.injectDebugHelper(instance, debugHelperProvider.get());
    return instance;
  }

  public static H5RequestDelegateImpl_Factory create(Provider<? extends WebViewService> webViewServiceProvider, Provider<? extends EnvManager> envManagerProvider, Provider<? extends DebugHelper> debugHelperProvider) {
    return new H5RequestDelegateImpl_Factory(webViewServiceProvider, envManagerProvider, debugHelperProvider);
  }
}
