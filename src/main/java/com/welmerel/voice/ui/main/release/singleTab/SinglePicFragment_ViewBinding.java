/*
 * Connects SinglePicFragment's @BindView fields to views found by id in the source. unbind() sets
 * those same fields back to null. Fields without the annotation, such as the popup and the string
 * fields, are not touched.
 */
package com.welmerel.voice.ui.main.release.singleTab;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;

public class SinglePicFragment_ViewBinding<T extends SinglePicFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: findRequiredViewAsType throws if the id is missing or the view has
   * another type, and it names the quoted field in the message. A layout change that drops or
   * retypes one of these ids therefore fails at bind time.
   */
  public SinglePicFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.singleArea = finder.findRequiredViewAsType(source, R.id.single_area, "field 'singleArea'", LinearLayout.class);
    target.titleInput = finder.findRequiredViewAsType(source, R.id.et_content, "field 'titleInput'", EditText.class);
    target.addLinkTrigger = finder.findRequiredViewAsType(source, R.id.release_link_add_trigger, "field 'addLinkTrigger'", ImageView.class);
    target.linkArea = finder.findRequiredViewAsType(source, R.id.layout_link_area, "field 'linkArea'", RelativeLayout.class);
    target.deleteLinkImage = finder.findRequiredViewAsType(source, R.id.delete_link, "field 'deleteLinkImage'", ImageView.class);
    target.linkTitle = finder.findRequiredViewAsType(source, R.id.link_title, "field 'linkTitle'", TextView.class);
    target.addPicView = finder.findRequiredViewAsType(source, R.id.single_add_pic_trigger, "field 'addPicView'", ImageView.class);
    target.replacePic = finder.findRequiredViewAsType(source, R.id.single_replace_pic, "field 'replacePic'", RelativeLayout.class);
    target.textArea = finder.findRequiredViewAsType(source, R.id.single_text_area, "field 'textArea'", LinearLayout.class);
    target.singleImageView = finder.findRequiredViewAsType(source, R.id.single_image_view, "field 'singleImageView'", ImageView.class);
    target.leftInput = finder.findRequiredViewAsType(source, R.id.single_left_input, "field 'leftInput'", EditText.class);
    target.rightInput = finder.findRequiredViewAsType(source, R.id.single_right_input, "field 'rightInput'", EditText.class);
    target.leftContainer = finder.findRequiredViewAsType(source, R.id.single_left_input_container, "field 'leftContainer'", RelativeLayout.class);
    target.rightContainer = finder.findRequiredViewAsType(source, R.id.single_right_input_container, "field 'rightContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment no longer holds its views. Any later use of these fields in the
    // fragment throws NullPointerException.
    target.singleArea = null;
    target.titleInput = null;
    target.addLinkTrigger = null;
    target.linkArea = null;
    target.deleteLinkImage = null;
    target.linkTitle = null;
    target.addPicView = null;
    target.replacePic = null;
    target.textArea = null;
    target.singleImageView = null;
    target.leftInput = null;
    target.rightInput = null;
    target.leftContainer = null;
    target.rightContainer = null;

    this.target = null;
  }
}
