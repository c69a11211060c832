/*
 * Supplies VoiceApis by passing the Retrofit from the injected provider to
 * HttpModule.provideVoiceApis on every get().
 */
package com.welmerel.voice.di.module;

import com.welmerel.voice.http.api.VoiceApis;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideVoiceApisFactory implements Factory<VoiceApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideVoiceApisFactory(HttpModule module, Provider<Retrofit> retrofitProvider) {
    // Asserts are checked only with assertions enabled. Otherwise a null argument is stored and
    // fails later in get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VoiceApis get() {
    // Each call repeats both the Retrofit lookup and the module call. This class keeps no
    // instance.
    VoiceApis provided = module.provideVoiceApis(retrofitProvider.get());
    if (provided == null) {
      // A null VoiceApis from the module fails here rather than being handed on.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<VoiceApis> create(HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideVoiceApisFactory(module, retrofitProvider);
  }
}
