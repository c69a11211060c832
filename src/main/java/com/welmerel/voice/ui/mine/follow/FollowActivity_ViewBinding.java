/*
 * Assigns FollowActivity's rvList and layoutEmpty by resource id when constructed and clears them
 * in unbind; the required-view lookup fails if either view is absent from the layout.
 */
package com.welmerel.voice.ui.mine.follow;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;
import com.welmerel.voice.weight.BtEmptyLayout;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

// Generated code from Butter Knife. Do not modify!
public class FollowActivity_ViewBinding<T extends FollowActivity> implements Unbinder {
  protected T target;

  public FollowActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", BtRefreshView.class);
    target.layoutEmpty = finder.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", BtEmptyLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.layoutEmpty = null;

    this.target = null;
  }
}
