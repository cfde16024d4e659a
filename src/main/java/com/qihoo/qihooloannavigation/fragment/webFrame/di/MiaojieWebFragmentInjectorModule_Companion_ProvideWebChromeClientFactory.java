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

/**
 * Delegates to provideWebChromeClient on the module's companion field, unlike the variant that
 * calls the static module method.
 */
public final class MiaojieWebFragmentInjectorModule_Companion_ProvideWebChromeClientFactory
    implements Factory<WebChromeClient> {
  private MiaojieWebFragmentInjectorModule.Companion companion;

  private Provider<Activity> activityProvider;

  private Provider<FileChooserDelegate> fileChooserDelegateProvider;

  private Provider<MiaojieRenderView> miaojieRenderViewProvider;

  private Provider<IPermissionHelper> permissionHelperProvider;

  private Provider<JsPromptDelegate> jsPromptDelegateProvider;

  private Provider<EnvManager> envManagerProvider;

  @Override
  public WebChromeClient get() {
    // The providers are invoked in parameter order before the companion method runs. A null result
    // throws NullPointerException with the message below.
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
}
