package com.qihoo.qihooloannavigation.statistic;

import android.content.Context;

import dagger.MembersInjector;

public final class PhonePersonalInfoHelperImpl_MembersInjector implements MembersInjector<PhonePersonalInfoHelperImpl> {
  /**
   * Direct field write. The context field must stay package-visible.
   */
  public static void injectContext(PhonePersonalInfoHelperImpl instance, Context context) {
    instance.context = context;
  }
}
