/*
 * Builds RetrofitHelper instances from eight Providers, one per API area. The providers are stored
 * once at construction, and each get() call pulls one value from every provider and passes them to
 * a new RetrofitHelper in the order its constructor expects.
 */
package com.welmerel.voice.http;

import com.welmerel.voice.http.api.ActivityApis;
import com.welmerel.voice.http.api.CommonApis;
import com.welmerel.voice.http.api.LoginApis;
import com.welmerel.voice.http.api.MessageApis;
import com.welmerel.voice.http.api.RelationApis;
import com.welmerel.voice.http.api.TopicApis;
import com.welmerel.voice.http.api.UserApis;
import com.welmerel.voice.http.api.VoiceApis;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitHelper_Factory implements Factory<RetrofitHelper> {
  /**
   * Each provider feeds the constructor argument of the same position; followApisProvider supplies
   * the RelationApis instance.
   */
  private final Provider<LoginApis> loginApisProvider;

  private final Provider<ActivityApis> activityApisProvider;

  private final Provider<UserApis> userApisProvider;

  private final Provider<CommonApis> commonApisProvider;

  private final Provider<VoiceApis> voiceApisProvider;

  private final Provider<MessageApis> messageApisProvider;

  private final Provider<RelationApis> followApisProvider;

  private final Provider<TopicApis> topicApisProvider;

  public RetrofitHelper_Factory(
      Provider<LoginApis> loginApisProvider,
      Provider<ActivityApis> activityApisProvider,
      Provider<UserApis> userApisProvider,
      Provider<CommonApis> commonApisProvider,
      Provider<VoiceApis> voiceApisProvider,
      Provider<MessageApis> messageApisProvider,
      Provider<RelationApis> followApisProvider,
      Provider<TopicApis> topicApisProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later at get().
    assert loginApisProvider != null;
    this.loginApisProvider = loginApisProvider;
    assert activityApisProvider != null;
    this.activityApisProvider = activityApisProvider;
    assert userApisProvider != null;
    this.userApisProvider = userApisProvider;
    assert commonApisProvider != null;
    this.commonApisProvider = commonApisProvider;
    assert voiceApisProvider != null;
    this.voiceApisProvider = voiceApisProvider;
    assert messageApisProvider != null;
    this.messageApisProvider = messageApisProvider;
    assert followApisProvider != null;
    this.followApisProvider = followApisProvider;
    assert topicApisProvider != null;
    this.topicApisProvider = topicApisProvider;
  }

  @Override
  public RetrofitHelper get() {
    // Builds a fresh RetrofitHelper on each call, with no caching here, so any sharing of one
    // instance depends on the providers or on the caller.
    return new RetrofitHelper(
        loginApisProvider.get(),
        activityApisProvider.get(),
        userApisProvider.get(),
        commonApisProvider.get(),
        voiceApisProvider.get(),
        messageApisProvider.get(),
        followApisProvider.get(),
        topicApisProvider.get());
  }

  /**
   * Static entry point that just wraps the eight providers in a new factory; the argument order
   * must match the constructor.
   */
  public static Factory<RetrofitHelper> create(
      Provider<LoginApis> loginApisProvider,
      Provider<ActivityApis> activityApisProvider,
      Provider<UserApis> userApisProvider,
      Provider<CommonApis> commonApisProvider,
      Provider<VoiceApis> voiceApisProvider,
      Provider<MessageApis> messageApisProvider,
      Provider<RelationApis> followApisProvider,
      Provider<TopicApis> topicApisProvider) {
    return new RetrofitHelper_Factory(
        loginApisProvider,
        activityApisProvider,
        userApisProvider,
        commonApisProvider,
        voiceApisProvider,
        messageApisProvider,
        followApisProvider,
        topicApisProvider);
  }
}
