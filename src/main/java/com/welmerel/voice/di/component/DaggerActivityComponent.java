/*
 * Wires presenters into the app's activities for dependency injection, backed by an AppComponent
 * and an ActivityModule supplied through the nested Builder. Builder.build checks that both parts
 * are set and then calls the private constructor, which fills every provider and injector field in
 * two passes: initialize, then initialize1. Each presenter's chain is the same: a presenter
 * factory draws a DataManager from the shared getDataManagerProvider, a BaseActivity injector
 * takes that factory, and the activity's injector delegates to that BaseActivity injector. Callers
 * pass an activity to the matching inject overload, and getActivity hands back the module's
 * Activity, cached per component.
 */
package com.welmerel.voice.di.component;

import android.app.Activity;

import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.base.BaseActivity_MembersInjector;
import com.welmerel.voice.di.module.ActivityModule;
import com.welmerel.voice.di.module.ActivityModule_ProvideActivityFactory;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.ui.activity.NewEventActivity;
import com.welmerel.voice.ui.activity.NewEventPresenter;
import com.welmerel.voice.ui.activity.NewEventPresenter_Factory;
import com.welmerel.voice.ui.activity.detail.EventDetailActivity;
import com.welmerel.voice.ui.activity.detail.EventDetailPresenter;
import com.welmerel.voice.ui.activity.detail.EventDetailPresenter_Factory;
import com.welmerel.voice.ui.activity.detail.profile.PlayerProfileActivity;
import com.welmerel.voice.ui.activity.detail.profile.PlayerProfilePresenter;
import com.welmerel.voice.ui.activity.detail.profile.PlayerProfilePresenter_Factory;
import com.welmerel.voice.ui.activity.join.JoinEventActivity;
import com.welmerel.voice.ui.activity.join.JoinEventPresenter;
import com.welmerel.voice.ui.activity.join.JoinEventPresenter_Factory;
import com.welmerel.voice.ui.activity.pk.EventPkActivity;
import com.welmerel.voice.ui.activity.pk.EventPkPresenter;
import com.welmerel.voice.ui.activity.pk.EventPkPresenter_Factory;
import com.welmerel.voice.ui.activity.rank.RankListActivity;
import com.welmerel.voice.ui.activity.rank.RankListPresenter;
import com.welmerel.voice.ui.activity.rank.RankListPresenter_Factory;
import com.welmerel.voice.ui.login.LoginActivity;
import com.welmerel.voice.ui.login.LoginPresenter;
import com.welmerel.voice.ui.login.LoginPresenter_Factory;
import com.welmerel.voice.ui.login.countryCode.CountryCodeActivity;
import com.welmerel.voice.ui.login.countryCode.CountryCodePresenter;
import com.welmerel.voice.ui.login.countryCode.CountryCodePresenter_Factory;
import com.welmerel.voice.ui.login.register.RegisterActivity;
import com.welmerel.voice.ui.login.register.RegisterPresenter;
import com.welmerel.voice.ui.login.register.RegisterPresenter_Factory;
import com.welmerel.voice.ui.login.welcome.WelcomeActivity;
import com.welmerel.voice.ui.login.welcome.WelcomePresenter;
import com.welmerel.voice.ui.login.welcome.WelcomePresenter_Factory;
import com.welmerel.voice.ui.main.comment.VoteCommentActivity;
import com.welmerel.voice.ui.main.comment.VoteCommentPresenter;
import com.welmerel.voice.ui.main.comment.VoteCommentPresenter_Factory;
import com.welmerel.voice.ui.main.commentdetails.CommentDerailsPresenter;
import com.welmerel.voice.ui.main.commentdetails.CommentDerailsPresenter_Factory;
import com.welmerel.voice.ui.main.commentdetails.CommentDetailsActivity;
import com.welmerel.voice.ui.main.detail.VoteDetailActivity;
import com.welmerel.voice.ui.main.detail.VoteDetailPresenter;
import com.welmerel.voice.ui.main.detail.VoteDetailPresenter_Factory;
import com.welmerel.voice.ui.main.detail.at.AtSelectActivity;
import com.welmerel.voice.ui.main.detail.at.AtSelectPresenter;
import com.welmerel.voice.ui.main.detail.at.AtSelectPresenter_Factory;
import com.welmerel.voice.ui.main.home.HomeActivity;
import com.welmerel.voice.ui.main.home.HomePresenter;
import com.welmerel.voice.ui.main.home.HomePresenter_Factory;
import com.welmerel.voice.ui.main.publish.VotePublishActivity;
import com.welmerel.voice.ui.main.publish.VotePublishPresenter;
import com.welmerel.voice.ui.main.publish.VotePublishPresenter_Factory;
import com.welmerel.voice.ui.main.release.ReleaseVoteActivity;
import com.welmerel.voice.ui.main.release.ReleaseVotePresenter;
import com.welmerel.voice.ui.main.release.ReleaseVotePresenter_Factory;
import com.welmerel.voice.ui.main.topic.TopicActivity;
import com.welmerel.voice.ui.main.topic.TopicPresenter;
import com.welmerel.voice.ui.main.topic.TopicPresenter_Factory;
import com.welmerel.voice.ui.main.voicedetails.VoiceDetailsActivity;
import com.welmerel.voice.ui.main.voicedetails.VoiceDetailsPresenter;
import com.welmerel.voice.ui.main.voicedetails.VoiceDetailsPresenter_Factory;
import com.welmerel.voice.ui.mine.avatar.AvatarActivity;
import com.welmerel.voice.ui.mine.avatar.AvatarPresenter;
import com.welmerel.voice.ui.mine.avatar.AvatarPresenter_Factory;
import com.welmerel.voice.ui.mine.edit.EditUserActivity;
import com.welmerel.voice.ui.mine.edit.EditUserPresenter;
import com.welmerel.voice.ui.mine.edit.EditUserPresenter_Factory;
import com.welmerel.voice.ui.mine.follow.FollowActivity;
import com.welmerel.voice.ui.mine.follow.FollowPresenter;
import com.welmerel.voice.ui.mine.follow.FollowPresenter_Factory;
import com.welmerel.voice.ui.mine.inform.InformActivity;
import com.welmerel.voice.ui.mine.inform.InformPresenter;
import com.welmerel.voice.ui.mine.inform.InformPresenter_Factory;
import com.welmerel.voice.ui.mine.message.detail.MessageDetailActivity;
import com.welmerel.voice.ui.mine.message.detail.MessageDetailPresenter;
import com.welmerel.voice.ui.mine.message.detail.MessageDetailPresenter_Factory;
import com.welmerel.voice.ui.mine.message.system.SystemMessageActivity;
import com.welmerel.voice.ui.mine.message.system.SystemMessagePresenter;
import com.welmerel.voice.ui.mine.message.system.SystemMessagePresenter_Factory;
import com.welmerel.voice.ui.mine.setting.MessageManager.MessageManagerActivity;
import com.welmerel.voice.ui.mine.setting.MessageManager.MessageManagerPresenter;
import com.welmerel.voice.ui.mine.setting.MessageManager.MessageManagerPresenter_Factory;
import com.welmerel.voice.ui.mine.setting.SettingActivity;
import com.welmerel.voice.ui.mine.setting.SettingPresenter;
import com.welmerel.voice.ui.mine.setting.SettingPresenter_Factory;
import com.welmerel.voice.ui.mine.setting.account.AccountActivity;
import com.welmerel.voice.ui.mine.setting.account.AccountPresenter;
import com.welmerel.voice.ui.mine.setting.account.AccountPresenter_Factory;
import com.welmerel.voice.ui.mine.setting.account.changeNewPhone.ChangePhoneActivity;
import com.welmerel.voice.ui.mine.setting.account.changeNewPhone.ChangePhonePresenter;
import com.welmerel.voice.ui.mine.setting.account.changeNewPhone.ChangePhonePresenter_Factory;
import com.welmerel.voice.ui.mine.setting.account.testOldPhone.TestOldPhoneActivity;
import com.welmerel.voice.ui.mine.setting.account.testOldPhone.TestOldPhonePresenter;
import com.welmerel.voice.ui.mine.setting.account.testOldPhone.TestOldPhonePresenter_Factory;
import com.welmerel.voice.ui.mine.setting.feedback.FeedbackActivity;
import com.welmerel.voice.ui.mine.setting.feedback.FeedbackPresenter;
import com.welmerel.voice.ui.mine.setting.feedback.FeedbackPresenter_Factory;
import com.welmerel.voice.ui.mine.shield.ShieldActivity;
import com.welmerel.voice.ui.mine.shield.ShieldPresenter;
import com.welmerel.voice.ui.mine.shield.ShieldPresenter_Factory;
import com.welmerel.voice.ui.publish.VoicePublishActivity;
import com.welmerel.voice.ui.publish.VoicePublishPresenter;
import com.welmerel.voice.ui.publish.VoicePublishPresenter_Factory;
import com.welmerel.voice.ui.publish.topic.ChooseTopicActivity;
import com.welmerel.voice.ui.publish.topic.ChooseTopicPresenter;
import com.welmerel.voice.ui.publish.topic.ChooseTopicPresenter_Factory;
import com.welmerel.voice.ui.search.SearchActivity;
import com.welmerel.voice.ui.search.SearchPresenter;
import com.welmerel.voice.ui.search.SearchPresenter_Factory;
import com.welmerel.voice.ui.searchvoice.SearchVoiceActivity;
import com.welmerel.voice.ui.searchvoice.SearchVoicePresenter;
import com.welmerel.voice.ui.searchvoice.SearchVoicePresenter_Factory;
import com.welmerel.voice.ui.splash.SplashActivity;
import com.welmerel.voice.ui.splash.SplashPresenter;
import com.welmerel.voice.ui.splash.SplashPresenter_Factory;
import com.welmerel.voice.wxapi.WXEntryActivity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Implements ActivityComponent by holding one presenter provider and two members injectors for
 * each activity type, all built once in the constructor and never reassigned. An instance is only
 * obtainable through Builder.build, so every field is non-null by the time any public method runs.
 * The component keeps its own Activity instance; presenters are not cached here, so each inject
 * call goes back to the presenter factory for a presenter.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * The thirty-seven numbered BaseActivity injectors are indexed in the order initialize and
   * initialize1 create them, not by any order of the presenter names. Each one is typed by the
   * presenter it fills in, and exactly one activity injector delegates to each.
   */
  private MembersInjector<BaseActivity<SplashPresenter>> baseActivityMembersInjector;

  private MembersInjector<BaseActivity<NewEventPresenter>> baseActivityMembersInjector1;

  private MembersInjector<BaseActivity<VotePublishPresenter>> baseActivityMembersInjector2;

  private MembersInjector<BaseActivity<VoteCommentPresenter>> baseActivityMembersInjector3;

  private MembersInjector<BaseActivity<VoteDetailPresenter>> baseActivityMembersInjector4;

  private MembersInjector<BaseActivity<LoginPresenter>> baseActivityMembersInjector5;

  private MembersInjector<BaseActivity<RegisterPresenter>> baseActivityMembersInjector6;

  private MembersInjector<BaseActivity<EventDetailPresenter>> baseActivityMembersInjector7;

  private MembersInjector<BaseActivity<RankListPresenter>> baseActivityMembersInjector8;

  private MembersInjector<BaseActivity<PlayerProfilePresenter>> baseActivityMembersInjector9;

  private MembersInjector<BaseActivity<JoinEventPresenter>> baseActivityMembersInjector10;

  private MembersInjector<BaseActivity<SettingPresenter>> baseActivityMembersInjector11;

  private MembersInjector<BaseActivity<EventPkPresenter>> baseActivityMembersInjector12;

  private MembersInjector<BaseActivity<AvatarPresenter>> baseActivityMembersInjector13;

  private MembersInjector<BaseActivity<SystemMessagePresenter>> baseActivityMembersInjector14;

  private MembersInjector<BaseActivity<SearchPresenter>> baseActivityMembersInjector15;

  private MembersInjector<BaseActivity<FeedbackPresenter>> baseActivityMembersInjector16;

  private MembersInjector<BaseActivity<EditUserPresenter>> baseActivityMembersInjector17;

  private MembersInjector<BaseActivity<FollowPresenter>> baseActivityMembersInjector18;

  /**
   * Index 19 belongs to the HomePresenter chain; homeActivityMembersInjector delegates to it, so a
   * change to the index here must be mirrored where homeActivityMembersInjector is assigned.
   */
  private MembersInjector<BaseActivity<HomePresenter>> baseActivityMembersInjector19;

  private MembersInjector<BaseActivity<TopicPresenter>> baseActivityMembersInjector20;

  private MembersInjector<BaseActivity<ReleaseVotePresenter>> baseActivityMembersInjector21;

  private MembersInjector<BaseActivity<AtSelectPresenter>> baseActivityMembersInjector22;

  private MembersInjector<BaseActivity<WelcomePresenter>> baseActivityMembersInjector23;

  private MembersInjector<BaseActivity<ShieldPresenter>> baseActivityMembersInjector24;

  private MembersInjector<BaseActivity<InformPresenter>> baseActivityMembersInjector25;

  private MembersInjector<BaseActivity<CountryCodePresenter>> baseActivityMembersInjector26;

  private MembersInjector<BaseActivity<VoicePublishPresenter>> baseActivityMembersInjector27;

  private MembersInjector<BaseActivity<ChooseTopicPresenter>> baseActivityMembersInjector28;

  private MembersInjector<BaseActivity<AccountPresenter>> baseActivityMembersInjector29;

  private MembersInjector<BaseActivity<TestOldPhonePresenter>> baseActivityMembersInjector30;

  private MembersInjector<BaseActivity<ChangePhonePresenter>> baseActivityMembersInjector31;

  private MembersInjector<BaseActivity<VoiceDetailsPresenter>> baseActivityMembersInjector32;

  private MembersInjector<BaseActivity<CommentDerailsPresenter>> baseActivityMembersInjector33;

  private MembersInjector<BaseActivity<MessageManagerPresenter>> baseActivityMembersInjector34;

  private MembersInjector<BaseActivity<MessageDetailPresenter>> baseActivityMembersInjector35;

  /**
   * Index 36 is the last one and is set at the very end of initialize1, which makes it the last
   * field filled before the constructor returns.
   */
  private MembersInjector<BaseActivity<SearchVoicePresenter>> baseActivityMembersInjector36;

  /**
   * Wrapped in ScopedProvider, so the module's factory is asked only once and every later get
   * returns that same Activity for the life of this component.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Shared by every presenter factory in this class; it is not cached here, so each presenter
   * request calls through to the AppComponent for its DataManager.
   */
  private Provider<DataManager> getDataManagerProvider;

  /**
   * Presenter provider fields are all created the same way from a presenter factory and
   * getDataManagerProvider; none is wrapped in ScopedProvider, so a new request is made of the
   * factory whenever an injector needs a presenter.
   */
  private Provider<SplashPresenter> splashPresenterProvider;

  /**
   * Activity injector fields are the ones the inject overloads call; each only forwards to the
   * numbered BaseActivity injector for the same presenter type.
   */
  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private Provider<NewEventPresenter> newEventPresenterProvider;

  private MembersInjector<NewEventActivity> newEventActivityMembersInjector;

  private Provider<VotePublishPresenter> votePublishPresenterProvider;

  private MembersInjector<VotePublishActivity> votePublishActivityMembersInjector;

  private Provider<VoteCommentPresenter> voteCommentPresenterProvider;

  private MembersInjector<VoteCommentActivity> voteCommentActivityMembersInjector;

  private Provider<VoteDetailPresenter> voteDetailPresenterProvider;

  private MembersInjector<VoteDetailActivity> voteDetailActivityMembersInjector;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private Provider<RegisterPresenter> registerPresenterProvider;

  private MembersInjector<RegisterActivity> registerActivityMembersInjector;

  private Provider<EventDetailPresenter> eventDetailPresenterProvider;

  private MembersInjector<EventDetailActivity> eventDetailActivityMembersInjector;

  private Provider<RankListPresenter> rankListPresenterProvider;

  private MembersInjector<RankListActivity> rankListActivityMembersInjector;

  private Provider<PlayerProfilePresenter> playerProfilePresenterProvider;

  private MembersInjector<PlayerProfileActivity> playerProfileActivityMembersInjector;

  private Provider<JoinEventPresenter> joinEventPresenterProvider;

  private MembersInjector<JoinEventActivity> joinEventActivityMembersInjector;

  private Provider<SettingPresenter> settingPresenterProvider;

  private MembersInjector<SettingActivity> settingActivityMembersInjector;

  private Provider<EventPkPresenter> eventPkPresenterProvider;

  private MembersInjector<EventPkActivity> eventPkActivityMembersInjector;

  private Provider<AvatarPresenter> avatarPresenterProvider;

  private MembersInjector<AvatarActivity> avatarActivityMembersInjector;

  private Provider<SystemMessagePresenter> systemMessagePresenterProvider;

  private MembersInjector<SystemMessageActivity> systemMessageActivityMembersInjector;

  private Provider<SearchPresenter> searchPresenterProvider;

  private MembersInjector<SearchActivity> searchActivityMembersInjector;

  private Provider<FeedbackPresenter> feedbackPresenterProvider;

  private MembersInjector<FeedbackActivity> feedbackActivityMembersInjector;

  private Provider<EditUserPresenter> editUserPresenterProvider;

  private MembersInjector<EditUserActivity> editUserActivityMembersInjector;

  private Provider<FollowPresenter> followPresenterProvider;

  private MembersInjector<FollowActivity> followActivityMembersInjector;

  /**
   * Read only by baseActivityMembersInjector19 when a HomeActivity is injected.
   */
  private Provider<HomePresenter> homePresenterProvider;

  /**
   * Delegates to baseActivityMembersInjector19; used by inject(HomeActivity).
   */
  private MembersInjector<HomeActivity> homeActivityMembersInjector;

  private Provider<TopicPresenter> topicPresenterProvider;

  private MembersInjector<TopicActivity> topicActivityMembersInjector;

  private Provider<ReleaseVotePresenter> releaseVotePresenterProvider;

  private MembersInjector<ReleaseVoteActivity> releaseVoteActivityMembersInjector;

  private Provider<AtSelectPresenter> atSelectPresenterProvider;

  private MembersInjector<AtSelectActivity> atSelectActivityMembersInjector;

  private Provider<WelcomePresenter> welcomePresenterProvider;

  private MembersInjector<WelcomeActivity> welcomeActivityMembersInjector;

  private Provider<ShieldPresenter> shieldPresenterProvider;

  private MembersInjector<ShieldActivity> shieldActivityMembersInjector;

  private Provider<InformPresenter> informPresenterProvider;

  private MembersInjector<InformActivity> informActivityMembersInjector;

  private Provider<CountryCodePresenter> countryCodePresenterProvider;

  private MembersInjector<CountryCodeActivity> countryCodeActivityMembersInjector;

  private Provider<VoicePublishPresenter> voicePublishPresenterProvider;

  private MembersInjector<VoicePublishActivity> voicePublishActivityMembersInjector;

  private Provider<ChooseTopicPresenter> chooseTopicPresenterProvider;

  private MembersInjector<ChooseTopicActivity> chooseTopicActivityMembersInjector;

  private Provider<AccountPresenter> accountPresenterProvider;

  private MembersInjector<AccountActivity> accountActivityMembersInjector;

  private Provider<TestOldPhonePresenter> testOldPhonePresenterProvider;

  private MembersInjector<TestOldPhoneActivity> testOldPhoneActivityMembersInjector;

  private Provider<ChangePhonePresenter> changePhonePresenterProvider;

  private MembersInjector<ChangePhoneActivity> changePhoneActivityMembersInjector;

  private Provider<VoiceDetailsPresenter> voiceDetailsPresenterProvider;

  private MembersInjector<VoiceDetailsActivity> voiceDetailsActivityMembersInjector;

  /**
   * The presenter type name is used exactly as declared by its package; its activity injector
   * below is typed for CommentDetailsActivity, so the two names differ by design of those types,
   * not by a mismatch in this wiring.
   */
  private Provider<CommentDerailsPresenter> commentDerailsPresenterProvider;

  private MembersInjector<CommentDetailsActivity> commentDetailsActivityMembersInjector;

  private Provider<MessageManagerPresenter> messageManagerPresenterProvider;

  private MembersInjector<MessageManagerActivity> messageManagerActivityMembersInjector;

  private Provider<MessageDetailPresenter> messageDetailPresenterProvider;

  private MembersInjector<MessageDetailActivity> messageDetailActivityMembersInjector;

  private Provider<SearchVoicePresenter> searchVoicePresenterProvider;

  private MembersInjector<SearchVoiceActivity> searchVoiceActivityMembersInjector;

  /**
   * Private so that the only way in is Builder.build, which has already rejected a missing module
   * or AppComponent. Everything needed later is read from the builder here, so changing the
   * builder after build has no effect on this instance.
   */
  private DaggerActivityComponent(Builder builder) {  
    // Takes effect only when the JVM runs with assertions enabled; build always passes a non-null
    // builder anyway.
    assert builder != null;
    // Must run before initialize1: it sets getDataManagerProvider, which every factory created in
    // initialize1 reads, and reversing the two calls would hand null providers to those factories.
    initialize(builder);
    initialize1(builder);
  }

  /**
   * Returns a fresh, empty Builder; both activityModule and appComponent have to be set on it
   * before build succeeds.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Sets the Activity and DataManager providers first, then builds the first seventeen presenter
   * chains, from splash through feedback, each in the order factory, BaseActivity injector,
   * activity injector so that every step finds the field it depends on already filled.
   */
  private void initialize(final Builder builder) {  
    // The module reference is read from the builder now, so the provider keeps whichever
    // ActivityModule was set at construction time.
    this.provideActivityProvider = ScopedProvider.create(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
    // Adapts AppComponent.getDataManager to a Provider so it can be passed to the presenter
    // factories; get runs the component method anew on every call.
    this.getDataManagerProvider = new Factory<DataManager>() {
      // Copies the AppComponent into a field of the anonymous provider, which keeps it independent
      // of the builder once construction finishes.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DataManager get() {  
        DataManager provided = appComponent.getDataManager();
        // A component method without a Nullable marking may not return null, so a null DataManager
        // fails here with a NullPointerException, at the point a presenter is requested, instead
        // of leaving a presenter without its data source.
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The no-op members injector means the new presenter receives no field injection; the
    // DataManager provider is the only dependency this factory is given.
    this.splashPresenterProvider = SplashPresenter_Factory.create(MembersInjectors.<SplashPresenter>noOp(), getDataManagerProvider);
    // The first argument is the injector for BaseActivity's own supertype; a no-op there means no
    // class above BaseActivity adds injected members. The second is the SplashPresenter factory,
    // so injecting a SplashActivity pulls its presenter from that factory.
    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), splashPresenterProvider);
    // delegatingTo reuses the BaseActivity injector for the subclass, so injecting a
    // SplashActivity fills only the members declared on BaseActivity; nothing specific to
    // SplashActivity is injected.
    this.splashActivityMembersInjector = MembersInjectors.<SplashActivity>delegatingTo(baseActivityMembersInjector);
    this.newEventPresenterProvider = NewEventPresenter_Factory.create(MembersInjectors.<NewEventPresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector1 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), newEventPresenterProvider);
    this.newEventActivityMembersInjector = MembersInjectors.<NewEventActivity>delegatingTo(baseActivityMembersInjector1);
    this.votePublishPresenterProvider = VotePublishPresenter_Factory.create(MembersInjectors.<VotePublishPresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector2 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), votePublishPresenterProvider);
    this.votePublishActivityMembersInjector = MembersInjectors.<VotePublishActivity>delegatingTo(baseActivityMembersInjector2);
    this.voteCommentPresenterProvider = VoteCommentPresenter_Factory.create(MembersInjectors.<VoteCommentPresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector3 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), voteCommentPresenterProvider);
    this.voteCommentActivityMembersInjector = MembersInjectors.<VoteCommentActivity>delegatingTo(baseActivityMembersInjector3);
    this.voteDetailPresenterProvider = VoteDetailPresenter_Factory.create(MembersInjectors.<VoteDetailPresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector4 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), voteDetailPresenterProvider);
    this.voteDetailActivityMembersInjector = MembersInjectors.<VoteDetailActivity>delegatingTo(baseActivityMembersInjector4);
    // Login chain, matching index 5; loginActivityMembersInjector on the next lines is what
    // inject(LoginActivity) uses.
    this.loginPresenterProvider = LoginPresenter_Factory.create(MembersInjectors.<LoginPresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector5 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), loginPresenterProvider);
    this.loginActivityMembersInjector = MembersInjectors.<LoginActivity>delegatingTo(baseActivityMembersInjector5);
    this.registerPresenterProvider = RegisterPresenter_Factory.create(MembersInjectors.<RegisterPresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector6 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), registerPresenterProvider);
    this.registerActivityMembersInjector = MembersInjectors.<RegisterActivity>delegatingTo(baseActivityMembersInjector6);
    // Event detail chain, matching index 7, built the same way as the splash chain above it.
    this.eventDetailPresenterProvider = EventDetailPresenter_Factory.create(MembersInjectors.<EventDetailPresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector7 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), eventDetailPresenterProvider);
    this.eventDetailActivityMembersInjector = MembersInjectors.<EventDetailActivity>delegatingTo(baseActivityMembersInjector7);
    this.rankListPresenterProvider = RankListPresenter_Factory.create(MembersInjectors.<RankListPresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector8 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), rankListPresenterProvider);
    this.rankListActivityMembersInjector = MembersInjectors.<RankListActivity>delegatingTo(baseActivityMembersInjector8);
    this.playerProfilePresenterProvider = PlayerProfilePresenter_Factory.create(MembersInjectors.<PlayerProfilePresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector9 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), playerProfilePresenterProvider);
    this.playerProfileActivityMembersInjector = MembersInjectors.<PlayerProfileActivity>delegatingTo(baseActivityMembersInjector9);
    this.joinEventPresenterProvider = JoinEventPresenter_Factory.create(MembersInjectors.<JoinEventPresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector10 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), joinEventPresenterProvider);
    this.joinEventActivityMembersInjector = MembersInjectors.<JoinEventActivity>delegatingTo(baseActivityMembersInjector10);
    this.settingPresenterProvider = SettingPresenter_Factory.create(MembersInjectors.<SettingPresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector11 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), settingPresenterProvider);
    this.settingActivityMembersInjector = MembersInjectors.<SettingActivity>delegatingTo(baseActivityMembersInjector11);
    this.eventPkPresenterProvider = EventPkPresenter_Factory.create(MembersInjectors.<EventPkPresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector12 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), eventPkPresenterProvider);
    this.eventPkActivityMembersInjector = MembersInjectors.<EventPkActivity>delegatingTo(baseActivityMembersInjector12);
    this.avatarPresenterProvider = AvatarPresenter_Factory.create(MembersInjectors.<AvatarPresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector13 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), avatarPresenterProvider);
    this.avatarActivityMembersInjector = MembersInjectors.<AvatarActivity>delegatingTo(baseActivityMembersInjector13);
    this.systemMessagePresenterProvider = SystemMessagePresenter_Factory.create(MembersInjectors.<SystemMessagePresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector14 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), systemMessagePresenterProvider);
    this.systemMessageActivityMembersInjector = MembersInjectors.<SystemMessageActivity>delegatingTo(baseActivityMembersInjector14);
    this.searchPresenterProvider = SearchPresenter_Factory.create(MembersInjectors.<SearchPresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector15 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), searchPresenterProvider);
    this.searchActivityMembersInjector = MembersInjectors.<SearchActivity>delegatingTo(baseActivityMembersInjector15);
    // Last chain set up in initialize, matching index 16; the remaining chains continue from index
    // 17 in initialize1.
    this.feedbackPresenterProvider = FeedbackPresenter_Factory.create(MembersInjectors.<FeedbackPresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector16 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), feedbackPresenterProvider);
    // After this line the first half of the fields is filled; the fields for edit user onward are
    // still null until initialize1 runs.
    this.feedbackActivityMembersInjector = MembersInjectors.<FeedbackActivity>delegatingTo(baseActivityMembersInjector16);
  }

  /**
   * Builds the remaining twenty presenter chains, index 17 to 36, with the same three-step pattern
   * as initialize. It relies on getDataManagerProvider already being set and never touches
   * provideActivityProvider; the builder parameter itself is not read here.
   */
  private void initialize1(final Builder builder) {  
    // Index 17 picks up where initialize stopped at 16, keeping the numbered BaseActivity
    // injectors in one unbroken sequence across both methods.
    this.editUserPresenterProvider = EditUserPresenter_Factory.create(MembersInjectors.<EditUserPresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector17 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), editUserPresenterProvider);
    this.editUserActivityMembersInjector = MembersInjectors.<EditUserActivity>delegatingTo(baseActivityMembersInjector17);
    this.followPresenterProvider = FollowPresenter_Factory.create(MembersInjectors.<FollowPresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector18 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), followPresenterProvider);
    this.followActivityMembersInjector = MembersInjectors.<FollowActivity>delegatingTo(baseActivityMembersInjector18);
    // Home chain, index 19; for example inject(HomeActivity) runs homeActivityMembersInjector,
    // which delegates to baseActivityMembersInjector19, which asks homePresenterProvider and so
    // HomePresenter_Factory for a presenter, which in turn calls getDataManagerProvider and so
    // AppComponent.getDataManager.
    this.homePresenterProvider = HomePresenter_Factory.create(MembersInjectors.<HomePresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector19 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), homePresenterProvider);
    this.homeActivityMembersInjector = MembersInjectors.<HomeActivity>delegatingTo(baseActivityMembersInjector19);
    this.topicPresenterProvider = TopicPresenter_Factory.create(MembersInjectors.<TopicPresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector20 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), topicPresenterProvider);
    this.topicActivityMembersInjector = MembersInjectors.<TopicActivity>delegatingTo(baseActivityMembersInjector20);
    this.releaseVotePresenterProvider = ReleaseVotePresenter_Factory.create(MembersInjectors.<ReleaseVotePresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector21 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), releaseVotePresenterProvider);
    this.releaseVoteActivityMembersInjector = MembersInjectors.<ReleaseVoteActivity>delegatingTo(baseActivityMembersInjector21);
    this.atSelectPresenterProvider = AtSelectPresenter_Factory.create(MembersInjectors.<AtSelectPresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector22 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), atSelectPresenterProvider);
    this.atSelectActivityMembersInjector = MembersInjectors.<AtSelectActivity>delegatingTo(baseActivityMembersInjector22);
    this.welcomePresenterProvider = WelcomePresenter_Factory.create(MembersInjectors.<WelcomePresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector23 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), welcomePresenterProvider);
    this.welcomeActivityMembersInjector = MembersInjectors.<WelcomeActivity>delegatingTo(baseActivityMembersInjector23);
    this.shieldPresenterProvider = ShieldPresenter_Factory.create(MembersInjectors.<ShieldPresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector24 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), shieldPresenterProvider);
    this.shieldActivityMembersInjector = MembersInjectors.<ShieldActivity>delegatingTo(baseActivityMembersInjector24);
    this.informPresenterProvider = InformPresenter_Factory.create(MembersInjectors.<InformPresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector25 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), informPresenterProvider);
    this.informActivityMembersInjector = MembersInjectors.<InformActivity>delegatingTo(baseActivityMembersInjector25);
    // Country code chain, index 26, built like the others with its own factory and the shared
    // DataManager provider.
    this.countryCodePresenterProvider = CountryCodePresenter_Factory.create(MembersInjectors.<CountryCodePresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector26 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), countryCodePresenterProvider);
    this.countryCodeActivityMembersInjector = MembersInjectors.<CountryCodeActivity>delegatingTo(baseActivityMembersInjector26);
    this.voicePublishPresenterProvider = VoicePublishPresenter_Factory.create(MembersInjectors.<VoicePublishPresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector27 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), voicePublishPresenterProvider);
    this.voicePublishActivityMembersInjector = MembersInjectors.<VoicePublishActivity>delegatingTo(baseActivityMembersInjector27);
    this.chooseTopicPresenterProvider = ChooseTopicPresenter_Factory.create(MembersInjectors.<ChooseTopicPresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector28 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), chooseTopicPresenterProvider);
    this.chooseTopicActivityMembersInjector = MembersInjectors.<ChooseTopicActivity>delegatingTo(baseActivityMembersInjector28);
    this.accountPresenterProvider = AccountPresenter_Factory.create(MembersInjectors.<AccountPresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector29 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), accountPresenterProvider);
    this.accountActivityMembersInjector = MembersInjectors.<AccountActivity>delegatingTo(baseActivityMembersInjector29);
    this.testOldPhonePresenterProvider = TestOldPhonePresenter_Factory.create(MembersInjectors.<TestOldPhonePresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector30 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), testOldPhonePresenterProvider);
    this.testOldPhoneActivityMembersInjector = MembersInjectors.<TestOldPhoneActivity>delegatingTo(baseActivityMembersInjector30);
    this.changePhonePresenterProvider = ChangePhonePresenter_Factory.create(MembersInjectors.<ChangePhonePresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector31 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), changePhonePresenterProvider);
    this.changePhoneActivityMembersInjector = MembersInjectors.<ChangePhoneActivity>delegatingTo(baseActivityMembersInjector31);
    this.voiceDetailsPresenterProvider = VoiceDetailsPresenter_Factory.create(MembersInjectors.<VoiceDetailsPresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector32 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), voiceDetailsPresenterProvider);
    this.voiceDetailsActivityMembersInjector = MembersInjectors.<VoiceDetailsActivity>delegatingTo(baseActivityMembersInjector32);
    // Comment details chain, index 33: the presenter factory and the BaseActivity injector use
    // CommentDerailsPresenter, while the activity injector is typed for CommentDetailsActivity,
    // matching the imports above.
    this.commentDerailsPresenterProvider = CommentDerailsPresenter_Factory.create(MembersInjectors.<CommentDerailsPresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector33 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), commentDerailsPresenterProvider);
    this.commentDetailsActivityMembersInjector = MembersInjectors.<CommentDetailsActivity>delegatingTo(baseActivityMembersInjector33);
    this.messageManagerPresenterProvider = MessageManagerPresenter_Factory.create(MembersInjectors.<MessageManagerPresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector34 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), messageManagerPresenterProvider);
    this.messageManagerActivityMembersInjector = MembersInjectors.<MessageManagerActivity>delegatingTo(baseActivityMembersInjector34);
    this.messageDetailPresenterProvider = MessageDetailPresenter_Factory.create(MembersInjectors.<MessageDetailPresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector35 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), messageDetailPresenterProvider);
    this.messageDetailActivityMembersInjector = MembersInjectors.<MessageDetailActivity>delegatingTo(baseActivityMembersInjector35);
    // Last chain, index 36; once the next two lines run, every field declared in this class has
    // been assigned.
    this.searchVoicePresenterProvider = SearchVoicePresenter_Factory.create(MembersInjectors.<SearchVoicePresenter>noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector36 = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), searchVoicePresenterProvider);
    this.searchVoiceActivityMembersInjector = MembersInjectors.<SearchVoiceActivity>delegatingTo(baseActivityMembersInjector36);
  }

  /**
   * Exposes the module's Activity to anything that depends on this component.
   */
  @Override
  public Activity getActivity() {  
    // Because the provider is scoped, repeated calls on one component return the same Activity
    // object; a different component built with another module gives a different one.
    return provideActivityProvider.get();
  }

  /**
   * Each inject overload takes an already created activity and fills its injectable members in
   * place; nothing is returned, and calling it twice for one activity runs the injector twice,
   * asking the presenter factory again each time.
   */
  @Override
  public void inject(SplashActivity activity) {  
    // Fills the BaseActivity members of the splash screen with a SplashPresenter drawn from
    // splashPresenterProvider.
    splashActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(NewEventActivity activity) {  
    newEventActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(VotePublishActivity activity) {  
    votePublishActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(VoteCommentActivity activity) {  
    voteCommentActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(VoteDetailActivity activity) {  
    voteDetailActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Gives a LoginActivity a LoginPresenter through baseActivityMembersInjector5; if the
   * AppComponent returns a null DataManager, this call throws before the activity receives a
   * presenter.
   */
  @Override
  public void inject(LoginActivity activity) {  
    loginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RegisterActivity activity) {  
    registerActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EventDetailActivity activity) {  
    eventDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RankListActivity activity) {  
    rankListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PlayerProfileActivity activity) {  
    playerProfileActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(JoinEventActivity activity) {  
    joinEventActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SettingActivity activity) {  
    settingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EventPkActivity activity) {  
    eventPkActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AvatarActivity activity) {  
    avatarActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The only overload without a presenter chain: no provider or injector field exists for this
   * activity type.
   */
  @Override
  public void inject(WXEntryActivity activity) {  
    // A fresh no-op injector is used, so calling this leaves every member of the activity as it
    // was; no presenter or DataManager is requested.
    MembersInjectors.<WXEntryActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(SystemMessageActivity activity) {  
    systemMessageActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SearchActivity activity) {  
    searchActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FeedbackActivity activity) {  
    feedbackActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EditUserActivity activity) {  
    editUserActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FollowActivity activity) {  
    followActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Injecting a HomeActivity follows the index 19 chain traced in initialize1, ending in one call
   * to AppComponent.getDataManager for the new HomePresenter.
   */
  @Override
  public void inject(HomeActivity activity) {  
    homeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TopicActivity activity) {  
    topicActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ReleaseVoteActivity activity) {  
    releaseVoteActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AtSelectActivity activity) {  
    atSelectActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(WelcomeActivity activity) {  
    welcomeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ShieldActivity activity) {  
    shieldActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(InformActivity activity) {  
    informActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Fills a CountryCodeActivity with a presenter from the index 26 chain.
   */
  @Override
  public void inject(CountryCodeActivity activity) {  
    countryCodeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(VoicePublishActivity activity) {  
    voicePublishActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ChooseTopicActivity activity) {  
    chooseTopicActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AccountActivity activity) {  
    accountActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TestOldPhoneActivity activity) {  
    testOldPhoneActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ChangePhoneActivity activity) {  
    changePhoneActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(VoiceDetailsActivity activity) {  
    voiceDetailsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Uses commentDetailsActivityMembersInjector, which hands the activity a CommentDerailsPresenter
   * through baseActivityMembersInjector33.
   */
  @Override
  public void inject(CommentDetailsActivity activity) {  
    commentDetailsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MessageManagerActivity activity) {  
    messageManagerActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MessageDetailActivity activity) {  
    messageDetailActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Last overload; like the others it only forwards to its injector, here the index 36 chain for
   * SearchVoicePresenter.
   */
  @Override
  public void inject(SearchVoiceActivity activity) {  
    searchVoiceActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the two required inputs before a component exists. Setters return the same builder
   * for chaining, and a setter called twice keeps the later value; only the values present when
   * build runs are used.
   */
  public static final class Builder {
    /**
     * Supplies the Activity through its provide method; required, checked in build.
     */
    private ActivityModule activityModule;

    /**
     * Source of the DataManager that every presenter factory uses; required, checked in build.
     */
    private AppComponent appComponent;

    /**
     * Private so that builders come only from DaggerActivityComponent.builder.
     */
    private Builder() {  
    }

    /**
     * Checks the module first, then the AppComponent, so when both are missing the error names
     * activityModule. Each call creates a new component with its own cached Activity provider,
     * even from the same builder.
     */
    public ActivityComponent build() {  
      // A missing module is reported as IllegalStateException here, before any provider is
      // created.
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      // Without an AppComponent no DataManager could be provided, so the build is refused rather
      // than failing later at inject time.
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException naming the argument, so a null module never
     * reaches build, where it would be reported as unset.
     */
    public Builder activityModule(ActivityModule activityModule) {  
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * Same rule as activityModule: null is rejected immediately, and a valid value replaces any
     * earlier one.
     */
    public Builder appComponent(AppComponent appComponent) {  
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
