/*
 * Assigns the fourteen view fields of a PlayerProfileActivity from a view source, then clears them
 * again on unbind. The constructor performs every lookup straight away, so the layout must already
 * contain each id when binding happens. unbind nulls the same fields and can run only once per
 * binding. Fields such as titleBar and mAdapter are not touched, since the activity sets them
 * itself.
 */
package com.welmerel.voice.ui.activity.detail.profile;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;
import com.welmerel.voice.weight.ObservableScrollView;

public class PlayerProfileActivity_ViewBinding<T extends PlayerProfileActivity> implements Unbinder {
  /**
   * Holds the bound activity. unbind sets it to null, and that null is what marks the binding as
   * cleared.
   */
  protected T target;

  public PlayerProfileActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view is not of the given class.
    // The quoted field name in each call identifies the field in that error.
    target.svLayout = finder.findRequiredViewAsType(source, R.id.sv_layout, "field 'svLayout'", ObservableScrollView.class);
    target.vpImgs = finder.findRequiredViewAsType(source, R.id.vp_imgs, "field 'vpImgs'", ViewPager.class);
    target.tvDes = finder.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvHobby = finder.findRequiredViewAsType(source, R.id.tv_hobby, "field 'tvHobby'", TextView.class);
    target.layoutHobby = finder.findRequiredViewAsType(source, R.id.layout_hobby, "field 'layoutHobby'", LinearLayout.class);
    target.tvEventName = finder.findRequiredViewAsType(source, R.id.tv_event_name, "field 'tvEventName'", TextView.class);
    target.ivShareImg = finder.findRequiredViewAsType(source, R.id.iv_share_img, "field 'ivShareImg'", ImageView.class);
    target.tvShareName = finder.findRequiredViewAsType(source, R.id.tv_share_name, "field 'tvShareName'", TextView.class);
    target.tvShareGroup = finder.findRequiredViewAsType(source, R.id.tv_share_group, "field 'tvShareGroup'", TextView.class);
    target.ivQrcode = finder.findRequiredViewAsType(source, R.id.iv_share_qrcode, "field 'ivQrcode'", ImageView.class);
    target.layoutShareHead = finder.findRequiredViewAsType(source, R.id.layout_share_head, "field 'layoutShareHead'", FrameLayout.class);
    target.tvShareEventNameTop = finder.findRequiredViewAsType(source, R.id.tv_share_event_name, "field 'tvShareEventNameTop'", TextView.class);
    target.tvShareHint = finder.findRequiredViewAsType(source, R.id.tv_share_hint, "field 'tvShareHint'", TextView.class);
    target.layoutShare = finder.findRequiredViewAsType(source, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is cleared here, so the activity stops referencing
    // its views.
    target.svLayout = null;
    target.vpImgs = null;
    target.tvDes = null;
    target.tvHobby = null;
    target.layoutHobby = null;
    target.tvEventName = null;
    target.ivShareImg = null;
    target.tvShareName = null;
    target.tvShareGroup = null;
    target.ivQrcode = null;
    target.layoutShareHead = null;
    target.tvShareEventNameTop = null;
    target.tvShareHint = null;
    target.layoutShare = null;

    // Cleared last, after the fields, so any later unbind call hits the check above.
    this.target = null;
  }
}
