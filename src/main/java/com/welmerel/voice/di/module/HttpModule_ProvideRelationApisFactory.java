/*
 * Supplies RelationApis by calling HttpModule.provideRelationApis with the Retrofit that the
 * provider returns each time get() is called.
 */
package com.welmerel.voice.di.module;

import com.welmerel.voice.http.api.RelationApis;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideRelationApisFactory implements Factory<RelationApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideRelationApisFactory(HttpModule module, Provider<Retrofit> retrofitProvider) {
    // These checks run only when assertions are enabled, so in a normal run a null argument is not
    // rejected at construction.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RelationApis get() {
    // Retrofit comes from the provider at call time rather than at construction. This keeps
    // building the factory cheap and defers work until a RelationApis is needed.
    RelationApis provided = module.provideRelationApis(retrofitProvider.get());
    if (provided == null) {
      // A null return from the module is reported here at once instead of spreading to the caller.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RelationApis> create(HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideRelationApisFactory(module, retrofitProvider);
  }
}
