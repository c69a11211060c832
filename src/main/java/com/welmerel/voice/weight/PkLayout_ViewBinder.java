/*
 * Gives ButterKnife a binder for PkLayout that builds a PkLayout_ViewBinding from the target,
 * finder and source it receives.
 */
package com.welmerel.voice.weight;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PkLayout_ViewBinder implements ViewBinder<PkLayout> {
  @Override
  public Unbinder bind(Finder finder, PkLayout target, Object source) {
    return new PkLayout_ViewBinding<>(target, finder, source);
  }
}
