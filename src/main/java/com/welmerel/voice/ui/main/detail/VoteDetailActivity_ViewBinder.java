/*
 * ButterKnife entry point that binds a VoteDetailActivity by creating its
 * VoteDetailActivity_ViewBinding.
 */
package com.welmerel.voice.ui.main.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VoteDetailActivity_ViewBinder implements ViewBinder<VoteDetailActivity> {
  @Override public Unbinder bind(Finder finder, VoteDetailActivity target, Object source) {
    return new VoteDetailActivity_ViewBinding<>(target, finder, source);
  }
}
