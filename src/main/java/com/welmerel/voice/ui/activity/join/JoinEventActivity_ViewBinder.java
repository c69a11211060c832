/*
 * Answers ButterKnife's bind call with a new JoinEventActivity_ViewBinding for the activity, and
 * returns it as the Unbinder that undoes the binding.
 */
package com.welmerel.voice.ui.activity.join;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JoinEventActivity_ViewBinder implements ViewBinder<JoinEventActivity> {
  @Override
  public Unbinder bind(Finder finder, JoinEventActivity target, Object source) {
    return new JoinEventActivity_ViewBinding<>(target, finder, source);
  }
}
