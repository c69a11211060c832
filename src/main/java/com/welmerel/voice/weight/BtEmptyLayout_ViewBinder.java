/*
 * Lets ButterKnife.bind build a BtEmptyLayout_ViewBinding for a BtEmptyLayout, which fills the
 * target's fields and is returned as the Unbinder.
 */
package com.welmerel.voice.weight;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BtEmptyLayout_ViewBinder implements ViewBinder<BtEmptyLayout> {
  @Override
  public Unbinder bind(Finder finder, BtEmptyLayout target, Object source) {
    return new BtEmptyLayout_ViewBinding<>(target, finder, source);
  }
}
