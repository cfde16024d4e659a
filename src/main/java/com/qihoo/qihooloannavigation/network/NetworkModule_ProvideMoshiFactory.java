/*
 * Factory for the shared Moshi. It needs no inputs and keeps nothing, so each get() builds a new
 * Moshi.
 */
package com.qihoo.qihooloannavigation.network;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideMoshiFactory implements Factory<Moshi> {
  public NetworkModule_ProvideMoshiFactory() {
  }

  public static NetworkModule_ProvideMoshiFactory create() {
    return new NetworkModule_ProvideMoshiFactory();
  }

  @Override
  public Moshi get() {
    // A null from provideMoshi throws NullPointerException here rather than reaching a caller.
    return Preconditions.checkNotNull(
        NetworkModule.provideMoshi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
