/*
 * Creates a FeedbackActivity_ViewBinding for the target, which finds the feedback views at once
 * and can later clear them.
 */
package com.welmerel.voice.ui.mine.setting.feedback;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedbackActivity_ViewBinder implements ViewBinder<FeedbackActivity> {
  @Override
  public Unbinder bind(Finder finder, FeedbackActivity target, Object source) {
    return new FeedbackActivity_ViewBinding<>(target, finder, source);
  }
}
