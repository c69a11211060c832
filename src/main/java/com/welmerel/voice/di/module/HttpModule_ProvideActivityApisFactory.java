/*
 * Supplies ActivityApis by asking HttpModule to build it from whatever Retrofit the retrofit
 * provider yields at the moment of each get().
 */
package com.welmerel.voice.di.module;

import com.welmerel.voice.http.api.ActivityApis;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideActivityApisFactory implements Factory<ActivityApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideActivityApisFactory(HttpModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts are checked only when assertions are enabled. Otherwise a null argument is
    // stored silently and only fails once get() dereferences it.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ActivityApis get() {
    // Each call fetches Retrofit again and runs the module method again. This class keeps no
    // instance, so any sharing depends on the module or the provider.
    ActivityApis provided = module.provideActivityApis(retrofitProvider.get());
    if (provided == null) {
      // A null from the module is turned into an immediate exception here, so it cannot reach the
      // injected field.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ActivityApis> create(HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideActivityApisFactory(module, retrofitProvider);
  }
}
