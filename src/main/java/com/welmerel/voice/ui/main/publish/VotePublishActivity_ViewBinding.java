/*
 * Assigns every view field of VotePublishActivity from its source and later clears those fields.
 * The constructor looks up each id with findRequiredViewAsType; a missing view or a wrong type
 * fails there, and the quoted field name identifies the field in that failure. unbind nulls the
 * same fields and then drops the target, so bind and unbind pair one to one.
 */
package com.welmerel.voice.ui.main.publish;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;

public class VotePublishActivity_ViewBinding<T extends VotePublishActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; it becomes null afterwards, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Every field used by the activity's listeners is set here, so bind must run before
   * initEventAndData touches any view.
   */
  public VotePublishActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The source is whatever object the finder searches, typically the activity or its root view;
    // the requested class is checked against the view found.
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.btnAddTextLeft = finder.findRequiredViewAsType(source, R.id.btn_add_text_left, "field 'btnAddTextLeft'", ImageView.class);
    target.etLeft = finder.findRequiredViewAsType(source, R.id.et_left, "field 'etLeft'", EditText.class);
    target.layoutTextLeft = finder.findRequiredViewAsType(source, R.id.layout_text_left, "field 'layoutTextLeft'", RelativeLayout.class);
    target.btnAddTextRight = finder.findRequiredViewAsType(source, R.id.btn_add_text_right, "field 'btnAddTextRight'", ImageView.class);
    target.etRight = finder.findRequiredViewAsType(source, R.id.et_right, "field 'etRight'", EditText.class);
    target.layoutVote = finder.findRequiredViewAsType(source, R.id.layout_vote, "field 'layoutVote'", LinearLayout.class);
    target.layoutTextRight = finder.findRequiredViewAsType(source, R.id.layout_text_right, "field 'layoutTextRight'", RelativeLayout.class);
    target.ivImgLeft = finder.findRequiredViewAsType(source, R.id.iv_img_left, "field 'ivImgLeft'", ImageView.class);
    target.btnRemoveLeft = finder.findRequiredViewAsType(source, R.id.btn_remove_left, "field 'btnRemoveLeft'", ImageView.class);
    target.btnAddImgLeft = finder.findRequiredViewAsType(source, R.id.btn_add_img_left, "field 'btnAddImgLeft'", ImageView.class);
    target.layoutImgLeft = finder.findRequiredViewAsType(source, R.id.layout_img_left, "field 'layoutImgLeft'", RelativeLayout.class);
    target.ivImgRight = finder.findRequiredViewAsType(source, R.id.iv_img_right, "field 'ivImgRight'", ImageView.class);
    target.btnRemoveRight = finder.findRequiredViewAsType(source, R.id.btn_remove_right, "field 'btnRemoveRight'", ImageView.class);
    target.btnAddImgRight = finder.findRequiredViewAsType(source, R.id.btn_add_img_right, "field 'btnAddImgRight'", ImageView.class);
    target.layoutImgRight = finder.findRequiredViewAsType(source, R.id.layout_img_right, "field 'layoutImgRight'", RelativeLayout.class);
    target.btnLeft = finder.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", ImageView.class);
    target.btnText = finder.findRequiredViewAsType(source, R.id.btn_text, "field 'btnText'", ImageView.class);
    target.btnImg = finder.findRequiredViewAsType(source, R.id.btn_img, "field 'btnImg'", ImageView.class);
    target.btnPublish = finder.findRequiredViewAsType(source, R.id.btn_publish, "field 'btnPublish'", ImageView.class);
    target.layoutTextHintLeft = finder.findRequiredViewAsType(source, R.id.layout_text_hint_left, "field 'layoutTextHintLeft'", LinearLayout.class);
    target.layoutTextHintRight = finder.findRequiredViewAsType(source, R.id.layout_text_hint_right, "field 'layoutTextHintRight'", LinearLayout.class);
    target.layoutImgHintLeft = finder.findRequiredViewAsType(source, R.id.layout_img_hint_left, "field 'layoutImgHintLeft'", LinearLayout.class);
    target.layoutImgHintRight = finder.findRequiredViewAsType(source, R.id.layout_img_hint_right, "field 'layoutImgHintRight'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's view references; any view access after this point
    // fails with a null pointer.
    target.etContent = null;
    target.btnAddTextLeft = null;
    target.etLeft = null;
    target.layoutTextLeft = null;
    target.btnAddTextRight = null;
    target.etRight = null;
    target.layoutVote = null;
    target.layoutTextRight = null;
    target.ivImgLeft = null;
    target.btnRemoveLeft = null;
    target.btnAddImgLeft = null;
    target.layoutImgLeft = null;
    target.ivImgRight = null;
    target.btnRemoveRight = null;
    target.btnAddImgRight = null;
    target.layoutImgRight = null;
    target.btnLeft = null;
    target.btnText = null;
    target.btnImg = null;
    target.btnPublish = null;
    target.layoutTextHintLeft = null;
    target.layoutTextHintRight = null;
    target.layoutImgHintLeft = null;
    target.layoutImgHintRight = null;

    // Clearing the target last makes the null check above reliable for every later call.
    this.target = null;
  }
}
