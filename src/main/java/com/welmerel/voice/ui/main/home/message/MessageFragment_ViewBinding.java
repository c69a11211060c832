/*
 * Looks up each of the ten views by id in source and assigns it to the matching MessageFragment
 * field, using the Finder to search whatever kind of object source is. The binding keeps the
 * target so that a later unbind can clear those same fields exactly once.
 */
package com.welmerel.voice.ui.main.home.message;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;

/**
 * Fills MessageFragment's view fields; unbind sets them back to null.
 */
public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  public MessageFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted text names the field for the error thrown when the id is missing from the layout
    // or the view has another type. The lookups run in order, so a throw leaves the later fields
    // unset.
    target.layoutComment = finder.findRequiredViewAsType(source, R.id.layout_msg_comment, "field 'layoutComment'", RelativeLayout.class);
    target.layoutLike = finder.findRequiredViewAsType(source, R.id.layout_msg_like, "field 'layoutLike'", RelativeLayout.class);
    target.layoutVote = finder.findRequiredViewAsType(source, R.id.layout_msg_vote, "field 'layoutVote'", RelativeLayout.class);
    target.layoutFollower = finder.findRequiredViewAsType(source, R.id.layout_msg_follower, "field 'layoutFollower'", RelativeLayout.class);
    target.layoutSystem = finder.findRequiredViewAsType(source, R.id.layout_msg_system, "field 'layoutSystem'", RelativeLayout.class);
    target.tvCommentCount = finder.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvLikeCount = finder.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    target.tvVoteCount = finder.findRequiredViewAsType(source, R.id.tv_vote_count, "field 'tvVoteCount'", TextView.class);
    target.tvFollowerCount = finder.findRequiredViewAsType(source, R.id.tv_follower_count, "field 'tvFollowerCount'", TextView.class);
    target.tvSystemCount = finder.findRequiredViewAsType(source, R.id.tv_system_count, "field 'tvSystemCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references means the fragment no longer holds the views of a torn-down
    // layout.
    target.layoutComment = null;
    target.layoutLike = null;
    target.layoutVote = null;
    target.layoutFollower = null;
    target.layoutSystem = null;
    target.tvCommentCount = null;
    target.tvLikeCount = null;
    target.tvVoteCount = null;
    target.tvFollowerCount = null;
    target.tvSystemCount = null;

    this.target = null;
  }
}
