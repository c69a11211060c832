/*
 * Butter Knife entry point that binds a CareFragment by creating a CareFragment_ViewBinding, which
 * is also the returned Unbinder.
 */
package com.welmerel.voice.ui.main.home.care;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CareFragment_ViewBinder implements ViewBinder<CareFragment> {
  @Override
  public Unbinder bind(Finder finder, CareFragment target, Object source) {
    return new CareFragment_ViewBinding<>(target, finder, source);
  }
}
