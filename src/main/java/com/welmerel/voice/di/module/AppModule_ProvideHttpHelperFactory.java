/*
 * Dagger factory that takes a RetrofitHelper from its provider and passes it to
 * AppModule.provideHttpHelper, refusing null. Its provider is unscoped, so every get builds a new
 * RetrofitHelper. DaggerAppComponent's scoped wrapper limits that to one.
 */
package com.welmerel.voice.di.module;

import com.welmerel.voice.http.IHttpHelper;
import com.welmerel.voice.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideHttpHelperFactory implements Factory<IHttpHelper> {
  private final AppModule module;

  private final Provider<RetrofitHelper> helperProvider;

  public AppModule_ProvideHttpHelperFactory(AppModule module, Provider<RetrofitHelper> helperProvider) {
    assert module != null;
    this.module = module;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  @Override
  public IHttpHelper get() {
    IHttpHelper provided = module.provideHttpHelper(helperProvider.get());
    // A null from the module fails with NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IHttpHelper> create(AppModule module, Provider<RetrofitHelper> helperProvider) {
    return new AppModule_ProvideHttpHelperFactory(module, helperProvider);
  }
}
