/*
 * Handles ButterKnife binding for a RegisterActivity by creating a RegisterActivity_ViewBinding
 * and returning it as the target's Unbinder.
 */
package com.welmerel.voice.ui.login.register;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class RegisterActivity_ViewBinder implements ViewBinder<RegisterActivity> {
  @Override
  public Unbinder bind(Finder finder, RegisterActivity target, Object source) {
    return new RegisterActivity_ViewBinding<>(target, finder, source);
  }
}
