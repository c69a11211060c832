/*
 * Butter Knife binder for VoteCommentActivity that returns a VoteCommentActivity_ViewBinding,
 * which fills the four annotated view fields and acts as the unbinder.
 */
package com.welmerel.voice.ui.main.comment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VoteCommentActivity_ViewBinder implements ViewBinder<VoteCommentActivity> {
  @Override
  public Unbinder bind(Finder finder, VoteCommentActivity target, Object source) {
    return new VoteCommentActivity_ViewBinding<>(target, finder, source);
  }
}
