/*
 * Looks up the required refresh list view in the given source and assigns it to the fragment's
 * rvList; unbind nulls that field and drops the target.
 */
package com.welmerel.voice.ui.main.home.me.tab;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

public class TabFragment_ViewBinding<T extends TabFragment> implements Unbinder {
  protected T target;

  public TabFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", BtRefreshView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;

    this.target = null;
  }
}
