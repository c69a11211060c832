/*
 * Binds the views of the share screen to fields of a ShareActivity, wires two click handlers, and
 * clears all of it again on unbind. The constructor looks up each required view in source through
 * the Finder and stores it on target, so the activity's fields are usable only after construction.
 * The two views that get listeners are also kept in this object's own fields so that unbind can
 * detach those listeners. unbind works once: it nulls every field it set, removes both listeners
 * and drops the target, so a second call throws IllegalStateException.
 */
package com.welmerel.voice.ui.activity.share;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welmerel.voice.R;

/**
 * The type parameter lets a subclass of ShareActivity reuse the same bindings; target is kept so
 * that unbind can reach the same fields later.
 */
public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the save view so its click listener can be removed in unbind.
   */
  private View view2131231356;

  /**
   * Holds the btn_left view, which gets a listener but has no field on target, so this is the only
   * reference unbind has to it.
   */
  private View view2131230815;

  public ShareActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused holder for the two views that need both a lookup and a listener.
    View view;
    // Each findRequiredViewAsType call throws, naming the quoted field, if the id is absent from
    // source or the view has another type, so a layout missing any of these ids stops binding at
    // that line.
    target.itemIamge = finder.findRequiredViewAsType(source, R.id.item_image, "field 'itemIamge'", ImageView.class);
    target.itemTvCentent = finder.findRequiredViewAsType(source, R.id.item_tv_centent, "field 'itemTvCentent'", TextView.class);
    target.itemLinkImg = finder.findRequiredViewAsType(source, R.id.item_link_img, "field 'itemLinkImg'", ImageView.class);
    target.itemLinkTv = finder.findRequiredViewAsType(source, R.id.item_link_tv, "field 'itemLinkTv'", TextView.class);
    target.itemLink = finder.findRequiredViewAsType(source, R.id.item_link, "field 'itemLink'", LinearLayout.class);
    target.vote1BgYellow = finder.findRequiredViewAsType(source, R.id.vote1_bg_yellow, "field 'vote1BgYellow'", TextView.class);
    target.vote1TvTitle = finder.findRequiredViewAsType(source, R.id.vote1_tv_title, "field 'vote1TvTitle'", TextView.class);
    target.vote1TvNum = finder.findRequiredViewAsType(source, R.id.vote1_tv_num, "field 'vote1TvNum'", TextView.class);
    target.itemVote1 = finder.findRequiredViewAsType(source, R.id.item_vote1, "field 'itemVote1'", CardView.class);
    target.vote2BgYellow = finder.findRequiredViewAsType(source, R.id.vote2_bg_yellow, "field 'vote2BgYellow'", TextView.class);
    target.vote2TvTitle = finder.findRequiredViewAsType(source, R.id.vote2_tv_title, "field 'vote2TvTitle'", TextView.class);
    target.vote2TvNum = finder.findRequiredViewAsType(source, R.id.vote2_tv_num, "field 'vote2TvNum'", TextView.class);
    target.itemVote2 = finder.findRequiredViewAsType(source, R.id.item_vote2, "field 'itemVote2'", CardView.class);
    target.vote3BgYellow = finder.findRequiredViewAsType(source, R.id.vote3_bg_yellow, "field 'vote3BgYellow'", TextView.class);
    target.vote3TvTitle = finder.findRequiredViewAsType(source, R.id.vote3_tv_title, "field 'vote3TvTitle'", TextView.class);
    target.vote3TvNum = finder.findRequiredViewAsType(source, R.id.vote3_tv_num, "field 'vote3TvNum'", TextView.class);
    target.itemVote3 = finder.findRequiredViewAsType(source, R.id.item_vote3, "field 'itemVote3'", CardView.class);
    target.vote4BgYellow = finder.findRequiredViewAsType(source, R.id.vote4_bg_yellow, "field 'vote4BgYellow'", TextView.class);
    target.vote4TvTitle = finder.findRequiredViewAsType(source, R.id.vote4_tv_title, "field 'vote4TvTitle'", TextView.class);
    target.vote4TvNum = finder.findRequiredViewAsType(source, R.id.vote4_tv_num, "field 'vote4TvNum'", TextView.class);
    target.itemVote4 = finder.findRequiredViewAsType(source, R.id.item_vote4, "field 'itemVote4'", CardView.class);
    target.vote5BgYellow = finder.findRequiredViewAsType(source, R.id.vote5_bg_yellow, "field 'vote5BgYellow'", TextView.class);
    target.vote5TvTitle = finder.findRequiredViewAsType(source, R.id.vote5_tv_title, "field 'vote5TvTitle'", TextView.class);
    target.vote5TvNum = finder.findRequiredViewAsType(source, R.id.vote5_tv_num, "field 'vote5TvNum'", TextView.class);
    target.itemVote5 = finder.findRequiredViewAsType(source, R.id.item_vote5, "field 'itemVote5'", CardView.class);
    target.vote6BgYellow = finder.findRequiredViewAsType(source, R.id.vote6_bg_yellow, "field 'vote6BgYellow'", TextView.class);
    target.vote6TvTitle = finder.findRequiredViewAsType(source, R.id.vote6_tv_title, "field 'vote6TvTitle'", TextView.class);
    target.vote6TvNum = finder.findRequiredViewAsType(source, R.id.vote6_tv_num, "field 'vote6TvNum'", TextView.class);
    target.itemVote6 = finder.findRequiredViewAsType(source, R.id.item_vote6, "field 'itemVote6'", CardView.class);
    target.itemVote = finder.findRequiredViewAsType(source, R.id.item_vote, "field 'itemVote'", LinearLayout.class);
    target.itemTvZqyNum = finder.findRequiredViewAsType(source, R.id.item_tv_zqy_num, "field 'itemTvZqyNum'", TextView.class);
    target.itemTvZqyContent = finder.findRequiredViewAsType(source, R.id.item_tv_zqy_content, "field 'itemTvZqyContent'", TextView.class);
    target.itemZqy = finder.findRequiredViewAsType(source, R.id.item_zqy, "field 'itemZqy'", LinearLayout.class);
    target.itemTvName = finder.findRequiredViewAsType(source, R.id.item_tv_name, "field 'itemTvName'", TextView.class);
    target.itemTvTime = finder.findRequiredViewAsType(source, R.id.item_tv_time, "field 'itemTvTime'", TextView.class);
    // The save view is found once as a plain View and then cast, so the same instance becomes the
    // field, gets the listener and is kept for unbind; the quoted text names both field and method
    // for the error message.
    view = finder.findRequiredView(source, R.id.save_share, "field 'save' and method 'onViewClicked'");
    target.save = finder.castView(view, R.id.save_share, "field 'save'", TextView.class);
    view2131231356 = view;
    // DebouncingOnClickListener drops rapid repeated taps; both listeners call the same
    // onViewClicked, so the activity has to tell them apart by the view it receives, for example
    // by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareArea = finder.findRequiredViewAsType(source, R.id.linear_layout_share, "field 'shareArea'", LinearLayout.class);
    // btn_left is looked up only for its click handler; no field on target receives it.
    view = finder.findRequiredView(source, R.id.btn_left, "method 'onViewClicked'");
    view2131230815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy, so the null check and the clearing below act on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field set in the constructor, so the activity holds no view references after
    // unbind.
    target.itemIamge = null;
    target.itemTvCentent = null;
    target.itemLinkImg = null;
    target.itemLinkTv = null;
    target.itemLink = null;
    target.vote1BgYellow = null;
    target.vote1TvTitle = null;
    target.vote1TvNum = null;
    target.itemVote1 = null;
    target.vote2BgYellow = null;
    target.vote2TvTitle = null;
    target.vote2TvNum = null;
    target.itemVote2 = null;
    target.vote3BgYellow = null;
    target.vote3TvTitle = null;
    target.vote3TvNum = null;
    target.itemVote3 = null;
    target.vote4BgYellow = null;
    target.vote4TvTitle = null;
    target.vote4TvNum = null;
    target.itemVote4 = null;
    target.vote5BgYellow = null;
    target.vote5TvTitle = null;
    target.vote5TvNum = null;
    target.itemVote5 = null;
    target.vote6BgYellow = null;
    target.vote6TvTitle = null;
    target.vote6TvNum = null;
    target.itemVote6 = null;
    target.itemVote = null;
    target.itemTvZqyNum = null;
    target.itemTvZqyContent = null;
    target.itemZqy = null;
    target.itemTvName = null;
    target.itemTvTime = null;
    target.save = null;
    target.shareArea = null;

    // Listeners are removed before the kept references are dropped, because once these fields are
    // null the views can no longer be reached to detach them.
    view2131231356.setOnClickListener(null);
    view2131231356 = null;
    view2131230815.setOnClickListener(null);
    view2131230815 = null;

    // Clearing target marks this binding as spent, so a later unbind hits the guard above.
    this.target = null;
  }
}
