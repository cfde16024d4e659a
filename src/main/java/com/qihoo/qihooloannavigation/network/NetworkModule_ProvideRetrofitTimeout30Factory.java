/*
 * Factory for the 30 s Retrofit. Every get() asks all three providers, config first, then client,
 * then Moshi, and builds a new Retrofit on that base URL.
 */
package com.qihoo.qihooloannavigation.network;

import com.qihoo.qihooloannavigation.appScope.EnvConfig;
import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideRetrofitTimeout30Factory implements Factory<Retrofit> {
  private final Provider<EnvConfig> configProvider;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<Moshi> moshiProvider;

  public NetworkModule_ProvideRetrofitTimeout30Factory(Provider<EnvConfig> configProvider, Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider) {
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
    this.moshiProvider = moshiProvider;
  }

  public static NetworkModule_ProvideRetrofitTimeout30Factory create(Provider<EnvConfig> configProvider, Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider) {
    return new NetworkModule_ProvideRetrofitTimeout30Factory(configProvider, clientProvider, moshiProvider);
  }

  @Override
  public Retrofit get() {
    // A base URL that Retrofit rejects throws IllegalArgumentException from the builder, before
    // checkNotNull is reached.
    return Preconditions.checkNotNull(
        NetworkModule.provideRetrofitTimeout30(configProvider.get(), clientProvider.get(), moshiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
