/*
 * Creates a TxtFragment_ViewBinding for a fragment, which looks up its eight views at once.
 */
package com.welmerel.voice.ui.main.release.txtTab;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TxtFragment_ViewBinder implements ViewBinder<TxtFragment> {
  @Override
  public Unbinder bind(Finder finder, TxtFragment target, Object source) {
    return new TxtFragment_ViewBinding<>(target, finder, source);
  }

  
}
