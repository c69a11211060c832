/*
 * Supplies TopicApis by passing the provider's Retrofit into HttpModule.provideTopicApis each time
 * get() runs.
 */
package com.welmerel.voice.di.module;

import com.welmerel.voice.http.api.TopicApis;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideTopicApisFactory implements Factory<TopicApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideTopicApisFactory(HttpModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts only take effect with assertions enabled. Otherwise a null argument is kept
    // and fails on the first get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TopicApis get() {
    // The module is called anew on every get(), and this class holds no instance between calls.
    TopicApis provided = module.provideTopicApis(retrofitProvider.get());
    if (provided == null) {
      // A null TopicApis from the module ends here with a NullPointerException rather than
      // reaching the caller.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TopicApis> create(HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideTopicApisFactory(module, retrofitProvider);
  }
}
