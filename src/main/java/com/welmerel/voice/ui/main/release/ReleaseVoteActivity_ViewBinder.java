/*
 * Creates the ReleaseVoteActivity_ViewBinding that binds the activity's views from source,
 * returning it as the Unbinder that later clears them.
 */
package com.welmerel.voice.ui.main.release;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReleaseVoteActivity_ViewBinder implements ViewBinder<ReleaseVoteActivity> {
  @Override
  public Unbinder bind(Finder finder, ReleaseVoteActivity target, Object source) {
    return new ReleaseVoteActivity_ViewBinding<>(target, finder, source);
  }
}
