/*
 * Creates a MiaojieWebChromeClient through its six-argument constructor. The activity, file
 * chooser delegate, render view, permission helper, JS prompt delegate and environment manager
 * each come from a separate Provider. Unlike the delegate factories, it sets no fields after
 * construction, so everything the client receives is passed in as a constructor argument.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb.clients;

import android.app.Activity;

import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;
import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MiaojieWebChromeClient_Factory implements Factory<MiaojieWebChromeClient> {
  private final Provider<Activity> activityProvider;

  /**
   * Typed by the FileChooserDelegate interface, so the client depends only on that type and
   * receives whatever implementation the provider supplies.
   */
  private final Provider<FileChooserDelegate> fileChooserDelegateProvider;

  private final Provider<MiaojieRenderView> renderViewProvider;

  private final Provider<IPermissionHelper> permissionHelperProvider;

  /**
   * Also typed by an interface, JsPromptDelegate, rather than by a concrete class.
   */
  private final Provider<JsPromptDelegate> jsPromptDelegateProvider;

  private final Provider<EnvManager> envManagerProvider;

  public MiaojieWebChromeClient_Factory(Provider<Activity> activityProvider, Provider<FileChooserDelegate> fileChooserDelegateProvider, Provider<MiaojieRenderView> renderViewProvider, Provider<IPermissionHelper> permissionHelperProvider, Provider<JsPromptDelegate> jsPromptDelegateProvider, Provider<EnvManager> envManagerProvider) {
    this.activityProvider = activityProvider;
    this.fileChooserDelegateProvider = fileChooserDelegateProvider;
    this.renderViewProvider = renderViewProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.jsPromptDelegateProvider = jsPromptDelegateProvider;
    this.envManagerProvider = envManagerProvider;
  }

  @Override
  public MiaojieWebChromeClient get() {  
    // Providers are asked left to right in constructor-parameter order, once each per call. A new
    // client is built every time, while whether its dependencies are shared depends on each
    // provider.
    return new MiaojieWebChromeClient(activityProvider.get(), fileChooserDelegateProvider.get(), renderViewProvider.get(), permissionHelperProvider.get(), jsPromptDelegateProvider.get(), envManagerProvider.get());
  }

  /**
   * Only stores the six providers in a new factory; no dependency is fetched until get() runs.
   */
  public static MiaojieWebChromeClient_Factory create(Provider<Activity> activityProvider, Provider<FileChooserDelegate> fileChooserDelegateProvider, Provider<MiaojieRenderView> renderViewProvider, Provider<IPermissionHelper> permissionHelperProvider, Provider<JsPromptDelegate> jsPromptDelegateProvider, Provider<EnvManager> envManagerProvider) {
    return new MiaojieWebChromeClient_Factory(activityProvider, fileChooserDelegateProvider, renderViewProvider, permissionHelperProvider, jsPromptDelegateProvider, envManagerProvider);
  }
}
