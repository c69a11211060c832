/*
 * Hand-wired application graph behind AppComponent. Builder.build checks the modules, and
 * initialize then chains factories: preferences, then Retrofit, then the eight API services, then
 * RetrofitHelper, HttpHelper and DataManager. Nothing is constructed until getDataManager is first
 * called. Each later call returns the same cached DataManager, whose helpers share the one
 * PreferencesHelper and Retrofit.
 */
package com.welmerel.voice.di.component;

import com.welmerel.voice.di.module.AppModule;
import com.welmerel.voice.di.module.AppModule_ProvideDataManagerFactory;
import com.welmerel.voice.di.module.AppModule_ProvideHttpHelperFactory;
import com.welmerel.voice.di.module.AppModule_ProvidePreferencesHelperFactory;
import com.welmerel.voice.di.module.HttpModule;
import com.welmerel.voice.di.module.HttpModule_ProvideActivityApisFactory;
import com.welmerel.voice.di.module.HttpModule_ProvideCommonApisFactory;
import com.welmerel.voice.di.module.HttpModule_ProvideLoginApisFactory;
import com.welmerel.voice.di.module.HttpModule_ProvideMessageApisFactory;
import com.welmerel.voice.di.module.HttpModule_ProvideRelationApisFactory;
import com.welmerel.voice.di.module.HttpModule_ProvideRetrofitFactory;
import com.welmerel.voice.di.module.HttpModule_ProvideTopicApisFactory;
import com.welmerel.voice.di.module.HttpModule_ProvideUserApisFactory;
import com.welmerel.voice.di.module.HttpModule_ProvideVoiceApisFactory;
import com.welmerel.voice.http.IHttpHelper;
import com.welmerel.voice.http.RetrofitHelper;
import com.welmerel.voice.http.RetrofitHelper_Factory;
import com.welmerel.voice.http.api.ActivityApis;
import com.welmerel.voice.http.api.CommonApis;
import com.welmerel.voice.http.api.LoginApis;
import com.welmerel.voice.http.api.MessageApis;
import com.welmerel.voice.http.api.RelationApis;
import com.welmerel.voice.http.api.TopicApis;
import com.welmerel.voice.http.api.UserApis;
import com.welmerel.voice.http.api.VoiceApis;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.prefs.ImplPreferencesHelper_Factory;
import com.welmerel.voice.model.prefs.PreferencesHelper;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Application graph. Every @Singleton binding is wrapped in ScopedProvider, so one Retrofit, one
 * set of API services, one PreferencesHelper and one DataManager exist per component.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Scoped providers cache their first result for this component's lifetime.
   * retrofitHelperProvider is the only field that is not wrapped.
   */
  private Provider<PreferencesHelper> providePreferencesHelperProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<LoginApis> provideLoginApisProvider;

  private Provider<ActivityApis> provideActivityApisProvider;

  private Provider<UserApis> provideUserApisProvider;

  private Provider<CommonApis> provideCommonApisProvider;

  private Provider<VoiceApis> provideVoiceApisProvider;

  private Provider<MessageApis> provideMessageApisProvider;

  private Provider<RelationApis> provideRelationApisProvider;

  private Provider<TopicApis> provideTopicApisProvider;

  private Provider<RetrofitHelper> retrofitHelperProvider;

  private Provider<IHttpHelper> provideHttpHelperProvider;

  private Provider<DataManager> provideDataManagerProvider;

  /**
   * Private: instances come only from Builder.build, after the modules have been checked.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each provider is built from providers assigned above it, so moving a line up
   * would hand a still-null field to its factory.
   */
  private void initialize(final Builder builder) {
    // Comes first because the Retrofit cookie interceptor and the DataManager both take this same
    // cached instance.
    this.providePreferencesHelperProvider = ScopedProvider.create(AppModule_ProvidePreferencesHelperFactory.create(builder.appModule, ImplPreferencesHelper_Factory.create()));
    // One Retrofit backs all eight API services below.
    this.provideRetrofitProvider = ScopedProvider.create(HttpModule_ProvideRetrofitFactory.create(builder.httpModule, providePreferencesHelperProvider));
    this.provideLoginApisProvider = ScopedProvider.create(HttpModule_ProvideLoginApisFactory.create(builder.httpModule, provideRetrofitProvider));
    this.provideActivityApisProvider = ScopedProvider.create(HttpModule_ProvideActivityApisFactory.create(builder.httpModule, provideRetrofitProvider));
    this.provideUserApisProvider = ScopedProvider.create(HttpModule_ProvideUserApisFactory.create(builder.httpModule, provideRetrofitProvider));
    this.provideCommonApisProvider = ScopedProvider.create(HttpModule_ProvideCommonApisFactory.create(builder.httpModule, provideRetrofitProvider));
    this.provideVoiceApisProvider = ScopedProvider.create(HttpModule_ProvideVoiceApisFactory.create(builder.httpModule, provideRetrofitProvider));
    this.provideMessageApisProvider = ScopedProvider.create(HttpModule_ProvideMessageApisFactory.create(builder.httpModule, provideRetrofitProvider));
    this.provideRelationApisProvider = ScopedProvider.create(HttpModule_ProvideRelationApisFactory.create(builder.httpModule, provideRetrofitProvider));
    this.provideTopicApisProvider = ScopedProvider.create(HttpModule_ProvideTopicApisFactory.create(builder.httpModule, provideRetrofitProvider));
    // Not scoped, so each get builds a RetrofitHelper. Its only consumer here is the scoped
    // HttpHelper provider, so one is built per component.
    this.retrofitHelperProvider = RetrofitHelper_Factory.create(provideLoginApisProvider, provideActivityApisProvider, provideUserApisProvider, provideCommonApisProvider, provideVoiceApisProvider, provideMessageApisProvider, provideRelationApisProvider, provideTopicApisProvider);
    this.provideHttpHelperProvider = ScopedProvider.create(AppModule_ProvideHttpHelperFactory.create(builder.appModule, retrofitHelperProvider));
    this.provideDataManagerProvider = ScopedProvider.create(AppModule_ProvideDataManagerFactory.create(builder.appModule, provideHttpHelperProvider, providePreferencesHelperProvider));
  }

  @Override
  public DataManager getDataManager() {
    // The first call builds the chain on demand: HttpHelper, RetrofitHelper, the API services,
    // Retrofit (which reads Constants.BASE_URL), PreferencesHelper, then DataManager. Later calls
    // return the cached result.
    return provideDataManagerProvider.get();
  }

  /**
   * appModule is required. httpModule has a no-arg constructor, so build() makes one if none
   * was set.
   */
  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {
    }

    public AppComponent build() {
      // AppModule has no default, so a missing one fails at build rather than at first use.
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      // HttpModule needs no arguments, so one is made when omitted.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Null is rejected when set rather than deferred to build.
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      if (httpModule == null) {
        throw new NullPointerException("httpModule");
      }
      this.httpModule = httpModule;
      return this;
    }
  }
}
