/*
 * Binds NewEventActivity's pager and back button in the constructor and sets them to null in
 * unbind, which may run only once.
 */
package com.welmerel.voice.ui.activity;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;
import com.welmerel.voice.weight.viewpager.EventViewPager;

public class NewEventActivity_ViewBinding<T extends NewEventActivity> implements Unbinder {
  protected T target;

  public NewEventActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Butter Knife's required lookup throws if the id is missing or the view is not of the given
    // type.
    target.vpEvent = finder.findRequiredViewAsType(source, R.id.vp_event, "field 'vpEvent'", EventViewPager.class);
    target.btnLeft = finder.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpEvent = null;
    target.btnLeft = null;

    this.target = null;
  }
}
