/*
 * ButterKnife binder: each bind call returns a new CommentDetailsActivity_ViewBinding, built from
 * the target, finder and source, as the Unbinder.
 */
package com.welmerel.voice.ui.main.commentdetails;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentDetailsActivity_ViewBinder implements ViewBinder<CommentDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, CommentDetailsActivity target, Object source) {
    return new CommentDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
