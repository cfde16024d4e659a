/*
 * Each get() makes a new WebPagePushManagerImpl, passing a Context taken from the provider to its
 * constructor; create only wraps a given Context provider in a new factory.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebPagePushManagerImpl_Factory implements Factory<WebPagePushManagerImpl> {
  private final Provider<Context> contextProvider;

  public WebPagePushManagerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WebPagePushManagerImpl get() {  
    return new WebPagePushManagerImpl(contextProvider.get());
  }

  public static WebPagePushManagerImpl_Factory create(Provider<Context> contextProvider) {    
    return new WebPagePushManagerImpl_Factory(contextProvider);
  }
}
