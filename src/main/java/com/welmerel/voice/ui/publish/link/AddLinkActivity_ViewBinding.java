/*
 * Builds the binding in one pass over the layout. The input gets a plain field lookup, clear and
 * submit get combined field-and-listener lookups, and back gets a listener-only lookup. unbind
 * clears the fields, then the listeners, then target.
 */
package com.welmerel.voice.ui.publish.link;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welmerel.voice.R;

/**
 * Binds AddLinkActivity's input, clear and submit views; back, clear and submit go to onViewClicked.
 */
public class AddLinkActivity_ViewBinding<T extends AddLinkActivity> implements Unbinder {
  protected T target;

  /**
   * These views are kept so unbind can remove each listener; imgBackView is the only one with no
   * activity field.
   */
  private View imgClearView;

  private View tvSubmitView;

  private View imgBackView;

  public AddLinkActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // One findRequiredView serves both roles: castView types the view for the field, and the same
    // instance gets the listener.
    view = finder.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = finder.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back has no field, so the quoted text mentions only the method.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;
    target.imgClear = null;
    target.tvSubmit = null;

    // Detaching the listeners drops their captured reference to the activity.
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
