/*
 * Fills the two BtEmptyLayout view fields from the source by resource id, and clears them again on
 * unbind.
 */
package com.welmerel.voice.weight;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;

public class BtEmptyLayout_ViewBinding<T extends BtEmptyLayout> implements Unbinder {
  protected T target;

  public BtEmptyLayout_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here instead of
    // leaving the field null.
    target.layoutInfo = finder.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", LinearLayout.class);
    target.tvtHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvtHint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Works only once. target is cleared at the end, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutInfo = null;
    target.tvtHint = null;

    this.target = null;
  }
}
