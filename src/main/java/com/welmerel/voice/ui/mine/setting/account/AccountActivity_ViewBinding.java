/*
 * Fills the account screen's phone text and its change phone and logout buttons by looking up
 * their ids in the source view; unbind reverses this.
 */
package com.welmerel.voice.ui.mine.setting.account;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;
import com.welmerel.voice.weight.DINFontTextView;

public class AccountActivity_ViewBinding<T extends AccountActivity> implements Unbinder {
  protected T target;

  public AccountActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_account_phone, "field 'tvPhone'", DINFontTextView.class);
    target.btnChange = finder.findRequiredViewAsType(source, R.id.bt_change_phone, "field 'btnChange'", TextView.class);
    target.btnLogout = finder.findRequiredViewAsType(source, R.id.btn_account_logout, "field 'btnLogout'", TextView.class);
  }

  /**
   * Nulls all three fields, then clears target, so calling unbind twice throws
   * IllegalStateException.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPhone = null;
    target.btnChange = null;
    target.btnLogout = null;

    this.target = null;
  }
}
