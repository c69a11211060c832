/*
 * Fills EditUserActivity's seven view fields from the source hierarchy when constructed, and nulls
 * them on unbind. EditUserActivity reads these fields in initEventAndData, so binding must run
 * first.
 */
package com.welmerel.voice.ui.mine.edit;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;
import com.welmerel.voice.weight.ObservableScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditUserActivity_ViewBinding<T extends EditUserActivity> implements Unbinder {
  protected T target;

  public EditUserActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed: a missing id or a view of another class fails, and the
    // quoted text names the field in that error.
    target.svInfo = finder.findRequiredViewAsType(source, R.id.sv_info, "field 'svInfo'", ObservableScrollView.class);
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.btnCamera = finder.findRequiredViewAsType(source, R.id.btn_camera, "field 'btnCamera'", ImageView.class);
    target.etNickname = finder.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.tvGender = finder.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvArea = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.svInfo = null;
    target.ivAvatar = null;
    target.btnCamera = null;
    target.etNickname = null;
    target.tvGender = null;
    target.tvAge = null;
    target.tvArea = null;

    this.target = null;
  }
}
