/*
 * Binds DoublePicFragment's view fields from a view source and later clears them again. The
 * constructor looks up each layout id and casts the view to its field's type, and unbind sets each
 * of those fields back to null. The object acts as the fragment's Unbinder, and it can be unbound
 * only once.
 */
package com.welmerel.voice.ui.main.release.doubleTab;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;

public class DoublePicFragment_ViewBinding<T extends DoublePicFragment> implements Unbinder {
  /**
   * Non-null while the bindings are active; unbind sets it to null, which marks the binding as
   * cleared.
   */
  protected T target;

  public DoublePicFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if an id is absent, so
    // each of these views must exist in the fragment's layout.
    target.doubleArea = finder.findRequiredViewAsType(source, R.id.double_area, "field 'doubleArea'", LinearLayout.class);
    target.titleInput = finder.findRequiredViewAsType(source, R.id.et_content, "field 'titleInput'", EditText.class);
    target.addLinkTrigger = finder.findRequiredViewAsType(source, R.id.release_link_add_trigger, "field 'addLinkTrigger'", ImageView.class);
    target.linkArea = finder.findRequiredViewAsType(source, R.id.layout_link_area, "field 'linkArea'", RelativeLayout.class);
    target.deleteLinkImage = finder.findRequiredViewAsType(source, R.id.delete_link, "field 'deleteLinkImage'", ImageView.class);
    target.linkTitle = finder.findRequiredViewAsType(source, R.id.link_title, "field 'linkTitle'", TextView.class);
    target.leftImage = finder.findRequiredViewAsType(source, R.id.release_left_image, "field 'leftImage'", ImageView.class);
    target.rightImage = finder.findRequiredViewAsType(source, R.id.release_right_image, "field 'rightImage'", ImageView.class);
    target.leftAddPicTrigger = finder.findRequiredViewAsType(source, R.id.left_add_pic_trigger, "field 'leftAddPicTrigger'", ImageView.class);
    target.rightAddPicTrigger = finder.findRequiredViewAsType(source, R.id.right_add_pic_trigger, "field 'rightAddPicTrigger'", ImageView.class);
    target.leftReplacePic = finder.findRequiredViewAsType(source, R.id.left_replace_pic, "field 'leftReplacePic'", RelativeLayout.class);
    target.rightReplacePic = finder.findRequiredViewAsType(source, R.id.right_replace_pic, "field 'rightReplacePic'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.doubleArea = null;
    target.titleInput = null;
    target.addLinkTrigger = null;
    target.linkArea = null;
    target.deleteLinkImage = null;
    target.linkTitle = null;
    target.leftImage = null;
    target.rightImage = null;
    target.leftAddPicTrigger = null;
    target.rightAddPicTrigger = null;
    target.leftReplacePic = null;
    target.rightReplacePic = null;

    // Dropping the target reference releases the fragment and makes the check above fire on any
    // later call.
    this.target = null;
  }
}
