/*
 * Fills the activity's @BindView fields from the view source and clears them again. The
 * constructor looks up each id, casts the view to the declared widget type and stores it on
 * target. unbind sets all six fields to null and drops target, so it can succeed only once per
 * binding.
 */
package com.welmerel.voice.ui.mine.setting.account.changeNewPhone;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;
import com.welmerel.voice.weight.CountDownButton;
import com.welmerel.voice.weight.DINFontEditTextView;
import com.welmerel.voice.weight.DINFontTextView;

public class ChangePhoneActivity_ViewBinding<T extends ChangePhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Each description string names the field in the error Butter Knife raises when a required view
   * is missing or has the wrong type.
   */
  public ChangePhoneActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.etPhoneNum = finder.findRequiredViewAsType(source, R.id.et_login_phone_num, "field 'etPhoneNum'", DINFontEditTextView.class);
    target.etTestCode = finder.findRequiredViewAsType(source, R.id.et_login_phone_code, "field 'etTestCode'", DINFontEditTextView.class);
    target.btnLoginNext = finder.findRequiredViewAsType(source, R.id.btn_login_next, "field 'btnLoginNext'", TextView.class);
    target.btnRequestCode = finder.findRequiredViewAsType(source, R.id.bt_request_code, "field 'btnRequestCode'", CountDownButton.class);
    target.tvCountryCode = finder.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", DINFontTextView.class);
    target.selectLayout = finder.findRequiredViewAsType(source, R.id.lt_select_country_code, "field 'selectLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhoneNum = null;
    target.etTestCode = null;
    target.btnLoginNext = null;
    target.btnRequestCode = null;
    target.tvCountryCode = null;
    target.selectLayout = null;

    this.target = null;
  }
}
