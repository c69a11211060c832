/*
 * Fills the four RelativeLayout fields of an AtSelectActivity from the given source view tree, and
 * clears them again on unbind.
 */
package com.welmerel.voice.ui.main.detail.at;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;

public class AtSelectActivity_ViewBinding<T extends AtSelectActivity> implements Unbinder {
  protected T target;

  public AtSelectActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required. If the id is absent or the view is not a RelativeLayout, it throws
    // an exception naming the field, so a layout missing any of these four ids fails here.
    target.leftArea = finder.findRequiredViewAsType(source, R.id.layout_at_left_area, "field 'leftArea'", RelativeLayout.class);
    target.rightArea = finder.findRequiredViewAsType(source, R.id.layout_at_right_area, "field 'rightArea'", RelativeLayout.class);
    target.allArea = finder.findRequiredViewAsType(source, R.id.layout_at_all_area, "field 'allArea'", RelativeLayout.class);
    target.backButton = finder.findRequiredViewAsType(source, R.id.back_area, "field 'backButton'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftArea = null;
    target.rightArea = null;
    target.allArea = null;
    target.backButton = null;

    // Dropping target last is what lets the check above detect a repeated unbind.
    this.target = null;
  }
}
