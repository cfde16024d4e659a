/*
 * Dagger's Factory for ResourceService. It keeps no instance, so each get() asks for a Retrofit
 * and creates the service again.
 */
package com.qihoo.qihooloannavigation.network;

import com.qihoo.qihooloannavigation.network.service.ResourceService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideResourceServiceFactory implements Factory<ResourceService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideResourceServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetworkModule_ProvideResourceServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideResourceServiceFactory(retrofitProvider);
  }

  @Override
  public ResourceService get() {
    // A null from provideResourceService becomes a NullPointerException with this message instead
    // of being handed on.
    return Preconditions.checkNotNull(
        NetworkModule.provideResourceService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
