/*
 * Gives ButterKnife a binding for NewSquareFragment by creating a NewSquareFragment_ViewBinding
 * for the given target and source.
 */
package com.welmerel.voice.ui.main.home.newsquare;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewSquareFragment_ViewBinder implements ViewBinder<NewSquareFragment> {
  @Override
  public Unbinder bind(Finder finder, NewSquareFragment target, Object source) {
    return new NewSquareFragment_ViewBinding<>(target, finder, source);
  }
}
