/*
 * Dagger's Factory for CommonService. It keeps no instance, so each get() asks for a Retrofit and
 * creates the service again.
 */
package com.qihoo.qihooloannavigation.network;

import com.qihoo.qihooloannavigation.network.service.CommonService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideCommonServiceFactory implements Factory<CommonService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCommonServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetworkModule_ProvideCommonServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCommonServiceFactory(retrofitProvider);
  }

  @Override
  public CommonService get() {
    // A null from provideCommonService becomes a NullPointerException with this message instead of
    // being handed on.
    return Preconditions.checkNotNull(
        NetworkModule.provideCommonService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
