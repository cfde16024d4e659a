package com.qihoo.qihooloannavigation.network;

import com.qihoo.qihooloannavigation.network.service.StatisticService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideStatisticServiceFactory implements Factory<StatisticService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideStatisticServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetworkModule_ProvideStatisticServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideStatisticServiceFactory(retrofitProvider);
  }

  @Override
  public StatisticService get() {
    return Preconditions.checkNotNull(
        NetworkModule.provideStatisticService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
