/*
 * Gives ButterKnife a SinglePicFragment_ViewBinding for the fragment and view source; the returned
 * Unbinder clears those bindings.
 */
package com.welmerel.voice.ui.main.release.singleTab;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SinglePicFragment_ViewBinder implements ViewBinder<SinglePicFragment> {
  @Override
  public Unbinder bind(Finder finder, SinglePicFragment target, Object source) {
    return new SinglePicFragment_ViewBinding<>(target, finder, source);
  }
}
