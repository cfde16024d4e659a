package com.qihoo.qihooloannavigation.activity.safeweb;

import android.webkit.WebChromeClient;

import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity;
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.FileChooserDelegate;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a WebChromeClient through the module's companion from a file chooser delegate, a render
 * view, a permission helper and the activity.
 */
public final class MiaojieSafeActivityInjectorModule_Companion_ProvideWebChromeClientFactory implements Factory {
  private MiaojieSafeActivityInjectorModule.Companion module;

  private Provider<FileChooserDelegate> fileChooserDelegate;

  private Provider<MiaojieRenderView> renderView;

  private Provider<IPermissionHelper> permissionHelper;

  private Provider<MiaojieSafeWebActivity> activity;

  @Override
  public Object get() {
    return provideWebChromeClient();
  }

  /**
   * Java evaluates arguments left to right, so the providers run in the order shown. That order
   * must match the companion method's parameters. A null result throws NullPointerException.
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
}
