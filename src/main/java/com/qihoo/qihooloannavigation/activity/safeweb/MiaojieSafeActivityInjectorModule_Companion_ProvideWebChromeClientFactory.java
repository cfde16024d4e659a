/*
 * Builds the WebChromeClient for MiaojieSafeWebActivity from four inputs, each taken from its own
 * provider and passed to the module's Companion object: a FileChooserDelegate, a
 * MiaojieRenderView, an IPermissionHelper and the activity itself. The providers are stored at
 * construction and read afresh on every get. Each call therefore builds a new client unless the
 * Companion or a provider reuses objects. create and the constructor take the same arguments in
 * the same order.
 */
package com.qihoo.qihooloannavigation.activity.safeweb;

import android.webkit.WebChromeClient;

import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity;
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.FileChooserDelegate;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MiaojieSafeActivityInjectorModule_Companion_ProvideWebChromeClientFactory implements Factory {
  private final MiaojieSafeActivityInjectorModule.Companion module;

  private final Provider<FileChooserDelegate> fileChooserDelegate;

  private final Provider<MiaojieRenderView> renderView;

  private final Provider<IPermissionHelper> permissionHelper;

  private final Provider<MiaojieSafeWebActivity> activity;

  public MiaojieSafeActivityInjectorModule_Companion_ProvideWebChromeClientFactory(MiaojieSafeActivityInjectorModule.Companion module, Provider<FileChooserDelegate> fileChooserDelegate, Provider<MiaojieRenderView> renderView, Provider<IPermissionHelper> permissionHelper, Provider<MiaojieSafeWebActivity> activity) {
    this.module = module;
    this.fileChooserDelegate = fileChooserDelegate;
    this.renderView = renderView;
    this.permissionHelper = permissionHelper;
    this.activity = activity;
  }

  @Override
  public Object get() {
    return provideWebChromeClient();
  }

  /**
   * Each provider's get runs once per call, in argument order, before the Companion method runs. A
   * provider that throws stops the build, and a null result from the Companion raises a
   * NullPointerException with the message below.
   */
  public WebChromeClient provideWebChromeClient() {
    return Preconditions.checkNotNull(
        module.provideWebChromeClient(
            fileChooserDelegate.get(),
            renderView.get(),
            permissionHelper.get(),
            activity.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MiaojieSafeActivityInjectorModule_Companion_ProvideWebChromeClientFactory create(MiaojieSafeActivityInjectorModule.Companion module, Provider<FileChooserDelegate> fileChooserDelegate, Provider<MiaojieRenderView> renderView, Provider<IPermissionHelper> permissionHelper, Provider<MiaojieSafeWebActivity> activity) {
    return new MiaojieSafeActivityInjectorModule_Companion_ProvideWebChromeClientFactory(module, fileChooserDelegate, renderView, permissionHelper, activity);
  }
}
