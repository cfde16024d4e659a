/*
 * Writes the Context into WebThemeHelperImpl's field. injectMembers is empty, so only the static
 * setter fills it.
 */
package com.qihoo.qihooloannavigation.utils;

import android.content.Context;

import dagger.MembersInjector;

public final class WebThemeHelperImpl_MembersInjector implements MembersInjector<WebThemeHelperImpl> {
  @Override
  public void injectMembers(WebThemeHelperImpl instance) {
  }

  public static void injectContext(WebThemeHelperImpl instance, Context context) {
    instance.context = context;
  }
}
