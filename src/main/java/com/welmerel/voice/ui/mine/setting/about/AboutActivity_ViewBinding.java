/*
 * Binds the about screen's policy and version TextViews from the source view by id, and on unbind
 * nulls both fields and drops the target.
 */
package com.welmerel.voice.ui.mine.setting.about;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  public AboutActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.btnPolicy = finder.findRequiredViewAsType(source, R.id.btn_policy, "field 'btnPolicy'", TextView.class);
    target.tvVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against a second unbind: once target is cleared, calling again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnPolicy = null;
    target.tvVersion = null;

    this.target = null;
  }
}
