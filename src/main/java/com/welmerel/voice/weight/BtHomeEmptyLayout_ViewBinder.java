/*
 * Lets ButterKnife.bind build a BtHomeEmptyLayout_ViewBinding for a BtHomeEmptyLayout, which fills
 * the target's fields and is returned as the Unbinder.
 */
package com.welmerel.voice.weight;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BtHomeEmptyLayout_ViewBinder implements ViewBinder<BtHomeEmptyLayout> {
  @Override
  public Unbinder bind(Finder finder, BtHomeEmptyLayout target, Object source) {
    return new BtHomeEmptyLayout_ViewBinding<>(target, finder, source);
  }
}
