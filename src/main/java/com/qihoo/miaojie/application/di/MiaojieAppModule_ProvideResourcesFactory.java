/*
 * Factory that asks MiaojieAppModule for Resources on every get() and does no caching of its own;
 * the component wraps it in DoubleCheck for that.
 */
package com.qihoo.miaojie.application.di;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MiaojieAppModule_ProvideResourcesFactory implements Factory<Resources> {  
  private final MiaojieAppModule module;

  public MiaojieAppModule_ProvideResourcesFactory(MiaojieAppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Resources get() {  
    // A null from provideResources throws NullPointerException with this message instead of
    // reaching the graph.
    return Preconditions.checkNotNull(
        module.provideResources(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Resources> create(MiaojieAppModule module) {  
    return new MiaojieAppModule_ProvideResourcesFactory(module);
  }

  /** Proxies {@link MiaojieAppModule#provideResources()}. */
  public static Resources proxyProvideResources(MiaojieAppModule instance) {  
    // Calls the module directly, so unlike get() it returns a null result unchecked.
    return instance.provideResources();
  }
}
