/*
 * Fills the six BtHomeEmptyLayout view fields from the source by resource id, and clears them
 * again on unbind so the target no longer refers to its child views.
 */
package com.welmerel.voice.weight;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;

public class BtHomeEmptyLayout_ViewBinding<T extends BtHomeEmptyLayout> implements Unbinder {
  protected T target;

  public BtHomeEmptyLayout_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: if an id is missing from bt_layout_home_empty, or its view has
    // another type, binding fails here instead of leaving the field null.
    target.layoutReload = finder.findRequiredViewAsType(source, R.id.layout_reload, "field 'layoutReload'", LinearLayout.class);
    target.btnReload = finder.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", TextView.class);
    target.tvDefaultHint = finder.findRequiredViewAsType(source, R.id.tv_default_hint, "field 'tvDefaultHint'", TextView.class);
    target.layoutDefault = finder.findRequiredViewAsType(source, R.id.layout_default, "field 'layoutDefault'", LinearLayout.class);
    target.btnAdd = finder.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", TextView.class);
    target.layoutFollow = finder.findRequiredViewAsType(source, R.id.layout_follow, "field 'layoutFollow'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Works only once. target is set to null at the end, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field the constructor filled. Calling a BtHomeEmptyLayout setter after unbind
    // throws NullPointerException.
    target.layoutReload = null;
    target.btnReload = null;
    target.tvDefaultHint = null;
    target.layoutDefault = null;
    target.btnAdd = null;
    target.layoutFollow = null;

    this.target = null;
  }
}
