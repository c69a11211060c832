/*
 * Creates the ShareActivity view binding for a target, finder and source, returning it as the
 * Unbinder that later releases the views.
 */
package com.welmerel.voice.ui.activity.share;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareActivity_ViewBinder implements ViewBinder<ShareActivity> {
  @Override
  public Unbinder bind(Finder finder, ShareActivity target, Object source) {
    return new ShareActivity_ViewBinding<>(target, finder, source);
  }
}
