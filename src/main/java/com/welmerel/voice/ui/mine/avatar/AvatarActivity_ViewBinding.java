/*
 * Fills AvatarActivity's ivAvatar and layoutInfo fields from the source hierarchy when
 * constructed, and clears them on unbind.
 */
package com.welmerel.voice.ui.mine.avatar;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;

public class AvatarActivity_ViewBinding<T extends AvatarActivity> implements Unbinder {
  protected T target;

  public AvatarActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup, which fails if the id is missing or has another type. The quoted text
    // names the field in that error.
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.layoutInfo = finder.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.layoutInfo = null;

    this.target = null;
  }
}
