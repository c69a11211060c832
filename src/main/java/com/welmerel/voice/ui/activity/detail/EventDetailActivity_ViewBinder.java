/*
 * Creates the EventDetailActivity view binding for ButterKnife, passing it the target, finder and
 * view source.
 */
package com.welmerel.voice.ui.activity.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EventDetailActivity_ViewBinder implements ViewBinder<EventDetailActivity> {
  @Override public Unbinder bind(Finder finder, final EventDetailActivity target, Object source) {
    return new EventDetailActivity_ViewBinding<>(target, finder, source);
  }
}
