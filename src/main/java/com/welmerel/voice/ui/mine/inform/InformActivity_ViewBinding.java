/*
 * Connects InformActivity's view fields to the views in its layout and clears them again. The
 * constructor looks up each id in the source through the Finder, checks the view's type and stores
 * it on the activity. unbind then nulls those fields and its own target, so it can run only once
 * per binding.
 */
package com.welmerel.voice.ui.mine.inform;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;

public class InformActivity_ViewBinding<T extends InformActivity> implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which marks the binding as cleared.
   */
  protected T target;

  public InformActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong class makes ButterKnife throw during
    // binding, and the quoted field name appears in that error.
    target.imgBack = finder.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvSubmit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.rgInform = finder.findRequiredViewAsType(source, R.id.rg_inform, "field 'rgInform'", RadioGroup.class);
    target.imgInformImg1 = finder.findRequiredViewAsType(source, R.id.img_inform_img1, "field 'imgInformImg1'", ImageView.class);
    target.imgInformImg2 = finder.findRequiredViewAsType(source, R.id.img_inform_img2, "field 'imgInformImg2'", ImageView.class);
    target.imgInformImg3 = finder.findRequiredViewAsType(source, R.id.img_inform_img3, "field 'imgInformImg3'", ImageView.class);
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.areaOptional = finder.findRequiredViewAsType(source, R.id.area_optional, "field 'areaOptional'", LinearLayout.class);
    target.deleteImg1 = finder.findRequiredViewAsType(source, R.id.delete_img1, "field 'deleteImg1'", ImageView.class);
    // flImg1 is bound from R.id.fl_img, with no digit, unlike the other two frames.
    target.flImg1 = finder.findRequiredViewAsType(source, R.id.fl_img, "field 'flImg1'", FrameLayout.class);
    target.deleteImg2 = finder.findRequiredViewAsType(source, R.id.delete_img2, "field 'deleteImg2'", ImageView.class);
    target.flImg2 = finder.findRequiredViewAsType(source, R.id.fl_img2, "field 'flImg2'", FrameLayout.class);
    target.deleteImg3 = finder.findRequiredViewAsType(source, R.id.delete_img3, "field 'deleteImg3'", ImageView.class);
    target.flImg3 = finder.findRequiredViewAsType(source, R.id.fl_img3, "field 'flImg3'", FrameLayout.class);
    target.tvIsEdit = finder.findRequiredViewAsType(source, R.id.tv_isedit, "field 'tvIsEdit'", TextView.class);
    target.tvIsSelect = finder.findRequiredViewAsType(source, R.id.tv_isselece, "field 'tvIsSelect'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views.
    target.imgBack = null;
    target.tvSubmit = null;
    target.rgInform = null;
    target.imgInformImg1 = null;
    target.imgInformImg2 = null;
    target.imgInformImg3 = null;
    target.etContent = null;
    target.areaOptional = null;
    target.deleteImg1 = null;
    target.flImg1 = null;
    target.deleteImg2 = null;
    target.flImg2 = null;
    target.deleteImg3 = null;
    target.flImg3 = null;
    target.tvIsEdit = null;
    target.tvIsSelect = null;

    this.target = null;
  }
}
