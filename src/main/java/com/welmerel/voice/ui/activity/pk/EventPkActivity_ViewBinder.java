/*
 * Binder entry point that creates an EventPkActivity_ViewBinding to fill and later clear the
 * activity's view fields.
 */
package com.welmerel.voice.ui.activity.pk;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EventPkActivity_ViewBinder implements ViewBinder<EventPkActivity> {
  @Override public Unbinder bind(Finder finder, EventPkActivity target, Object source) {
    return new EventPkActivity_ViewBinding<>(target, finder, source);
  }
}
