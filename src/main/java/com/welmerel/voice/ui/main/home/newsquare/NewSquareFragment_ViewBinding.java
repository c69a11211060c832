/*
 * Fills the fragment's four bound view fields by looking up their ids in the source through the
 * Finder, and clears them again on unbind. A required view that is missing makes binding fail, and
 * naming the field in the lookup message identifies which one.
 */
package com.welmerel.voice.ui.main.home.newsquare;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

public class NewSquareFragment_ViewBinding<T extends NewSquareFragment> implements Unbinder {
  protected T target;

  public NewSquareFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.newsquareRecyclerView = finder.findRequiredViewAsType(source, R.id.newsquare_recycler_view, "field 'newsquareRecyclerView'", BtRefreshView.class);
    target.emptyLayout = finder.findRequiredViewAsType(source, R.id.layout_empty, "field 'emptyLayout'", LinearLayout.class);
    target.noNetworkLayout = finder.findRequiredViewAsType(source, R.id.layout_network_no, "field 'noNetworkLayout'", LinearLayout.class);
    target.reLoad = finder.findRequiredViewAsType(source, R.id.tv_network_reload, "field 'reLoad'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newsquareRecyclerView = null;
    target.emptyLayout = null;
    target.noNetworkLayout = null;
    target.reLoad = null;

    this.target = null;
  }
}
