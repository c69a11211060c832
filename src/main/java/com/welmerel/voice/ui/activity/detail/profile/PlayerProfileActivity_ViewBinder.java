/*
 * Connects a PlayerProfileActivity to its views by returning a new
 * PlayerProfileActivity_ViewBinding. That binding looks the views up at once, and the returned
 * Unbinder clears them later.
 */
package com.welmerel.voice.ui.activity.detail.profile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlayerProfileActivity_ViewBinder implements ViewBinder<PlayerProfileActivity> {
  @Override
  public Unbinder bind(Finder finder, PlayerProfileActivity target, Object source) {
    return new PlayerProfileActivity_ViewBinding<>(target, finder, source);
  }
}
