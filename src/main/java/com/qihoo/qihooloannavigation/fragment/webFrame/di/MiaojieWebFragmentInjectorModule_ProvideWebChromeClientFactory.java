/*
 * Produces a WebChromeClient by calling the static provideWebChromeClient on
 * MiaojieWebFragmentInjectorModule. It passes an activity, file chooser delegate, render view,
 * permission helper, JS prompt delegate and environment manager. Unlike the Companion variant, it
 * holds no module instance, only the six providers given at construction. Every get queries each
 * provider once and builds a new result through the module method.
 */
package com.qihoo.qihooloannavigation.fragment.webFrame.di;

import android.app.Activity;
import android.webkit.WebChromeClient;

import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.FileChooserDelegate;
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.JsPromptDelegate;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;
import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MiaojieWebFragmentInjectorModule_ProvideWebChromeClientFactory
    implements Factory<WebChromeClient> {
  /**
   * The six provider fields keep constructor order, which is also the order the arguments are
   * passed to the module method in get.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<FileChooserDelegate> fileChooserDelegateProvider;

  private final Provider<MiaojieRenderView> miaojieRenderViewProvider;

  private final Provider<IPermissionHelper> permissionHelperProvider;

  private final Provider<JsPromptDelegate> jsPromptDelegateProvider;

  private final Provider<EnvManager> envManagerProvider;

  public MiaojieWebFragmentInjectorModule_ProvideWebChromeClientFactory(
      Provider<Activity> activityProvider,
      Provider<FileChooserDelegate> fileChooserDelegateProvider,
      Provider<MiaojieRenderView> miaojieRenderViewProvider,
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<JsPromptDelegate> jsPromptDelegateProvider,
      Provider<EnvManager> envManagerProvider) {
    this.activityProvider = activityProvider;
    this.fileChooserDelegateProvider = fileChooserDelegateProvider;
    this.miaojieRenderViewProvider = miaojieRenderViewProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.jsPromptDelegateProvider = jsPromptDelegateProvider;
    this.envManagerProvider = envManagerProvider;
  }

  @Override
  public WebChromeClient get() {
    // Providers are asked left to right, from the activity to the environment manager. If one
    // throws, the ones after it are skipped and no client is built. A null from the module method
    // makes checkNotNull throw a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        MiaojieWebFragmentInjectorModule.provideWebChromeClient(
            activityProvider.get(),
            fileChooserDelegateProvider.get(),
            miaojieRenderViewProvider.get(),
            permissionHelperProvider.get(),
            jsPromptDelegateProvider.get(),
            envManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut that passes the six providers through to the constructor in the same order.
   */
  public static MiaojieWebFragmentInjectorModule_ProvideWebChromeClientFactory create(
      Provider<Activity> activityProvider,
      Provider<FileChooserDelegate> fileChooserDelegateProvider,
      Provider<MiaojieRenderView> miaojieRenderViewProvider,
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<JsPromptDelegate> jsPromptDelegateProvider,
      Provider<EnvManager> envManagerProvider) {
    return new MiaojieWebFragmentInjectorModule_ProvideWebChromeClientFactory(
        activityProvider,
        fileChooserDelegateProvider,
        miaojieRenderViewProvider,
        permissionHelperProvider,
        jsPromptDelegateProvider,
        envManagerProvider);
  }
}
