package com.qihoo.qihooloannavigation.network;

import com.qihoo.qihooloannavigation.network.service.WebViewService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideWebViewServiceFactory implements Factory<WebViewService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideWebViewServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetworkModule_ProvideWebViewServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideWebViewServiceFactory(retrofitProvider);
  }

  @Override
  public WebViewService get() {
    return Preconditions.checkNotNull(
        NetworkModule.provideWebViewService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
