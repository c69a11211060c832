/*
 * Fills MessageDetailActivity's list and empty-layout fields from the source view tree, and clears
 * them again on unbind.
 */
package com.welmerel.voice.ui.mine.message.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;
import com.welmerel.voice.weight.BtEmptyLayout;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

@SuppressWarnings("ALL")
public class MessageDetailActivity_ViewBinding<T extends MessageDetailActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails if either id is missing or holds a view of another type, so the
   * layout must contain both.
   */
  public MessageDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    target.rvList = finder.findRequiredViewAsType(source, R.id.rv_message_list, "field 'rvList'", BtRefreshView.class);
    target.layoutEmpty = finder.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", BtEmptyLayout.class);
  }

  /**
   * Nulls the bound fields and drops the target. A second call throws, because target is already
   * null.
   */
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.layoutEmpty = null;

    this.target = null;
  }
}
