/*
 * ButterKnife binder that creates a DoublePicFragment_ViewBinding for the given fragment and view
 * source and returns it as the Unbinder.
 */
package com.welmerel.voice.ui.main.release.doubleTab;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoublePicFragment_ViewBinder implements ViewBinder<DoublePicFragment> {
  @Override
  public Unbinder bind(Finder finder, DoublePicFragment target, Object source) {
    return new DoublePicFragment_ViewBinding<>(target, finder, source);
  }
}
