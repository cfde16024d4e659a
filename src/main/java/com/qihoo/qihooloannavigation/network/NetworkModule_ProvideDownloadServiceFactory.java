/*
 * Dagger's Factory for DownloadService. It keeps no instance, so each get() asks for a Retrofit
 * and creates the service again.
 */
package com.qihoo.qihooloannavigation.network;

import com.qihoo.qihooloannavigation.network.service.DownloadService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideDownloadServiceFactory implements Factory<DownloadService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideDownloadServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetworkModule_ProvideDownloadServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideDownloadServiceFactory(retrofitProvider);
  }

  @Override
  public DownloadService get() {
    // A null from provideDownloadService becomes a NullPointerException with this message instead
    // of being handed on.
    return Preconditions.checkNotNull(
        NetworkModule.provideDownloadService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
