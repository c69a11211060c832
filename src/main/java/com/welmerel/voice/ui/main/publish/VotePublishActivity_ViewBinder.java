/*
 * Binds a VotePublishActivity for ButterKnife by returning a binding object whose constructor
 * performs every view lookup and which serves as its Unbinder.
 */
package com.welmerel.voice.ui.main.publish;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VotePublishActivity_ViewBinder implements ViewBinder<VotePublishActivity> {
  @Override
  public Unbinder bind(Finder finder, VotePublishActivity target, Object source) {
    return new VotePublishActivity_ViewBinding<>(target, finder, source);
  }
}
