package com.qihoo.qihooloannavigation.activity.miaojieweb.clients;

import android.app.Activity;

import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;
import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new MiaojieWebChromeClient on every get, from six dependencies.
 */
public final class MiaojieWebChromeClient_Factory implements Factory<MiaojieWebChromeClient> {
  private Provider<Activity> activityProvider;

  private Provider<FileChooserDelegate> fileChooserDelegateProvider;

  private Provider<MiaojieRenderView> renderViewProvider;

  private Provider<IPermissionHelper> permissionHelperProvider;

  private Provider<JsPromptDelegate> jsPromptDelegateProvider;

  private Provider<EnvManager> envManagerProvider;

  @Override
  public MiaojieWebChromeClient get() {  
    // Arguments go to the constructor positionally. Their order must match its parameter list
    // exactly.
    return new MiaojieWebChromeClient(activityProvider.get(), fileChooserDelegateProvider.get(), renderViewProvider.get(), permissionHelperProvider.get(), jsPromptDelegateProvider.get(), envManagerProvider.get());
  }
}
