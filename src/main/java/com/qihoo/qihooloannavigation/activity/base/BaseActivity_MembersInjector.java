/*
 * Gives a BaseActivity the DispatchingAndroidInjector<Fragment> it keeps as childFragmentInjector,
 * taken from a Provider each time injectMembers runs.
 */
package com.qihoo.qihooloannavigation.activity.base;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> _fragmentInjectorProvider;

  public BaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> _fragmentInjectorProvider) {
    this._fragmentInjectorProvider = _fragmentInjectorProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectFragmentInjector(instance, _fragmentInjectorProvider.get());
  }

  /**
   * The parameter is called fragmentInjector, while the field written is childFragmentInjector;
   * the value is stored without a null check.
   */
  public static void injectFragmentInjector(BaseActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.childFragmentInjector = fragmentInjector;
  }
}
