/*
 * Binds RegisterActivity's seven widget fields to their views by id and clears them again on
 * unbind. The constructor looks each field up with findRequiredViewAsType, which fails with a
 * message naming the field if a view is missing or of the wrong type. unbind nulls every field and
 * then the target.
 */
package com.welmerel.voice.ui.login.register;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("ALL")
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  public RegisterActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.btnLeft = finder.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", ImageView.class);
    target.ivImg = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", CircleImageView.class);
    target.btnCamera = finder.findRequiredViewAsType(source, R.id.btn_camera, "field 'btnCamera'", ImageView.class);
    target.etNickname = finder.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.btnMan = finder.findRequiredViewAsType(source, R.id.btn_man, "field 'btnMan'", TextView.class);
    target.btnWoman = finder.findRequiredViewAsType(source, R.id.btn_woman, "field 'btnWoman'", TextView.class);
    target.btnEnter = finder.findRequiredViewAsType(source, R.id.btn_enter, "field 'btnEnter'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLeft = null;
    target.ivImg = null;
    target.btnCamera = null;
    target.etNickname = null;
    target.btnMan = null;
    target.btnWoman = null;
    target.btnEnter = null;

    this.target = null;
  }
}
