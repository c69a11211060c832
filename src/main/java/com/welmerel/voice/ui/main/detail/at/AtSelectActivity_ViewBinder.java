/*
 * Creates the view binding for an AtSelectActivity. The returned Unbinder is what the caller later
 * uses to clear the bound fields.
 */
package com.welmerel.voice.ui.main.detail.at;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AtSelectActivity_ViewBinder implements ViewBinder<AtSelectActivity> {
  @Override
  public Unbinder bind(Finder finder, AtSelectActivity target, Object source) {
    return new AtSelectActivity_ViewBinding<>(target, finder, source);
  }
}
