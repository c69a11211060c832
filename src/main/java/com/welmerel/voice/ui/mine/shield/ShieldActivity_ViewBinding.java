/*
 * Fills ShieldActivity's view fields from the inflated layout and clears them again on unbind. It
 * keeps the target so unbind can null the same fields it set.
 */
package com.welmerel.voice.ui.mine.shield;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

public class ShieldActivity_ViewBinding<T extends ShieldActivity> implements Unbinder {
  protected T target;

  public ShieldActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or holds a different view
    // type. The quoted field name appears in that error.
    target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", BtRefreshView.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.popBecause = finder.findRequiredViewAsType(source, R.id.pop_because, "field 'popBecause'", RelativeLayout.class);
    target.popShieldCancle = finder.findRequiredViewAsType(source, R.id.pop_shield_cancle, "field 'popShieldCancle'", TextView.class);
    target.popShieldSubmit = finder.findRequiredViewAsType(source, R.id.pop_shield_submit, "field 'popShieldSubmit'", TextView.class);
    target.checkKanta = finder.findRequiredViewAsType(source, R.id.check_kanta, "field 'checkKanta'", CheckBox.class);
    target.checkKanwo = finder.findRequiredViewAsType(source, R.id.check_kanwo, "field 'checkKanwo'", CheckBox.class);
    target.checkSixin = finder.findRequiredViewAsType(source, R.id.check_sixin, "field 'checkSixin'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Copying to a local first lets a second unbind fail fast with IllegalStateException instead
    // of dereferencing null.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.tvEmpty = null;
    target.popBecause = null;
    target.popShieldCancle = null;
    target.popShieldSubmit = null;
    target.checkKanta = null;
    target.checkKanwo = null;
    target.checkSixin = null;

    // Clearing the target marks the binding as released, so a repeat call throws.
    this.target = null;
  }
}
