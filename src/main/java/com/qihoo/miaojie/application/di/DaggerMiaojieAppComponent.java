/*
 * Dagger-generated implementation of the app component. The Builder collects the modules, build()
 * creates the component, and the constructor's initialize wires every provider once, in dependency
 * order, from config providers up to the objects built from them. App-wide objects sit behind
 * DoubleCheck, so each is made on first request and then shared, and the accessor methods just
 * read those providers. Two nested builder/impl pairs create per-activity subcomponents. A map
 * from activity class to builder provider is handed to MiaojieApplication through inject, so a
 * caller can pick the right subcomponent for an activity.
 */
package com.qihoo.miaojie.application.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.google.gson.Gson;
import com.qihoo.miaojie.activity.webview.JsUrlGenerator;
import com.qihoo.miaojie.activity.webview.MiaojieDIWebViewActivity;
import com.qihoo.miaojie.activity.webview.MiaojieDIWebViewActivityComponent;
import com.qihoo.miaojie.activity.webview.MiaojieDIWebViewActivityComponent_MiaojieActivityModule_ProvideJsPromptHandlerFactory;
import com.qihoo.miaojie.activity.webview.MiaojieDIWebViewActivityComponent_MiaojieActivityModule_ProvideJsUrlGeneratorFactory;
import com.qihoo.miaojie.activity.webview.MiaojieDIWebViewActivityComponent_MiaojieActivityModule_ProvideShouldInterceptRequestDelegateFactory;
import com.qihoo.miaojie.activity.webview.MiaojieDIWebViewActivityComponent_MiaojieActivityModule_ProvideUrlRedirectorFactory;
import com.qihoo.miaojie.activity.webview.MiaojieDIWebViewActivity_MembersInjector;
import com.qihoo.miaojie.activity.webview.SafeWebViewActivity;
import com.qihoo.miaojie.activity.webview.SafeWebViewActivityComponent;
import com.qihoo.miaojie.activity.webview.SafeWebViewActivityComponent_SafeActivityModule_ProvideJsPromptHandlerFactory;
import com.qihoo.miaojie.activity.webview.SafeWebViewActivityComponent_SafeActivityModule_ProvideShouldOverrideUrlLoadingDelegateFactory;
import com.qihoo.miaojie.activity.webview.SafeWebViewActivityComponent_SafeActivityModule_ProvideUrlRedirectorFactory;
import com.qihoo.miaojie.activity.webview.SafeWebViewActivity_MembersInjector;
import com.qihoo.miaojie.application.DbOpenHelper;
import com.qihoo.miaojie.application.DbOpenHelper_Factory;
import com.qihoo.miaojie.base.MiaojieApplication;
import com.qihoo.miaojie.base.MiaojieApplication_MembersInjector;
import com.qihoo.tjhybrid_android.base.mvp.di.ActivityComponentBuilder;
import com.qihoo.tjhybrid_android.di.configs.BriteDbConfig;
import com.qihoo.tjhybrid_android.di.configs.EventBusConfig;
import com.qihoo.tjhybrid_android.di.configs.HttpClientConfig;
import com.qihoo.tjhybrid_android.di.configs.ProviderModule;
import com.qihoo.tjhybrid_android.di.configs.ProviderModule_ProvideBriteDbFactory;
import com.qihoo.tjhybrid_android.di.configs.ProviderModule_ProvideEventBusFactory;
import com.qihoo.tjhybrid_android.di.configs.ProviderModule_ProvideGsonFactory;
import com.qihoo.tjhybrid_android.di.configs.ProviderModule_ProvideHttpClientFactory;
import com.qihoo.tjhybrid_android.di.configs.ProviderModule_ProvideRetrofitFactory;
import com.qihoo.tjhybrid_android.di.configs.ProviderModule_ProvideRxSharedPreferencesFactory;
import com.qihoo.tjhybrid_android.di.configs.RetrofitConfig;
import com.qihoo.tjhybrid_android.di.configs.SharedPreferenceConfig;
import com.qihoo.tjhybrid_android.webview.TJBaseWebView;
import com.qihoo.tjhybrid_android.webview.TJJsPromptHandler;
import com.qihoo.tjhybrid_android.webview.UrlRedirector;
import com.squareup.sqlbrite.BriteDatabase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MapProviderFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

public final class DaggerMiaojieAppComponent implements MiaojieAppComponent {
  /**
   * Unscoped provider that yields a new subcomponent builder on every get(), so each activity
   * injection starts from a fresh builder.
   */
  private Provider<MiaojieDIWebViewActivityComponent.Builder> miaojieDIWebViewActivityComponentBuilderProvider;

  private Provider<SafeWebViewActivityComponent.Builder> safeWebViewActivityComponentBuilderProvider;

  /**
   * Same provider object as the typed field above, held under the shared ActivityComponentBuilder
   * type so it can go into the class-keyed map.
   */
  private Provider<ActivityComponentBuilder> miaojieDIWebViewActivityComponentBuilderProvider2;

  private Provider<ActivityComponentBuilder> safeWebViewActivityComponentBuilderProvider2;

  /**
   * Map with one entry per activity class (two here) whose values are the builder providers;
   * MiaojieApplication receives it through inject.
   */
  private Provider<Map<Class<? extends Activity>, Provider<ActivityComponentBuilder>>> mapOfClassOfAndProviderOfActivityComponentBuilderProvider;

  private MembersInjector<MiaojieApplication> miaojieApplicationMembersInjector;

  private Provider<Application> provideApplicationProvider;

  private Provider<Context> provideContextProvider;

  private Provider<Resources> provideResourcesProvider;

  private Provider<EventBusConfig> provideEventBusConfigProvider;

  private Provider<EventBus> provideEventBusProvider;

  private Provider<HttpClientConfig> provideHttpClientConfigProvider;

  private Provider<OkHttpClient> provideHttpClientProvider;

  private Provider<RetrofitConfig> provideRestConfigProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<DbOpenHelper> dbOpenHelperProvider;

  private Provider<BriteDbConfig> provideBriteDbConfigProvider;

  private Provider<BriteDatabase> provideBriteDbProvider;

  private Provider<SharedPreferenceConfig> provideSharedPreferenceConfigProvider;

  private Provider<RxSharedPreferences> provideRxSharedPreferencesProvider;

  /**
   * Construction is private; only Builder.build reaches it, after the required module has been
   * checked.
   */
  private DaggerMiaojieAppComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Runs once from the constructor. Assignment order matters because each factory captures the
   * provider references passed to it at creation.
   */
  private void initialize(final Builder builder) {
    // Not wrapped in DoubleCheck: every get() builds a new
    // MiaojieDIWebViewActivityComponentBuilder with no module set yet.
    this.miaojieDIWebViewActivityComponentBuilderProvider = new Factory<MiaojieDIWebViewActivityComponent.Builder>(){
        @Override
        public MiaojieDIWebViewActivityComponent.Builder get() {
          return new MiaojieDIWebViewActivityComponentBuilder();
        }
      };
    // Raw cast that reuses the same provider under the map's value type; with generic erasure the
    // object itself is unchanged.
    this.miaojieDIWebViewActivityComponentBuilderProvider2 = (Provider) miaojieDIWebViewActivityComponentBuilderProvider;
    this.safeWebViewActivityComponentBuilderProvider = new Factory<SafeWebViewActivityComponent.Builder>(){
        @Override
        public SafeWebViewActivityComponent.Builder get() {
          return new SafeWebViewActivityComponentBuilder();
        }
      };
    this.safeWebViewActivityComponentBuilderProvider2 = (Provider) safeWebViewActivityComponentBuilderProvider;
    // builder(2) sizes the map for exactly the two entries put next. The map holds providers, not
    // built builders, so no subcomponent builder exists until a caller calls get() on an entry.
    this.mapOfClassOfAndProviderOfActivityComponentBuilderProvider = MapProviderFactory.<Class<? extends Activity>, ActivityComponentBuilder>builder(2).put(MiaojieDIWebViewActivity.class, miaojieDIWebViewActivityComponentBuilderProvider2).put(SafeWebViewActivity.class, safeWebViewActivityComponentBuilderProvider2).build();
    // Created after the map so the injector captures a non-null map provider.
    this.miaojieApplicationMembersInjector = MiaojieApplication_MembersInjector.create(mapOfClassOfAndProviderOfActivityComponentBuilderProvider);
    // DoubleCheck caches the first value from the module factory and returns it on every later
    // get(), making each app-level binding a single instance per component.
    this.provideApplicationProvider = DoubleCheck.provider(MiaojieAppModule_ProvideApplicationFactory.create(builder.miaojieAppModule));
    this.provideContextProvider = DoubleCheck.provider(MiaojieAppModule_ProvideContextFactory.create(builder.miaojieAppModule));
    this.provideResourcesProvider = DoubleCheck.provider(MiaojieAppModule_ProvideResourcesFactory.create(builder.miaojieAppModule));
    this.provideEventBusConfigProvider = DoubleCheck.provider(MiaojieProviderConfigModule_ProvideEventBusConfigFactory.create(builder.miaojieProviderConfigModule));
    // The EventBus factory captures provideEventBusConfigProvider, which is assigned one line
    // above; swapping these two lines would hand it null.
    this.provideEventBusProvider = DoubleCheck.provider(ProviderModule_ProvideEventBusFactory.create(builder.providerModule, provideEventBusConfigProvider));
    this.provideHttpClientConfigProvider = DoubleCheck.provider(MiaojieProviderConfigModule_ProvideHttpClientConfigFactory.create(builder.miaojieProviderConfigModule));
    this.provideHttpClientProvider = DoubleCheck.provider(ProviderModule_ProvideHttpClientFactory.create(builder.providerModule, provideHttpClientConfigProvider));
    this.provideRestConfigProvider = DoubleCheck.provider(MiaojieProviderConfigModule_ProvideRestConfigFactory.create(builder.miaojieProviderConfigModule));
    this.provideGsonProvider = DoubleCheck.provider(ProviderModule_ProvideGsonFactory.create(builder.providerModule));
    // The first retrofit() call also builds the rest config, OkHttpClient and Gson through these
    // cached providers, so later okHttpClient() or gson() calls return those same instances.
    this.provideRetrofitProvider = DoubleCheck.provider(ProviderModule_ProvideRetrofitFactory.create(builder.providerModule, provideRestConfigProvider, provideHttpClientProvider, provideGsonProvider));
    // DbOpenHelper is built by its own constructor factory with the app Context; the no-op members
    // injector means no fields are injected into it afterwards.
    this.dbOpenHelperProvider = DoubleCheck.provider(DbOpenHelper_Factory.create(MembersInjectors.<DbOpenHelper>noOp(), provideContextProvider));
    // Database chain: Context, then DbOpenHelper, then BriteDbConfig, then BriteDatabase. Each
    // link is cached, so the chain is built only on the first briteDatabase() call.
    this.provideBriteDbConfigProvider = DoubleCheck.provider(MiaojieProviderConfigModule_ProvideBriteDbConfigFactory.create(builder.miaojieProviderConfigModule, dbOpenHelperProvider));
    this.provideBriteDbProvider = DoubleCheck.provider(ProviderModule_ProvideBriteDbFactory.create(builder.providerModule, provideBriteDbConfigProvider));
    this.provideSharedPreferenceConfigProvider = DoubleCheck.provider(MiaojieProviderConfigModule_ProvideSharedPreferenceConfigFactory.create(builder.miaojieProviderConfigModule));
    // Shares the same cached Context provider that the database helper uses.
    this.provideRxSharedPreferencesProvider = DoubleCheck.provider(ProviderModule_ProvideRxSharedPreferencesFactory.create(builder.providerModule, provideContextProvider, provideSharedPreferenceConfigProvider));
  }

  @Override
  public MiaojieApplication inject(MiaojieApplication application) {  
    // Fills the application's injected members, including the activity-builder map, and returns
    // the same instance for chaining.
    miaojieApplicationMembersInjector.injectMembers(application);
    return application;
  }

  @Override
  public Application application() {  
    // Every accessor below only delegates to a DoubleCheck provider, so repeated calls on one
    // component return the same object; a component built separately holds its own copies.
    return provideApplicationProvider.get();
  }

  @Override
  public Context context() {  
    return provideContextProvider.get();
  }

  @Override
  public Resources resources() {  
    return provideResourcesProvider.get();
  }

  @Override
  public EventBus eventBus() {  
    return provideEventBusProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {  
    return provideHttpClientProvider.get();
  }

  @Override
  public Retrofit retrofit() {  
    return provideRetrofitProvider.get();
  }

  @Override
  public Gson gson() {  
    return provideGsonProvider.get();
  }

  @Override
  public BriteDatabase briteDatabase() {  
    return provideBriteDbProvider.get();
  }

  @Override
  public RxSharedPreferences rxSharedPreferences() {  
    return provideRxSharedPreferencesProvider.get();
  }

  /**
   * Collects the modules before the component exists; each setter rejects null through
   * checkNotNull and returns this for chaining.
   */
  public static final class Builder {
    private MiaojieAppModule miaojieAppModule;

    private ProviderModule providerModule;

    private MiaojieProviderConfigModule miaojieProviderConfigModule;

    private Builder() {  
    }

    public MiaojieAppComponent build() {  
      // MiaojieAppModule is required because it is built around the Application; calling build()
      // without it throws IllegalStateException naming the module.
      if (miaojieAppModule == null) {
        throw new IllegalStateException(MiaojieAppModule.class.getCanonicalName() + " must be set");
      }
      // The two config modules are created here when unset, so leaving them out does not fail the
      // build.
      if (miaojieProviderConfigModule == null) {
        this.miaojieProviderConfigModule = new MiaojieProviderConfigModule();
      }
      if (providerModule == null) {
        this.providerModule = new ProviderModule();
      }
      // The builder passes itself in, and the modules are read once during initialize, so setting
      // them after build() has no effect on that component.
      return new DaggerMiaojieAppComponent(this);
    }

    public Builder miaojieAppModule(MiaojieAppModule miaojieAppModule) {  
      this.miaojieAppModule = Preconditions.checkNotNull(miaojieAppModule);
      return this;
    }

    public Builder providerModule(ProviderModule providerModule) {  
      this.providerModule = Preconditions.checkNotNull(providerModule);
      return this;
    }

    public Builder miaojieProviderConfigModule(MiaojieProviderConfigModule miaojieProviderConfigModule) {  
      this.miaojieProviderConfigModule = Preconditions.checkNotNull(miaojieProviderConfigModule);
      return this;
    }
  }

  /**
   * Per-activity subcomponent for MiaojieDIWebViewActivity: four module-backed providers, each
   * cached per subcomponent instance, feed one members injector.
   */
  private final class MiaojieDIWebViewActivityComponentImpl implements MiaojieDIWebViewActivityComponent {
    private Provider<UrlRedirector> provideUrlRedirectorProvider;

    private Provider<TJJsPromptHandler> provideJsPromptHandlerProvider;

    private Provider<JsUrlGenerator> provideJsUrlGeneratorProvider;

    private Provider<TJBaseWebView.ShouldInterceptRequestDelegate> provideShouldInterceptRequestDelegateProvider;

    private MembersInjector<MiaojieDIWebViewActivity> miaojieDIWebViewActivityMembersInjector;

    private MiaojieDIWebViewActivityComponentImpl(MiaojieDIWebViewActivityComponentBuilder builder) {  
      assert builder != null;
      initialize(builder);
    }

    private void initialize(final MiaojieDIWebViewActivityComponentBuilder builder) {
      // DoubleCheck here is scoped to this subcomponent object, so two activities built through
      // separate builders get separate redirectors, prompt handlers and so on.
      this.provideUrlRedirectorProvider = DoubleCheck.provider(MiaojieDIWebViewActivityComponent_MiaojieActivityModule_ProvideUrlRedirectorFactory.create(builder.miaojieActivityModule));
      this.provideJsPromptHandlerProvider = DoubleCheck.provider(MiaojieDIWebViewActivityComponent_MiaojieActivityModule_ProvideJsPromptHandlerFactory.create(builder.miaojieActivityModule));
      this.provideJsUrlGeneratorProvider = DoubleCheck.provider(MiaojieDIWebViewActivityComponent_MiaojieActivityModule_ProvideJsUrlGeneratorFactory.create(builder.miaojieActivityModule));
      this.provideShouldInterceptRequestDelegateProvider = DoubleCheck.provider(MiaojieDIWebViewActivityComponent_MiaojieActivityModule_ProvideShouldInterceptRequestDelegateFactory.create(builder.miaojieActivityModule));
      // The injector is created last, after all four providers exist, because it captures their
      // references.
      this.miaojieDIWebViewActivityMembersInjector = MiaojieDIWebViewActivity_MembersInjector.create(provideUrlRedirectorProvider, provideJsPromptHandlerProvider, provideJsUrlGeneratorProvider, provideShouldInterceptRequestDelegateProvider);
    }

    @Override
    public void injectMembers(MiaojieDIWebViewActivity instance) {  
      miaojieDIWebViewActivityMembersInjector.injectMembers(instance);
    }
  }

  /**
   * Non-static inner builder returned by the outer provider; it holds the activity module until
   * build().
   */
  private final class MiaojieDIWebViewActivityComponentBuilder implements MiaojieDIWebViewActivityComponent.Builder {
    private MiaojieDIWebViewActivityComponent.MiaojieActivityModule miaojieActivityModule;

    private MiaojieDIWebViewActivityComponentBuilder() {  
    }

    @Override
    public MiaojieDIWebViewActivityComponent build() {  
      // The activity module has no default: build() throws IllegalStateException unless
      // activityModule was called first.
      if (miaojieActivityModule == null) {
        throw new IllegalStateException(MiaojieDIWebViewActivityComponent.MiaojieActivityModule.class.getCanonicalName() + " must be set");
      }
      // Each build() returns a fresh subcomponent, so its cached providers are not shared with
      // earlier activities.
      return new MiaojieDIWebViewActivityComponentImpl(this);
    }

    @Override
    public MiaojieDIWebViewActivityComponentBuilder activityModule(MiaojieDIWebViewActivityComponent.MiaojieActivityModule activityModule) {  
      // checkNotNull makes a null module fail at this call rather than later at build().
      this.miaojieActivityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  }

  /**
   * Same pattern for SafeWebViewActivity, with three providers and a URL-loading delegate in place
   * of the request-intercept delegate and URL generator.
   */
  private final class SafeWebViewActivityComponentImpl implements SafeWebViewActivityComponent {
    private Provider<UrlRedirector> provideUrlRedirectorProvider;

    private Provider<TJJsPromptHandler> provideJsPromptHandlerProvider;

    private Provider<TJBaseWebView.ShouldOverrideUrlLoadingDelegate> provideShouldOverrideUrlLoadingDelegateProvider;

    private MembersInjector<SafeWebViewActivity> safeWebViewActivityMembersInjector;

    private SafeWebViewActivityComponentImpl(SafeWebViewActivityComponentBuilder builder) {  
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SafeWebViewActivityComponentBuilder builder) {
      // Each provider is cached per subcomponent, so each module factory runs at most once for
      // this instance.
      this.provideUrlRedirectorProvider = DoubleCheck.provider(SafeWebViewActivityComponent_SafeActivityModule_ProvideUrlRedirectorFactory.create(builder.safeActivityModule));
      this.provideJsPromptHandlerProvider = DoubleCheck.provider(SafeWebViewActivityComponent_SafeActivityModule_ProvideJsPromptHandlerFactory.create(builder.safeActivityModule));
      this.provideShouldOverrideUrlLoadingDelegateProvider = DoubleCheck.provider(SafeWebViewActivityComponent_SafeActivityModule_ProvideShouldOverrideUrlLoadingDelegateFactory.create(builder.safeActivityModule));
      // Built after its three providers so it captures non-null references.
      this.safeWebViewActivityMembersInjector = SafeWebViewActivity_MembersInjector.create(provideUrlRedirectorProvider, provideJsPromptHandlerProvider, provideShouldOverrideUrlLoadingDelegateProvider);
    }

    @Override
    public void injectMembers(SafeWebViewActivity instance) {  
      safeWebViewActivityMembersInjector.injectMembers(instance);
    }
  }

  private final class SafeWebViewActivityComponentBuilder implements SafeWebViewActivityComponent.Builder {
    private SafeWebViewActivityComponent.SafeActivityModule safeActivityModule;

    private SafeWebViewActivityComponentBuilder() {  
    }

    @Override
    public SafeWebViewActivityComponent build() {  
      // As with the other builder, a missing SafeActivityModule throws IllegalStateException
      // naming the module class.
      if (safeActivityModule == null) {
        throw new IllegalStateException(SafeWebViewActivityComponent.SafeActivityModule.class.getCanonicalName() + " must be set");
      }
      return new SafeWebViewActivityComponentImpl(this);
    }

    @Override
    public SafeWebViewActivityComponentBuilder activityModule(SafeWebViewActivityComponent.SafeActivityModule activityModule) {  
      // Rejects null immediately through checkNotNull and returns this builder for chaining.
      this.safeActivityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  }
}
