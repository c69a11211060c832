/*
 * Connects the welcome screen's phone-login button to the activity's click handler, keeping the
 * view only so unbind can detach the listener.
 */
package com.welmerel.voice.ui.login.welcome;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welmerel.voice.R;

/**
 * Sends the phone-login button to WelcomeActivity.onViewClicked; unbind removes the listener.
 */
public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  private View btnPhoneLoginView;

  public WelcomeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The lookup fails at bind time if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.btn_phone_login, "method 'onViewClicked'");
    btnPhoneLoginView = view;
    // Debounced, so a fast double tap opens the login screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listener drops the reference from the view back to the activity.
    btnPhoneLoginView.setOnClickListener(null);
    btnPhoneLoginView = null;

    this.target = null;
  }
}
