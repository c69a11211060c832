/*
 * Lets ButterKnife bind the vote option screen by creating a VoteCreateActivity_ViewBinding for
 * the given target and source.
 */
package com.welmerel.voice.ui.publish.vote;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VoteCreateActivity_ViewBinder implements ViewBinder<VoteCreateActivity> {
  @Override
  public Unbinder bind(Finder finder, VoteCreateActivity target, Object source) {
    return new VoteCreateActivity_ViewBinding<>(target, finder, source);
  }
}
