/*
 * Creates the view binding that fills ShieldActivity's bound fields.
 */
package com.welmerel.voice.ui.mine.shield;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShieldActivity_ViewBinder implements ViewBinder<ShieldActivity> {
  @Override
  public Unbinder bind(Finder finder, ShieldActivity target, Object source) {
    return new ShieldActivity_ViewBinding<>(target, finder, source);
  }
}
