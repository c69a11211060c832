/*
 * Butter Knife binder that hands an AvatarActivity to a new AvatarActivity_ViewBinding, which
 * finds the views and is returned as the Unbinder.
 */
package com.welmerel.voice.ui.mine.avatar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AvatarActivity_ViewBinder implements ViewBinder<AvatarActivity> {
  @Override public Unbinder bind(Finder finder, AvatarActivity target, Object source) {
    return new AvatarActivity_ViewBinding<>(target, finder, source);
  }
}
