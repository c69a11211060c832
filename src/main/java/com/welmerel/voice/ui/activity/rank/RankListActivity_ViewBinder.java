/*
 * Binder entry point that creates a RankListActivity_ViewBinding to fill the activity's annotated
 * view fields.
 */
package com.welmerel.voice.ui.activity.rank;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RankListActivity_ViewBinder implements ViewBinder<RankListActivity> {
  @Override public Unbinder bind(Finder finder, RankListActivity target, Object source) {
    return new RankListActivity_ViewBinding<>(target, finder, source);
  }
}
