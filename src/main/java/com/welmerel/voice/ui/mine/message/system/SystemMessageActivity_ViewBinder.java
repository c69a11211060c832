/*
 * Creates the view binding for SystemMessageActivity. Its constructor assigns the bound views at
 * once, and the returned Unbinder clears them.
 */
package com.welmerel.voice.ui.mine.message.system;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class SystemMessageActivity_ViewBinder implements ViewBinder<SystemMessageActivity> {
  @Override
  public Unbinder bind(final Finder finder, final SystemMessageActivity target, Object source) {
    return new SystemMessageActivity_ViewBinding<>(target, finder, source);
  }
}
