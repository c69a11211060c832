/*
 * Fills the settings activity's @BindView fields and clears them again on unbind. The constructor
 * looks up each of the seven row views by id through the Finder, which requires each view to exist
 * and be a TextView. unbind nulls the same fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.welmerel.voice.ui.mine.setting;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  public SettingActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is what the Finder reports if the view is missing or is not a
    // TextView.
    target.btnCleanCache = finder.findRequiredViewAsType(source, R.id.btn_clean_cache, "field 'btnCleanCache'", TextView.class);
    target.btnFeedback = finder.findRequiredViewAsType(source, R.id.btn_feedback, "field 'btnFeedback'", TextView.class);
    target.btnAbout = finder.findRequiredViewAsType(source, R.id.btn_about, "field 'btnAbout'", TextView.class);
    target.btnAccountManage = finder.findRequiredViewAsType(source, R.id.btn_account_manage, "field 'btnAccountManage'", TextView.class);
    target.btnMessageNoti = finder.findRequiredViewAsType(source, R.id.btn_new_message_noti, "field 'btnMessageNoti'", TextView.class);
    target.btnBlackManage = finder.findRequiredViewAsType(source, R.id.btn_black_list_manage, "field 'btnBlackManage'", TextView.class);
    target.btnItems = finder.findRequiredViewAsType(source, R.id.btn_items, "field 'btnItems'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnCleanCache = null;
    target.btnFeedback = null;
    target.btnAbout = null;
    target.btnAccountManage = null;
    target.btnMessageNoti = null;
    target.btnBlackManage = null;
    target.btnItems = null;

    this.target = null;
  }
}
