/*
 * Looks up eight views of a HomeActivity by id: five tab buttons, the red point, the terms submit
 * text and the terms panel. It assigns them to the activity's fields and sets all of them back to
 * null on unbind.
 */
package com.welmerel.voice.ui.main.home;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  public HomeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required. A missing id or a view of the wrong class throws an exception
    // naming the field, so the layout must contain all eight views.
    target.discoverBtn = finder.findRequiredViewAsType(source, R.id.discover_tab_btn, "field 'discoverBtn'", TextView.class);
    target.squareBtn = finder.findRequiredViewAsType(source, R.id.square_tab_btn, "field 'squareBtn'", TextView.class);
    target.publishBtn = finder.findRequiredViewAsType(source, R.id.publish_tab_btn, "field 'publishBtn'", TextView.class);
    target.messageBtn = finder.findRequiredViewAsType(source, R.id.message_tab_btn, "field 'messageBtn'", TextView.class);
    target.meBtn = finder.findRequiredViewAsType(source, R.id.me_tab_btn, "field 'meBtn'", TextView.class);
    target.tabRedPoint = finder.findRequiredViewAsType(source, R.id.tv_tab_red_point, "field 'tabRedPoint'", TextView.class);
    target.tvSubmit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.layoutConvention = finder.findRequiredViewAsType(source, R.id.popup_convention, "field 'layoutConvention'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Each binding can be unbound once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.discoverBtn = null;
    target.squareBtn = null;
    target.publishBtn = null;
    target.messageBtn = null;
    target.meBtn = null;
    target.tabRedPoint = null;
    target.tvSubmit = null;
    target.layoutConvention = null;

    // Clearing target last is what lets the check above catch a repeated unbind.
    this.target = null;
  }
}
