/*
 * ButterKnife calls this to bind an AddLinkActivity; bind returns a new
 * AddLinkActivity_ViewBinding over the given finder and source.
 */
package com.welmerel.voice.ui.publish.link;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddLinkActivity_ViewBinder implements ViewBinder<AddLinkActivity> {
  @Override
  public Unbinder bind(Finder finder, AddLinkActivity target, Object source) {
    return new AddLinkActivity_ViewBinding<>(target, finder, source);
  }
}
