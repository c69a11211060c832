/*
 * Fills the annotated view fields of a ReleaseVoteActivity from a source through a Finder, and
 * clears them again on unbind. The constructor must run before the activity touches those fields,
 * and unbind may be called only once.
 */
package com.welmerel.voice.ui.main.release;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;

/**
 * The type parameter T lets the same binding serve subclasses of ReleaseVoteActivity.
 */
public class ReleaseVoteActivity_ViewBinding<T extends ReleaseVoteActivity>
        implements Unbinder {
  /**
   * Non-null from construction until unbind; whether it is null shows whether the bindings are
   * still live.
   */
  protected T target;

  public ReleaseVoteActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type fails with the quoted field
    // description, so these ids must stay in step with the activity_release_vote layout.
    target.closeView = finder.findRequiredViewAsType(source, R.id.layout_release_close, "field 'closeView'", ImageView.class);
    target.doubleImage = finder.findRequiredViewAsType(source, R.id.tab_double_image, "field 'doubleImage'", ImageView.class);
    target.singleImage = finder.findRequiredViewAsType(source, R.id.tab_single_image, "field 'singleImage'", ImageView.class);
    target.txtImage = finder.findRequiredViewAsType(source, R.id.tab_txt_image, "field 'txtImage'", ImageView.class);
    target.doubleLayout = finder.findRequiredViewAsType(source, R.id.tab_double_mode, "field 'doubleLayout'", RelativeLayout.class);
    target.singleLayout = finder.findRequiredViewAsType(source, R.id.tab_single_mode, "field 'singleLayout'", RelativeLayout.class);
    target.txtLayout = finder.findRequiredViewAsType(source, R.id.tab_txt_mode, "field 'txtLayout'", RelativeLayout.class);
    target.centerPager = finder.findRequiredViewAsType(source, R.id.release_center_view_pager, "field 'centerPager'", NoScrollViewPager.class);
    target.leftHolder = finder.findRequiredViewAsType(source, R.id.left_bottom_holder, "field 'leftHolder'", LinearLayout.class);
    target.centerHolder = finder.findRequiredViewAsType(source, R.id.center_bottom_holder, "field 'centerHolder'", LinearLayout.class);
    target.rightHolder = finder.findRequiredViewAsType(source, R.id.right_bottom_holder, "field 'rightHolder'", LinearLayout.class);
    target.releaseButton = finder.findRequiredViewAsType(source, R.id.release_button, "field 'releaseButton'", ImageView.class);
    target.releaseBottomTip = finder.findRequiredViewAsType(source, R.id.release_bottom_tip, "field 'releaseBottomTip'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.closeView = null;
    target.doubleImage = null;
    target.singleImage = null;
    target.txtImage = null;
    target.doubleLayout = null;
    target.singleLayout = null;
    target.txtLayout = null;
    target.centerPager = null;
    target.leftHolder = null;
    target.centerHolder = null;
    target.rightHolder = null;
    target.releaseButton = null;
    target.releaseBottomTip = null;

    this.target = null;
  }
}
