/*
 * Wires four views of a RankListActivity into its fields and later clears them. The constructor
 * looks up each required view by id in source through the Finder, cast to the field's type. unbind
 * nulls those fields and then drops target, so the views are released and a second unbind call
 * fails.
 */
package com.welmerel.voice.ui.activity.rank;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

public class RankListActivity_ViewBinding<T extends RankListActivity> implements Unbinder {
  protected T target;

  public RankListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.layoutTitle = finder.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.rvRank = finder.findRequiredViewAsType(source, R.id.rv_rank, "field 'rvRank'", BtRefreshView.class);
    target.lvShareRank = finder.findRequiredViewAsType(source, R.id.lv_share_rank, "field 'lvShareRank'", ListView.class);
    target.layoutShare = finder.findRequiredViewAsType(source, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a double unbind is reported instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutTitle = null;
    target.rvRank = null;
    target.lvShareRank = null;
    target.layoutShare = null;

    this.target = null;
  }
}
