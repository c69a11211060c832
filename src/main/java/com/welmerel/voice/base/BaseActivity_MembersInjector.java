/*
 * Dagger members injector for BaseActivity. It fills the SimpleActivity fields through the
 * supertype injector, then sets mPresenter from the presenter provider. create only wraps the
 * constructor.
 */
package com.welmerel.voice.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<T extends IPresenter> implements MembersInjector<BaseActivity<T>> {
  /**
   * Injects the fields declared by SimpleActivity and its own supertypes.
   */
  private final MembersInjector<SimpleActivity> supertypeInjector;

  /**
   * Supplies the concrete presenter type chosen by the subclass's type argument.
   */
  private final Provider<T> mPresenterProvider;

  public BaseActivity_MembersInjector(MembersInjector<SimpleActivity> supertypeInjector,
      Provider<T> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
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

  public static <T extends IPresenter> MembersInjector<BaseActivity<T>> create(
      MembersInjector<SimpleActivity> supertypeInjector, Provider<T> mPresenterProvider) {
    return new BaseActivity_MembersInjector<T>(supertypeInjector, mPresenterProvider);
  }
}
