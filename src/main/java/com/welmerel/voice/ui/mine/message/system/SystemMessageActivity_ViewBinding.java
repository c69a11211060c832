/*
 * Fills SystemMessageActivity's list, empty-layout and comment-bar fields from the source view
 * tree, and nulls them again on unbind.
 */
package com.welmerel.voice.ui.mine.message.system;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;
import com.welmerel.voice.weight.BtEmptyLayout;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

@SuppressWarnings("ALL")
public class SystemMessageActivity_ViewBinding<T extends SystemMessageActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails if the id is missing or holds a view of another type, so the layout must
   * provide all three.
   */
  public SystemMessageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", BtRefreshView.class);
    target.layoutEmpty = finder.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", BtEmptyLayout.class);
    target.layoutComment = finder.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
  }

  /**
   * Clears all three fields and the target. Calling it again throws, because target is already
   * null.
   */
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.layoutEmpty = null;
    target.layoutComment = null;

    this.target = null;
  }
}
