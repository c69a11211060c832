/*
 * Entry point the binding library calls to attach a NewPersonFragment; it creates the binding
 * object that performs all the lookups.
 */
package com.welmerel.voice.ui.mine.person;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewPersonFragment_ViewBinder implements ViewBinder<NewPersonFragment> {
  @Override public Unbinder bind(Finder finder, NewPersonFragment target, Object source) {
    return new NewPersonFragment_ViewBinding<>(target, finder, source);
  }
}
