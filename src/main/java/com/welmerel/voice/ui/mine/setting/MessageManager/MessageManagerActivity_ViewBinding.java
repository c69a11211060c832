/*
 * Fills the message settings screen's three Switch fields by looking up their ids in the source
 * view, and clears them again on unbind.
 */
package com.welmerel.voice.ui.mine.setting.MessageManager;

import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;

public class MessageManagerActivity_ViewBinding<T extends MessageManagerActivity> implements Unbinder {
  protected T target;

  public MessageManagerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.stComment = finder.findRequiredViewAsType(source, R.id.st_comment, "field 'stComment'", Switch.class);
    target.stLike = finder.findRequiredViewAsType(source, R.id.st_like, "field 'stLike'", Switch.class);
    target.stVote = finder.findRequiredViewAsType(source, R.id.st_vote, "field 'stVote'", Switch.class);
  }

  /**
   * Nulls the switch fields and drops the target, so a second call finds no target and throws
   * IllegalStateException.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stComment = null;
    target.stLike = null;
    target.stVote = null;

    this.target = null;
  }
}
