/*
 * Butter Knife binder that hands an EditUserActivity to a new EditUserActivity_ViewBinding, which
 * finds the views and is returned as the Unbinder.
 */
package com.welmerel.voice.ui.mine.edit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditUserActivity_ViewBinder implements ViewBinder<EditUserActivity> {
  @Override public Unbinder bind(Finder finder, EditUserActivity target, Object source) {
    return new EditUserActivity_ViewBinding<>(target, finder, source);
  }
}
