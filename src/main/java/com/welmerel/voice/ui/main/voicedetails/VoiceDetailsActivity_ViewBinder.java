/*
 * For each bind call, hands ButterKnife a new VoiceDetailsActivity_ViewBinding built from the
 * finder, target and source, returned as the Unbinder.
 */
package com.welmerel.voice.ui.main.voicedetails;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VoiceDetailsActivity_ViewBinder implements ViewBinder<VoiceDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, VoiceDetailsActivity target, Object source) {
    return new VoiceDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
