/*
 * Binds views for VoicePublishActivity by returning a new VoicePublishActivity_ViewBinding built
 * from the target, finder and source.
 */
package com.welmerel.voice.ui.publish;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VoicePublishActivity_ViewBinder implements ViewBinder<VoicePublishActivity> {
  @Override
  public Unbinder bind(Finder finder, VoicePublishActivity target, Object source) {
    return new VoicePublishActivity_ViewBinding<>(target, finder, source);
  }
}
