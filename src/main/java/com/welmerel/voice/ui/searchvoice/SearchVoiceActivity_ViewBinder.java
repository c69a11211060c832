/*
 * Binds a SearchVoiceActivity by creating a SearchVoiceActivity_ViewBinding, whose constructor
 * fills the activity's view fields and which is returned as the Unbinder.
 */
package com.welmerel.voice.ui.searchvoice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchVoiceActivity_ViewBinder implements ViewBinder<SearchVoiceActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchVoiceActivity target, Object source) {
    return new SearchVoiceActivity_ViewBinding<>(target, finder, source);
  }
}
