/*
 * Butter Knife entry point for WelcomeActivity: bind passes the target, finder and source to
 * WelcomeActivity_ViewBinding and returns it as the unbinder.
 */
package com.welmerel.voice.ui.login.welcome;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WelcomeActivity_ViewBinder implements ViewBinder<WelcomeActivity> {
  @Override
  public Unbinder bind(Finder finder, WelcomeActivity target, Object source) {
    return new WelcomeActivity_ViewBinding<>(target, finder, source);
  }
}
