/*
 * ButterKnife entry point for the about screen; bind returns a new AboutActivity_ViewBinding as
 * the Unbinder.
 */
package com.welmerel.voice.ui.mine.setting.about;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutActivity_ViewBinder implements ViewBinder<AboutActivity> {
  @Override public Unbinder bind(Finder finder, AboutActivity target, Object source) {
    return new AboutActivity_ViewBinding<>(target, finder, source);
  }
}
