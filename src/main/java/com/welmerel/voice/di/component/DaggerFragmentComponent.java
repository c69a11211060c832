/*
 * Builds and wires the object graph for the app's fragments, taking the Activity from a
 * FragmentModule and the DataManager from a parent AppComponent. A Builder must receive both
 * before build() runs initialize(), which links each presenter factory to the shared DataManager
 * provider. Each presenter provider then feeds a BaseFragment injector, and each concrete fragment
 * reuses that injector. Callers hand a fragment to the matching inject overload, which fills its
 * presenter field from that chain.
 */
package com.welmerel.voice.di.component;

import android.app.Activity;

import com.welmerel.voice.base.BaseFragment;
import com.welmerel.voice.base.BaseFragment_MembersInjector;
import com.welmerel.voice.di.module.FragmentModule;
import com.welmerel.voice.di.module.FragmentModule_ProvideActivityFactory;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.ui.main.home.care.CareFragment;
import com.welmerel.voice.ui.main.home.care.CarePresenter;
import com.welmerel.voice.ui.main.home.care.CarePresenter_Factory;
import com.welmerel.voice.ui.main.home.me.tab.TabFragment;
import com.welmerel.voice.ui.main.home.me.tab.TabPresenter;
import com.welmerel.voice.ui.main.home.me.tab.TabPresenter_Factory;
import com.welmerel.voice.ui.main.home.message.MessageFragment;
import com.welmerel.voice.ui.main.home.message.MessagePresenter;
import com.welmerel.voice.ui.main.home.message.MessagePresenter_Factory;
import com.welmerel.voice.ui.main.home.newsquare.NewSquareFragment;
import com.welmerel.voice.ui.main.home.newsquare.NewSquarePresenter;
import com.welmerel.voice.ui.main.home.newsquare.NewSquarePresenter_Factory;
import com.welmerel.voice.ui.main.release.doubleTab.DoublePicFragment;
import com.welmerel.voice.ui.main.release.doubleTab.DoublePicPresenter;
import com.welmerel.voice.ui.main.release.doubleTab.DoublePicPresenter_Factory;
import com.welmerel.voice.ui.main.release.singleTab.SinglePicFragment;
import com.welmerel.voice.ui.main.release.singleTab.SinglePicPresenter;
import com.welmerel.voice.ui.main.release.singleTab.SinglePicPresenter_Factory;
import com.welmerel.voice.ui.main.release.txtTab.TxtFragment;
import com.welmerel.voice.ui.main.release.txtTab.TxtPresenter;
import com.welmerel.voice.ui.main.release.txtTab.TxtPresenter_Factory;
import com.welmerel.voice.ui.mine.person.NewPersonFragment;
import com.welmerel.voice.ui.mine.person.NewPersonPresenter;
import com.welmerel.voice.ui.mine.person.NewPersonPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Wrapped in ScopedProvider, so the first Activity obtained from the module is cached and
   * returned by every later getActivity() call on this component.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Shared by all eight presenter factories; it asks the AppComponent on every get() rather than
   * holding one DataManager itself.
   */
  private Provider<DataManager> getDataManagerProvider;

  private Provider<NewSquarePresenter> newSquarePresenterProvider;

  /**
   * Unnumbered injectors (this one, then 1 to 7) are each tied to a single presenter type, in the
   * same order as the presenter providers they pair with.
   */
  private MembersInjector<BaseFragment<NewSquarePresenter>> baseFragmentMembersInjector;

  private MembersInjector<NewSquareFragment> newSquareFragmentMembersInjector;

  private Provider<MessagePresenter> messagePresenterProvider;

  private MembersInjector<BaseFragment<MessagePresenter>> baseFragmentMembersInjector1;

  private MembersInjector<MessageFragment> messageFragmentMembersInjector;

  private Provider<TabPresenter> tabPresenterProvider;

  private MembersInjector<BaseFragment<TabPresenter>> baseFragmentMembersInjector2;

  private MembersInjector<TabFragment> tabFragmentMembersInjector;

  private Provider<DoublePicPresenter> doublePicPresenterProvider;

  private MembersInjector<BaseFragment<DoublePicPresenter>> baseFragmentMembersInjector3;

  private MembersInjector<DoublePicFragment> doublePicFragmentMembersInjector;

  private Provider<SinglePicPresenter> singlePicPresenterProvider;

  private MembersInjector<BaseFragment<SinglePicPresenter>> baseFragmentMembersInjector4;

  private MembersInjector<SinglePicFragment> singlePicFragmentMembersInjector;

  private Provider<TxtPresenter> txtPresenterProvider;

  private MembersInjector<BaseFragment<TxtPresenter>> baseFragmentMembersInjector5;

  private MembersInjector<TxtFragment> txtFragmentMembersInjector;

  private Provider<CarePresenter> carePresenterProvider;

  private MembersInjector<BaseFragment<CarePresenter>> baseFragmentMembersInjector6;

  private MembersInjector<CareFragment> careFragmentMembersInjector;

  private Provider<NewPersonPresenter> newPersonPresenterProvider;

  private MembersInjector<BaseFragment<NewPersonPresenter>> baseFragmentMembersInjector7;

  private MembersInjector<NewPersonFragment> newPersonFragmentMembersInjector;

  /**
   * The assert only runs when assertions are enabled; build() has already checked both required
   * inputs.
   */
  private DaggerFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: getDataManagerProvider is assigned before any presenter factory reads it, and
   * each presenter provider exists before the BaseFragment injector that captures it. Moving a
   * line up would hand a null provider into the chain.
   */
  private void initialize(final Builder builder) {

    // The module's Activity factory is memoized here; no other provider in this method gets that
    // caching.
    this.provideActivityProvider = ScopedProvider.create(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));
    // An anonymous Factory reads the AppComponent into a field once, then delegates on each get();
    // a null DataManager is turned into a NullPointerException instead of being injected.
    this.getDataManagerProvider = new Factory<DataManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DataManager get() {
        DataManager provided = appComponent.getDataManager();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Presenters take no extra member injection (noOp) and receive the DataManager through their
    // factory.
    this.newSquarePresenterProvider =
        NewSquarePresenter_Factory.create(
            MembersInjectors.<NewSquarePresenter>noOp(), getDataManagerProvider);
    // BaseFragment's own members are filled from the presenter provider; its supertype needs
    // nothing, hence noOp.
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(
            MembersInjectors.noOp(), newSquarePresenterProvider);
    // The concrete fragment declares no injected members of its own, so it reuses the BaseFragment
    // injector as-is; the same pattern repeats for each of the other seven fragment types.
    this.newSquareFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);
    this.messagePresenterProvider =
        MessagePresenter_Factory.create(
            MembersInjectors.<MessagePresenter>noOp(), getDataManagerProvider);
    this.baseFragmentMembersInjector1 =
        BaseFragment_MembersInjector.create(
            MembersInjectors.noOp(), messagePresenterProvider);
    this.messageFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector1);
    this.tabPresenterProvider =
        TabPresenter_Factory.create(MembersInjectors.<TabPresenter>noOp(), getDataManagerProvider);
    this.baseFragmentMembersInjector2 =
        BaseFragment_MembersInjector.create(
            MembersInjectors.noOp(), tabPresenterProvider);
    this.tabFragmentMembersInjector = MembersInjectors.delegatingTo(baseFragmentMembersInjector2);
    this.doublePicPresenterProvider =
        DoublePicPresenter_Factory.create(
            MembersInjectors.<DoublePicPresenter>noOp(), getDataManagerProvider);
    this.baseFragmentMembersInjector3 =
        BaseFragment_MembersInjector.create(
            MembersInjectors.noOp(), doublePicPresenterProvider);
    this.doublePicFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector3);
    this.singlePicPresenterProvider =
        SinglePicPresenter_Factory.create(
            MembersInjectors.<SinglePicPresenter>noOp(), getDataManagerProvider);
    this.baseFragmentMembersInjector4 =
        BaseFragment_MembersInjector.create(
            MembersInjectors.noOp(), singlePicPresenterProvider);
    this.singlePicFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector4);
    this.txtPresenterProvider =
        TxtPresenter_Factory.create(MembersInjectors.<TxtPresenter>noOp(), getDataManagerProvider);
    this.baseFragmentMembersInjector5 =
        BaseFragment_MembersInjector.create(
            MembersInjectors.noOp(), txtPresenterProvider);
    this.txtFragmentMembersInjector = MembersInjectors.delegatingTo(baseFragmentMembersInjector5);
    this.carePresenterProvider =
        CarePresenter_Factory.create(
            MembersInjectors.<CarePresenter>noOp(), getDataManagerProvider);
    this.baseFragmentMembersInjector6 =
        BaseFragment_MembersInjector.create(
            MembersInjectors.noOp(), carePresenterProvider);
    this.careFragmentMembersInjector = MembersInjectors.delegatingTo(baseFragmentMembersInjector6);
    this.newPersonPresenterProvider =
        NewPersonPresenter_Factory.create(
            MembersInjectors.<NewPersonPresenter>noOp(), getDataManagerProvider);
    this.baseFragmentMembersInjector7 =
        BaseFragment_MembersInjector.create(
            MembersInjectors.noOp(), newPersonPresenterProvider);
    this.newPersonFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector7);
  }

  @Override
  public Activity getActivity() {
    // Returns the cached Activity, so repeated calls give the same instance for this component's
    // lifetime.
    return provideActivityProvider.get();
  }

  @Override
  public void inject(NewSquareFragment newSquareFragment) {
    // Each inject overload picks its injector by the argument's static type; a fragment passed
    // through a supertype reference will not reach these methods.
    newSquareFragmentMembersInjector.injectMembers(newSquareFragment);
  }

  @Override
  public void inject(MessageFragment messageFragment) {
    messageFragmentMembersInjector.injectMembers(messageFragment);
  }

  @Override
  public void inject(TabFragment tabFragment) {
    tabFragmentMembersInjector.injectMembers(tabFragment);
  }

  @Override
  public void inject(DoublePicFragment doublePicFragment) {
    doublePicFragmentMembersInjector.injectMembers(doublePicFragment);
  }

  @Override
  public void inject(SinglePicFragment singlePicFragment) {
    singlePicFragmentMembersInjector.injectMembers(singlePicFragment);
  }

  @Override
  public void inject(TxtFragment txtFragment) {
    txtFragmentMembersInjector.injectMembers(txtFragment);
  }

  @Override
  public void inject(CareFragment careFragment) {
    careFragmentMembersInjector.injectMembers(careFragment);
  }

  @Override
  public void inject(NewPersonFragment newPersonFragment) {
    newPersonFragmentMembersInjector.injectMembers(newPersonFragment);
  }

  /**
   * Collects the two required inputs; setters may be called in any order, but build() fails unless
   * both were given.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming whichever input is still unset, checking the module
     * first.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException("fragmentModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException, so an unset value can only come from never
     * calling this setter.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      if (fragmentModule == null) {
        throw new NullPointerException("fragmentModule");
      }
      this.fragmentModule = fragmentModule;
      return this;
    }

    /**
     * Same null rule as fragmentModule; the stored component is read once per DataManager lookup
     * through getDataManagerProvider.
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
