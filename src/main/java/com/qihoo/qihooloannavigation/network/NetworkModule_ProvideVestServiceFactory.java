package com.qihoo.qihooloannavigation.network;

import com.qihoo.qihooloannavigation.appScope.EnvConfig;
import com.qihoo.qihooloannavigation.network.service.VestService;
import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideVestServiceFactory implements Factory<VestService> {
  private final Provider<EnvConfig> configProvider;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<Moshi> moshiProvider;

  public NetworkModule_ProvideVestServiceFactory(Provider<EnvConfig> configProvider, Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider) {
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
    this.moshiProvider = moshiProvider;
  }

  public static NetworkModule_ProvideVestServiceFactory create(Provider<EnvConfig> configProvider, Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider) {
    return new NetworkModule_ProvideVestServiceFactory(configProvider, clientProvider, moshiProvider);
  }

  @Override
  public VestService get() {
    return Preconditions.checkNotNull(
        NetworkModule.provideVestService(configProvider.get(), clientProvider.get(), moshiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
