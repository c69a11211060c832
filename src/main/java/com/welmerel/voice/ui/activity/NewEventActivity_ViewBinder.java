/*
 * Gives Butter Knife the binder for NewEventActivity: bind returns a new
 * NewEventActivity_ViewBinding built from the target, finder and source.
 */
package com.welmerel.voice.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewEventActivity_ViewBinder implements ViewBinder<NewEventActivity> {
  @Override public Unbinder bind(Finder finder, NewEventActivity target, Object source) {
    return new NewEventActivity_ViewBinding<>(target, finder, source);
  }
}
