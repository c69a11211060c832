/*
 * ButterKnife view binder that creates a NewWebViewActivity_ViewBinding for the target and returns
 * it as the Unbinder.
 */
package com.welmerel.voice.ui.web;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewWebViewActivity_ViewBinder implements ViewBinder<NewWebViewActivity> {
  @Override
  public Unbinder bind(Finder finder, NewWebViewActivity target, Object source) {
    return new NewWebViewActivity_ViewBinding<>(target, finder, source);
  }
}
