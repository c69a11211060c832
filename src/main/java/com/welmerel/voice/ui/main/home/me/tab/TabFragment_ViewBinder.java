/*
 * Creates the binding that attaches the list view to a TabFragment; the returned Unbinder clears
 * that binding again.
 */
package com.welmerel.voice.ui.main.home.me.tab;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TabFragment_ViewBinder implements ViewBinder<TabFragment> {
  @Override
  public Unbinder bind(Finder finder, TabFragment target, Object source) {
    return new TabFragment_ViewBinding<>(target, finder, source);
  }
}
