/*
 * A single static setter assigns a WebThemeHelper to the webThemeHelper field of a
 * MiaojieWebFrameContainerFragment, without checking the value.
 */
package com.qihoo.qihooloannavigation.fragment.frameContainer;

import com.qihoo.qihooloannavigation.utils.WebThemeHelper;

import dagger.MembersInjector;

public final class MiaojieWebFrameContainerFragment_MembersInjector
    implements MembersInjector<MiaojieWebFrameContainerFragment> {
  @Override
  public void injectMembers(MiaojieWebFrameContainerFragment instance) {
  }

  public static void injectWebThemeHelper(
      MiaojieWebFrameContainerFragment instance, WebThemeHelper webThemeHelper) {
    instance.webThemeHelper = webThemeHelper;
  }
}
