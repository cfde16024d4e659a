/*
 * Fills the envManager, vestConfigs and h5ResManager fields of a MiaojieIntroActivity from the
 * three Providers kept by the constructor. injectMembers takes one value from each provider and
 * assigns it through the matching public static setter. Other code can also call those setters
 * directly with values it already has.
 */
package com.qihoo.qihooloannavigation.activity;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs;
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MiaojieIntroActivity_MembersInjector implements MembersInjector<MiaojieIntroActivity> {
  private final Provider<EnvManager> _envManagerProvider;

  private final Provider<IVestConfigs> _vestConfigsProvider;

  private final Provider<H5ResManager> _h5ResManagerProvider;

  public MiaojieIntroActivity_MembersInjector(Provider<EnvManager> _envManagerProvider,
      Provider<IVestConfigs> _vestConfigsProvider, Provider<H5ResManager> _h5ResManagerProvider) {
    this._envManagerProvider = _envManagerProvider;
    this._vestConfigsProvider = _vestConfigsProvider;
    this._h5ResManagerProvider = _h5ResManagerProvider;
  }

  @Override
  public void injectMembers(MiaojieIntroActivity instance) {
    // Fields are set in the fixed order envManager, vestConfigs, h5ResManager, and each provider
    // is asked only when its own field is reached. If one provider throws, the fields after it
    // keep their old values.
    injectEnvManager(instance, _envManagerProvider.get());
    injectVestConfigs(instance, _vestConfigsProvider.get());
    injectH5ResManager(instance, _h5ResManagerProvider.get());
  }

  /**
   * Plain assignment with no null check, so a null value is stored as given.
   */
  public static void injectEnvManager(MiaojieIntroActivity instance, EnvManager envManager) {
    instance.envManager = envManager;
  }

  public static void injectVestConfigs(MiaojieIntroActivity instance, IVestConfigs vestConfigs) {
    instance.vestConfigs = vestConfigs;
  }

  public static void injectH5ResManager(MiaojieIntroActivity instance, H5ResManager h5ResManager) {
    instance.h5ResManager = h5ResManager;
  }
}
