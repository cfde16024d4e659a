/*
 * Builds the WebChromeClient for MiaojieSafeWebActivity by calling the static
 * provideWebChromeClient on MiaojieSafeActivityInjectorModule with a FileChooserDelegate, a
 * MiaojieRenderView, an IPermissionHelper and the activity, each taken from its own provider. It
 * matches the Companion variant in inputs and order but keeps no module instance. create and the
 * constructor therefore take just the four providers.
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

public final class MiaojieSafeActivityInjectorModule_ProvideWebChromeClientFactory implements Factory {
  private final Provider<FileChooserDelegate> fileChooserDelegate;

  private final Provider<MiaojieRenderView> renderView;

  private final Provider<IPermissionHelper> permissionHelper;

  private final Provider<MiaojieSafeWebActivity> activity;

  public MiaojieSafeActivityInjectorModule_ProvideWebChromeClientFactory(Provider<FileChooserDelegate> fileChooserDelegate, Provider<MiaojieRenderView> renderView, Provider<IPermissionHelper> permissionHelper, Provider<MiaojieSafeWebActivity> activity) {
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
   * All four providers are read once per call, in the static method's parameter order, before that
   * method runs. Nothing is cached between calls, and a null client triggers a
   * NullPointerException with the message below.
   */
  public WebChromeClient provideWebChromeClient() {
    return Preconditions.checkNotNull(
        MiaojieSafeActivityInjectorModule.provideWebChromeClient(
            fileChooserDelegate.get(),
            renderView.get(),
            permissionHelper.get(),
            activity.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory on every call, built around the providers passed in.
   */
  public static MiaojieSafeActivityInjectorModule_ProvideWebChromeClientFactory create(
      Provider<FileChooserDelegate> fileChooserDelegate,
      Provider<MiaojieRenderView> renderView,
      Provider<IPermissionHelper> permissionHelper,
      Provider<MiaojieSafeWebActivity> activity) {
    return new MiaojieSafeActivityInjectorModule_ProvideWebChromeClientFactory(
        fileChooserDelegate,
        renderView,
        permissionHelper,
        activity);
  }
}
