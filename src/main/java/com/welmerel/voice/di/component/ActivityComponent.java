/*
 * Per-screen Dagger graph with two sources: the AppComponent dependency and ActivityModule, which
 * supplies the host Activity. Bindings marked @ActivityScope are cached for the life of one
 * component instance. BaseActivity.getActivityComponent builds a component, and each screen's
 * initInject calls the inject overload for its own class. That call fills the screen's @Inject
 * fields, including mPresenter. Because a new component is built per call, nothing scoped here is
 * shared between screens or between two injections of the same screen.
 */
package com.welmerel.voice.di.component;

import android.app.Activity;

import com.welmerel.voice.di.module.ActivityModule;
import com.welmerel.voice.di.scope.ActivityScope;
import com.welmerel.voice.ui.activity.NewEventActivity;
import com.welmerel.voice.ui.activity.detail.EventDetailActivity;
import com.welmerel.voice.ui.activity.detail.profile.PlayerProfileActivity;
import com.welmerel.voice.ui.activity.join.JoinEventActivity;
import com.welmerel.voice.ui.activity.pk.EventPkActivity;
import com.welmerel.voice.ui.activity.rank.RankListActivity;
import com.welmerel.voice.ui.login.LoginActivity;
import com.welmerel.voice.ui.login.countryCode.CountryCodeActivity;
import com.welmerel.voice.ui.login.register.RegisterActivity;
import com.welmerel.voice.ui.login.welcome.WelcomeActivity;
import com.welmerel.voice.ui.main.comment.VoteCommentActivity;
import com.welmerel.voice.ui.main.commentdetails.CommentDetailsActivity;
import com.welmerel.voice.ui.main.detail.VoteDetailActivity;
import com.welmerel.voice.ui.main.detail.at.AtSelectActivity;
import com.welmerel.voice.ui.main.home.HomeActivity;
import com.welmerel.voice.ui.main.publish.VotePublishActivity;
import com.welmerel.voice.ui.main.release.ReleaseVoteActivity;
import com.welmerel.voice.ui.main.topic.TopicActivity;
import com.welmerel.voice.ui.main.voicedetails.VoiceDetailsActivity;
import com.welmerel.voice.ui.mine.avatar.AvatarActivity;
import com.welmerel.voice.ui.mine.edit.EditUserActivity;
import com.welmerel.voice.ui.mine.follow.FollowActivity;
import com.welmerel.voice.ui.mine.inform.InformActivity;
import com.welmerel.voice.ui.mine.message.detail.MessageDetailActivity;
import com.welmerel.voice.ui.mine.message.system.SystemMessageActivity;
import com.welmerel.voice.ui.mine.setting.MessageManager.MessageManagerActivity;
import com.welmerel.voice.ui.mine.setting.SettingActivity;
import com.welmerel.voice.ui.mine.setting.account.AccountActivity;
import com.welmerel.voice.ui.mine.setting.account.changeNewPhone.ChangePhoneActivity;
import com.welmerel.voice.ui.mine.setting.account.testOldPhone.TestOldPhoneActivity;
import com.welmerel.voice.ui.mine.setting.feedback.FeedbackActivity;
import com.welmerel.voice.ui.mine.shield.ShieldActivity;
import com.welmerel.voice.ui.publish.VoicePublishActivity;
import com.welmerel.voice.ui.publish.topic.ChooseTopicActivity;
import com.welmerel.voice.ui.search.SearchActivity;
import com.welmerel.voice.ui.searchvoice.SearchVoiceActivity;
import com.welmerel.voice.ui.splash.SplashActivity;
import com.welmerel.voice.wxapi.WXEntryActivity;

import dagger.Component;

/**
 * One inject method per screen; the DataManager comes from the AppComponent dependency.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    Activity getActivity();

    void inject(SplashActivity activity);

    void inject(NewEventActivity activity);

    void inject(VotePublishActivity activity);

    void inject(VoteCommentActivity activity);

    void inject(VoteDetailActivity activity);

    void inject(LoginActivity activity);

    void inject(RegisterActivity activity);

    void inject(EventDetailActivity activity);

    void inject(RankListActivity activity);

    void inject(PlayerProfileActivity activity);

    void inject(JoinEventActivity activity);

    void inject(SettingActivity activity);

    void inject(EventPkActivity activity);

    void inject(AvatarActivity activity);

    /**
     * Injected like any other screen, so it gets a new component and a new presenter on every
     * getActivityComponent call.
     */
    void inject(WXEntryActivity activity);

    void inject(SystemMessageActivity activity);

    void inject(SearchActivity activity);

    void inject(FeedbackActivity activity);

    void inject(EditUserActivity activity);

    void inject(FollowActivity activity);

    void inject(HomeActivity activity);

    void inject(TopicActivity activity);

    void inject(ReleaseVoteActivity activity);

    void inject(AtSelectActivity activity);

    void inject(WelcomeActivity activity);

    void inject(ShieldActivity activity);

    void inject(InformActivity activity);

    void inject(CountryCodeActivity activity);

    void inject(VoicePublishActivity activity);

    void inject(ChooseTopicActivity activity);

    void inject(AccountActivity activity);

    void inject(TestOldPhoneActivity activity);

    void inject(ChangePhoneActivity activity);

    void inject(VoiceDetailsActivity activity);

    void inject(CommentDetailsActivity activity);

    void inject(MessageManagerActivity activity);

    void inject(MessageDetailActivity activity);

    /**
     * A new screen needs its own overload here before its initInject can call inject(this).
     * Without one, the call matches no method and the build fails.
     */
    void inject(SearchVoiceActivity activity);

}
