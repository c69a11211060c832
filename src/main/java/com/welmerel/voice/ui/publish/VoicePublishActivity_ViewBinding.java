/*
 * Assigns twelve VoicePublishActivity fields by id and wires ten more views, found by numeric id,
 * to onViewClicked through debouncing listeners. Those ten click views are kept only in this class
 * so that unbind can detach their listeners. unbind nulls the activity fields, then the listeners
 * and saved views, and finally target.
 */
package com.welmerel.voice.ui.publish;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welmerel.voice.R;

/**
 * Binds VoicePublishActivity's fields by name. The clicks are bound by the same compiled id values
 * that the activity's @OnClick lists, and all go to onViewClicked.
 */
public class VoicePublishActivity_ViewBinding<T extends VoicePublishActivity> implements Unbinder {
  protected T target;

  /**
   * Each viewNNN field holds the click view found under the number in its name, so the ten fields
   * map one-to-one to the ten findRequiredView calls below.
   */
  private View view2131230965;

  private View view2131231610;

  private View view2131230907;

  private View view2131231626;

  private View view2131231489;

  private View view2131231491;

  private View view2131230982;

  private View view2131231492;

  private View view2131231495;

  private View view2131230976;

  public VoicePublishActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // view is reused as scratch for each click lookup; only the viewNNN fields keep the
    // references.
    View view;
    // Each field lookup throws with the quoted field name if the id is missing from the layout or
    // the view has another type.
    target.tvTopic = finder.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.listImg = finder.findRequiredViewAsType(source, R.id.list_img, "field 'listImg'", RecyclerView.class);
    target.tvLink = finder.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", TextView.class);
    target.imgLink = finder.findRequiredViewAsType(source, R.id.img_link, "field 'imgLink'", ImageView.class);
    // Lookup goes by id alone, so the field name voteDelete and the id img_delete_vote need not
    // match.
    target.voteDelete = finder.findRequiredViewAsType(source, R.id.img_delete_vote, "field 'voteDelete'", ImageView.class);
    target.linkDelete = finder.findRequiredViewAsType(source, R.id.img_link_delete, "field 'linkDelete'", ImageView.class);
    target.linkLayout = finder.findRequiredViewAsType(source, R.id.layout_link, "field 'linkLayout'", RelativeLayout.class);
    target.tvAnonymous = finder.findRequiredViewAsType(source, R.id.tv_anonymous, "field 'tvAnonymous'", TextView.class);
    target.tvSubmit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // voteLayout and listVote are plain fields with no click handling here.
    target.voteLayout = finder.findRequiredViewAsType(source, R.id.layout_vote, "field 'voteLayout'", FrameLayout.class);
    target.listVote = finder.findRequiredViewAsType(source, R.id.list_vote, "field 'listVote'", RecyclerView.class);
    // The description names only the method because this view has no field in the activity; a
    // missing id throws with that text.
    view = finder.findRequiredView(source, 2131230965, "method 'onViewClicked'");
    view2131230965 = view;
    // The anonymous listener captures the final target, which is why unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining nine blocks repeat the same three steps: find the view, save it, set its
    // listener.
    view = finder.findRequiredView(source, 2131231610, "method 'onViewClicked'");
    view2131231610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131230907, "method 'onViewClicked'");
    view2131230907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131231626, "method 'onViewClicked'");
    view2131231626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131231489, "method 'onViewClicked'");
    view2131231489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131231491, "method 'onViewClicked'");
    view2131231491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131230982, "method 'onViewClicked'");
    view2131230982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131231492, "method 'onViewClicked'");
    view2131231492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131231495, "method 'onViewClicked'");
    view2131231495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last click view. If any earlier lookup threw, none of the later fields or
    // listeners were set.
    view = finder.findRequiredView(source, 2131230976, "method 'onViewClicked'");
    view2131230976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, since the last step of this method clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the twelve fields releases the views the activity holds.
    target.tvTopic = null;
    target.etContent = null;
    target.listImg = null;
    target.tvLink = null;
    target.imgLink = null;
    target.voteDelete = null;
    target.linkDelete = null;
    target.linkLayout = null;
    target.tvAnonymous = null;
    target.tvSubmit = null;
    target.voteLayout = null;
    target.listVote = null;

    // Each listener is removed before its reference is dropped; without the saved view, the
    // listener could not be reached again.
    view2131230965.setOnClickListener(null);
    view2131230965 = null;
    view2131231610.setOnClickListener(null);
    view2131231610 = null;
    view2131230907.setOnClickListener(null);
    view2131230907 = null;
    view2131231626.setOnClickListener(null);
    view2131231626 = null;
    view2131231489.setOnClickListener(null);
    view2131231489 = null;
    view2131231491.setOnClickListener(null);
    view2131231491 = null;
    view2131230982.setOnClickListener(null);
    view2131230982 = null;
    view2131231492.setOnClickListener(null);
    view2131231492 = null;
    view2131231495.setOnClickListener(null);
    view2131231495 = null;
    view2131230976.setOnClickListener(null);
    view2131230976 = null;

    // target is cleared last so that the null check above guards every later call.
    this.target = null;
  }
}
