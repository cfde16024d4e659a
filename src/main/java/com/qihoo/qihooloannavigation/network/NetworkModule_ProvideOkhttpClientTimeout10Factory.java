/*
 * Factory for the 10 s client. Each get() reads the configs and builds a new OkHttpClient from a
 * fresh builder, with its own connection pool and dispatcher.
 */
package com.qihoo.qihooloannavigation.network;

import com.qihoo.qihooloannavigation.appScope.MiaojieConfigs;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideOkhttpClientTimeout10Factory implements Factory<OkHttpClient> {
  /**
   * Its isDebugMode is read on every get(), so the Stetho interceptor follows the configs current
   * at that call.
   */
  private final Provider<MiaojieConfigs> configsProvider;

  public NetworkModule_ProvideOkhttpClientTimeout10Factory(Provider<MiaojieConfigs> configsProvider) {
    this.configsProvider = configsProvider;
  }

  public static NetworkModule_ProvideOkhttpClientTimeout10Factory create(Provider<MiaojieConfigs> configsProvider) {
    return new NetworkModule_ProvideOkhttpClientTimeout10Factory(configsProvider);
  }

  @Override
  public OkHttpClient get() {
    // A null client throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        NetworkModule.provideOkhttpClientTimeout10(configsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
