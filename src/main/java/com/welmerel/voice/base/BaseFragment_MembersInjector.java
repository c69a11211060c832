/*
 * Dagger members injector for BaseFragment. It fills the SimpleFragment fields through the
 * supertype injector, then sets mPresenter from the presenter provider. create only wraps the
 * constructor.
 */
package com.welmerel.voice.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<T extends IPresenter> implements MembersInjector<BaseFragment<T>> {
  /**
   * Injects the fields declared by SimpleFragment and its own supertypes.
   */
  private final MembersInjector<SimpleFragment> supertypeInjector;

  /**
   * Supplies the concrete presenter type chosen by the subclass's type argument.
   */
  private final Provider<T> mPresenterProvider;

  public BaseFragment_MembersInjector(MembersInjector<SimpleFragment> supertypeInjector,
      Provider<T> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BaseFragment<T> instance) {
    // A null target is rejected before any injector touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected first, so the presenter is set on an instance whose base
    // fields are already filled.
    supertypeInjector.injectMembers(instance);
    // A new presenter on every call, since the presenter providers are unscoped.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <T extends IPresenter> MembersInjector<BaseFragment<T>> create(
      MembersInjector<SimpleFragment> supertypeInjector, Provider<T> mPresenterProvider) {
    return new BaseFragment_MembersInjector<T>(supertypeInjector, mPresenterProvider);
  }
}
