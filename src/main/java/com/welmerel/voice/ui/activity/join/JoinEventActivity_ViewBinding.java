/*
 * Connects JoinEventActivity's annotated view fields to the views in its layout. The constructor
 * looks up each of the 23 ids and assigns the result to the matching package-private field, so the
 * fields are set only after construction finishes. unbind sets every one of those fields back to
 * null and then drops the target reference. After that, a second unbind call throws instead of
 * running again.
 */
package com.welmerel.voice.ui.activity.join;

import android.support.v7.widget.CardView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;
import com.welmerel.voice.weight.ObservableScrollView;

public class JoinEventActivity_ViewBinding<T extends JoinEventActivity> implements Unbinder {
  /**
   * Set only by the constructor and cleared by unbind. A null value here is what marks the
   * bindings as released.
   */
  protected T target;

  public JoinEventActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup requires the view to exist and to have the stated type. The quoted field name is
    // used to describe the failure when a view is absent or of the wrong type.
    target.svLayout = finder.findRequiredViewAsType(source, R.id.sv_layout, "field 'svLayout'", ObservableScrollView.class);
    target.ivImg1 = finder.findRequiredViewAsType(source, R.id.iv_img1, "field 'ivImg1'", ImageView.class);
    target.btnAdd1 = finder.findRequiredViewAsType(source, R.id.btn_add1, "field 'btnAdd1'", ImageView.class);
    target.btnRemove1 = finder.findRequiredViewAsType(source, R.id.btn_remove1, "field 'btnRemove1'", ImageView.class);
    target.layoutImg1 = finder.findRequiredViewAsType(source, R.id.layout_img1, "field 'layoutImg1'", CardView.class);
    target.ivImg2 = finder.findRequiredViewAsType(source, R.id.iv_img2, "field 'ivImg2'", ImageView.class);
    target.btnAdd2 = finder.findRequiredViewAsType(source, R.id.btn_add2, "field 'btnAdd2'", ImageView.class);
    target.btnRemove2 = finder.findRequiredViewAsType(source, R.id.btn_remove2, "field 'btnRemove2'", ImageView.class);
    target.layoutImg2 = finder.findRequiredViewAsType(source, R.id.layout_img2, "field 'layoutImg2'", CardView.class);
    target.ivImg3 = finder.findRequiredViewAsType(source, R.id.iv_img3, "field 'ivImg3'", ImageView.class);
    target.btnAdd3 = finder.findRequiredViewAsType(source, R.id.btn_add3, "field 'btnAdd3'", ImageView.class);
    target.btnRemove3 = finder.findRequiredViewAsType(source, R.id.btn_remove3, "field 'btnRemove3'", ImageView.class);
    target.layoutImg3 = finder.findRequiredViewAsType(source, R.id.layout_img3, "field 'layoutImg3'", CardView.class);
    target.ivImg4 = finder.findRequiredViewAsType(source, R.id.iv_img4, "field 'ivImg4'", ImageView.class);
    target.btnAdd4 = finder.findRequiredViewAsType(source, R.id.btn_add4, "field 'btnAdd4'", ImageView.class);
    target.btnRemove4 = finder.findRequiredViewAsType(source, R.id.btn_remove4, "field 'btnRemove4'", ImageView.class);
    target.layoutImg4 = finder.findRequiredViewAsType(source, R.id.layout_img4, "field 'layoutImg4'", CardView.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCompany = finder.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.etDes = finder.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", EditText.class);
    target.etHobby = finder.findRequiredViewAsType(source, R.id.et_hobby, "field 'etHobby'", EditText.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_img_hint, "field 'tvHint'", TextView.class);
    target.btnJoin = finder.findRequiredViewAsType(source, R.id.btn_join_vote, "field 'btnJoin'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind. Without it, the second call would fail on a null target
    // partway through the field resets.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.svLayout = null;
    target.ivImg1 = null;
    target.btnAdd1 = null;
    target.btnRemove1 = null;
    target.layoutImg1 = null;
    target.ivImg2 = null;
    target.btnAdd2 = null;
    target.btnRemove2 = null;
    target.layoutImg2 = null;
    target.ivImg3 = null;
    target.btnAdd3 = null;
    target.btnRemove3 = null;
    target.layoutImg3 = null;
    target.ivImg4 = null;
    target.btnAdd4 = null;
    target.btnRemove4 = null;
    target.layoutImg4 = null;
    target.etName = null;
    target.etCompany = null;
    target.etDes = null;
    target.etHobby = null;
    target.tvHint = null;
    target.btnJoin = null;

    // Cleared last, after all the field resets, so the guard above catches any later call.
    this.target = null;
  }
}
