/*
 * Fills the search screen's six view fields from the source when constructed, and sets them back
 * to null on unbind. Views outside this list, such as the title bar, are not set here. An instance
 * binds one target once.
 */
package com.welmerel.voice.ui.search;

import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;
import com.welmerel.voice.weight.BtEmptyLayout;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  public SearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view class makes binding fail here
    // instead of leaving the field null.
    target.rvVote = finder.findRequiredViewAsType(source, R.id.rv_vote, "field 'rvVote'", BtRefreshView.class);
    target.rvPerson = finder.findRequiredViewAsType(source, R.id.rv_person, "field 'rvPerson'", BtRefreshView.class);
    target.layoutEmpty = finder.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", BtEmptyLayout.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.btnVote = finder.findRequiredViewAsType(source, R.id.btn_vote, "field 'btnVote'", LinearLayout.class);
    target.btnPerson = finder.findRequiredViewAsType(source, R.id.btn_person, "field 'btnPerson'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvVote = null;
    target.rvPerson = null;
    target.layoutEmpty = null;
    target.etSearch = null;
    target.btnVote = null;
    target.btnPerson = null;

    this.target = null;
  }
}
