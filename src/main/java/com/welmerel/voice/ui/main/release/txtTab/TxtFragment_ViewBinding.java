/*
 * Fills each view field of a TxtFragment by id from the given source, requiring every view to
 * exist with the stated type. unbind clears those fields and the held target, so calling it a
 * second time throws IllegalStateException.
 */
package com.welmerel.voice.ui.main.release.txtTab;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;

public class TxtFragment_ViewBinding<T extends TxtFragment> implements Unbinder {
  protected T target;

  public TxtFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is used only in the failure message when the id is missing or has the
    // wrong type.
    target.txtArea = finder.findRequiredViewAsType(source, R.id.txt_area, "field 'txtArea'", LinearLayout.class);
    target.titleInput = finder.findRequiredViewAsType(source, R.id.et_content, "field 'titleInput'", EditText.class);
    target.addLinkTrigger = finder.findRequiredViewAsType(source, R.id.release_link_add_trigger, "field 'addLinkTrigger'", ImageView.class);
    target.linkArea = finder.findRequiredViewAsType(source, R.id.layout_link_area, "field 'linkArea'", RelativeLayout.class);
    target.deleteLinkImage = finder.findRequiredViewAsType(source, R.id.delete_link, "field 'deleteLinkImage'", ImageView.class);
    target.linkTitle = finder.findRequiredViewAsType(source, R.id.link_title, "field 'linkTitle'", TextView.class);
    target.leftInput = finder.findRequiredViewAsType(source, R.id.txt_left_input, "field 'leftInput'", EditText.class);
    target.rightInput = finder.findRequiredViewAsType(source, R.id.txt_right_input, "field 'rightInput'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so this check makes a repeated unbind fail
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtArea = null;
    target.titleInput = null;
    target.addLinkTrigger = null;
    target.linkArea = null;
    target.deleteLinkImage = null;
    target.linkTitle = null;
    target.leftInput = null;
    target.rightInput = null;

    this.target = null;
  }
}
