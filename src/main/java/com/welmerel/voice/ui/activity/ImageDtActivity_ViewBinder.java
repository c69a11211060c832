/*
 * Gives Butter Knife the binder for ImageDtActivity: bind returns a new
 * ImageDtActivity_ViewBinding built from the target, finder and source.
 */
package com.welmerel.voice.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImageDtActivity_ViewBinder implements ViewBinder<ImageDtActivity> {
  @Override public Unbinder bind(Finder finder, ImageDtActivity target, Object source) {
    return new ImageDtActivity_ViewBinding<>(target, finder, source);
  }
}
