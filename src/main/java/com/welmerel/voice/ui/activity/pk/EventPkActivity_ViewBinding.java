/*
 * Fills EventPkActivity's five annotated view fields from the source by id and clears them again
 * on unbind. The stored target also serves as the bound flag.
 */
package com.welmerel.voice.ui.activity.pk;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;
import com.welmerel.voice.weight.PkLayout;

public class EventPkActivity_ViewBinding<T extends EventPkActivity> implements Unbinder {
  protected T target;

  public EventPkActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing view, or one of the wrong type, makes findRequiredViewAsType throw, and the
    // message names the field.
    target.btnLeft = finder.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", ImageView.class);
    target.btnRight = finder.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", ImageView.class);
    target.layoutPk = finder.findRequiredViewAsType(source, R.id.layout_pk, "field 'layoutPk'", PkLayout.class);
    target.layoutPkGuide = finder.findRequiredViewAsType(source, R.id.layout_pk_guide, "field 'layoutPkGuide'", RelativeLayout.class);
    target.btnComplete = finder.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLeft = null;
    target.btnRight = null;
    target.layoutPk = null;
    target.layoutPkGuide = null;
    target.btnComplete = null;

    // Dropping the target reference is what marks the bindings as cleared.
    this.target = null;
  }
}
