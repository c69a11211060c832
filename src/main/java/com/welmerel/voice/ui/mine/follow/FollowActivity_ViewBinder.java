/*
 * Butter Knife entry point that builds a FollowActivity_ViewBinding to bind the activity's two
 * annotated views.
 */
package com.welmerel.voice.ui.mine.follow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class FollowActivity_ViewBinder implements ViewBinder<FollowActivity> {
  @Override
  public Unbinder bind(Finder finder, FollowActivity target, Object source) {
    return new FollowActivity_ViewBinding<>(target, finder, source);
  }
}
