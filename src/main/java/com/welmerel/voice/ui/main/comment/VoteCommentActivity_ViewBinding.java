/*
 * Fills VoteCommentActivity's four @BindView fields from the given source and clears them again on
 * unbind. The constructor binds once per instance; unbind nulls target, so calling it a second
 * time throws IllegalStateException.
 */
package com.welmerel.voice.ui.main.comment;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;
import com.welmerel.voice.weight.BtEmptyLayout;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

public class VoteCommentActivity_ViewBinding<T extends VoteCommentActivity> implements Unbinder {
  protected T target;

  public VoteCommentActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    target.rvComment = finder.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", BtRefreshView.class);
    target.etComment = finder.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.btnPublish = finder.findRequiredViewAsType(source, R.id.btn_publish, "field 'btnPublish'", TextView.class);
    target.layoutEmpty = finder.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", BtEmptyLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvComment = null;
    target.etComment = null;
    target.btnPublish = null;
    target.layoutEmpty = null;

    this.target = null;
  }
}
