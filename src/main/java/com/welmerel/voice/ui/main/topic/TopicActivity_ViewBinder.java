/*
 * Lets ButterKnife bind TopicActivity: bind returns a new TopicActivity_ViewBinding for the
 * target, finder and source.
 */
package com.welmerel.voice.ui.main.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicActivity_ViewBinder implements ViewBinder<TopicActivity> {
  @Override public Unbinder bind(Finder finder, TopicActivity target, Object source) {
    return new TopicActivity_ViewBinding<>(target, finder, source);
  }
}
