package com.welmerel.voice.ui.publish.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseTopicActivity_ViewBinder implements ViewBinder<ChooseTopicActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseTopicActivity target, Object source) {
    // Returns a new ChooseTopicActivity_ViewBinding that binds the activity's views from the given
    // finder and source.
    return new ChooseTopicActivity_ViewBinding<>(target, finder, source);
  }
}
