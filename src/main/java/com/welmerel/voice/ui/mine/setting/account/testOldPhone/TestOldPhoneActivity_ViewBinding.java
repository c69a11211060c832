/*
 * Fills the activity's annotated view fields by resource id and clears them again on unbind.
 */
package com.welmerel.voice.ui.mine.setting.account.testOldPhone;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;
import com.welmerel.voice.weight.CountDownButton;
import com.welmerel.voice.weight.DINFontEditTextView;
import com.welmerel.voice.weight.DINFontTextView;

public class TestOldPhoneActivity_ViewBinding<T extends TestOldPhoneActivity> implements Unbinder {
  protected T target;

  public TestOldPhoneActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the source or the view is not of the
    // given class, so each field is non-null once construction finishes.
    target.tvAdd = finder.findRequiredViewAsType(source, R.id.tv_test_old_add, "field 'tvAdd'", TextView.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_test_old_phone_num, "field 'tvPhone'", DINFontTextView.class);
    target.etTestCode = finder.findRequiredViewAsType(source, R.id.et_test_old_login_phone_code, "field 'etTestCode'", DINFontEditTextView.class);
    target.btNext = finder.findRequiredViewAsType(source, R.id.btn_test_old_login_next, "field 'btNext'", TextView.class);
    target.btnRequest = finder.findRequiredViewAsType(source, R.id.bt_test_old_request_code, "field 'btnRequest'", CountDownButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields leaves the activity holding no references to these views.
    target.tvAdd = null;
    target.tvPhone = null;
    target.etTestCode = null;
    target.btNext = null;
    target.btnRequest = null;

    this.target = null;
  }
}
