/*
 * Produces a WebChromeClient by passing six dependencies to provideWebChromeClient on a
 * MiaojieWebFragmentInjectorModule.Companion instance that the factory holds. The dependencies are
 * the activity, file chooser delegate, render view, permission helper, JS prompt delegate and
 * environment manager. The companion and all six providers are fixed at construction. Each get
 * queries every provider once and calls the module method again. A null result is turned into an
 * exception instead of being returned.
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

public final class MiaojieWebFragmentInjectorModule_Companion_ProvideWebChromeClientFactory
    implements Factory<WebChromeClient> {
  /**
   * The module object whose instance method builds the client. It is held as given, not fetched
   * from a provider on each call.
   */
  private final MiaojieWebFragmentInjectorModule.Companion companion;

  private final Provider<Activity> activityProvider;

  private final Provider<FileChooserDelegate> fileChooserDelegateProvider;

  private final Provider<MiaojieRenderView> miaojieRenderViewProvider;

  private final Provider<IPermissionHelper> permissionHelperProvider;

  private final Provider<JsPromptDelegate> jsPromptDelegateProvider;

  private final Provider<EnvManager> envManagerProvider;

  public MiaojieWebFragmentInjectorModule_Companion_ProvideWebChromeClientFactory(MiaojieWebFragmentInjectorModule.Companion companion, Provider<Activity> activityProvider, Provider<FileChooserDelegate> fileChooserDelegateProvider, Provider<MiaojieRenderView> miaojieRenderViewProvider, Provider<IPermissionHelper> permissionHelperProvider, Provider<JsPromptDelegate> jsPromptDelegateProvider, Provider<EnvManager> envManagerProvider) {
    this.companion = companion;
    this.activityProvider = activityProvider;
    this.fileChooserDelegateProvider = fileChooserDelegateProvider;
    this.miaojieRenderViewProvider = miaojieRenderViewProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.jsPromptDelegateProvider = jsPromptDelegateProvider;
    this.envManagerProvider = envManagerProvider;
  }

  @Override
  public WebChromeClient get() {
    // Java evaluates these arguments left to right, so the activity is requested first and the
    // environment manager last. For example, if the render view provider (third) throws, the
    // permission, prompt and environment providers are never called. If provideWebChromeClient
    // returns null, checkNotNull throws a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        companion.provideWebChromeClient(
            activityProvider.get(),
            fileChooserDelegateProvider.get(),
            miaojieRenderViewProvider.get(),
            permissionHelperProvider.get(),
            jsPromptDelegateProvider.get(),
            envManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut that is equivalent to calling the constructor with the same companion and six
   * providers.
   */
  public static MiaojieWebFragmentInjectorModule_Companion_ProvideWebChromeClientFactory create(MiaojieWebFragmentInjectorModule.Companion companion, Provider<Activity> activityProvider, Provider<FileChooserDelegate> fileChooserDelegateProvider, Provider<MiaojieRenderView> miaojieRenderViewProvider, Provider<IPermissionHelper> permissionHelperProvider, Provider<JsPromptDelegate> jsPromptDelegateProvider, Provider<EnvManager> envManagerProvider) {
    return new MiaojieWebFragmentInjectorModule_Companion_ProvideWebChromeClientFactory(companion, activityProvider, fileChooserDelegateProvider, miaojieRenderViewProvider, permissionHelperProvider, jsPromptDelegateProvider, envManagerProvider);
  }
}
