/*
 * Implements ButterKnife's Unbinder for EventDetailActivity. The constructor looks up each view by
 * resource id in the given source through the Finder, checks its type and assigns it to the
 * matching field. unbind() later sets those same fields back to null.
 * EventDetailActivity_ViewBinder creates one instance per bind, and the binding holds the target
 * until unbind clears it. Every lookup is a required one, so a layout that lacks any of these ids
 * makes the bind fail instead of leaving a field null.
 */
package com.welmerel.voice.ui.activity.detail;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;
import com.welmerel.voice.weight.ObservableScrollView;

public class EventDetailActivity_ViewBinding<T extends EventDetailActivity> implements Unbinder {
  /**
   * The bound activity; it stays non-null from construction until unbind, and that is the state
   * the unbind check reads.
   */
  protected T target;

  /**
   * Field assignments need the target's views to be reachable from source; these fields are
   * package-private so this class, in the same package, can write them directly.
   */
  public EventDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field text is only used in ButterKnife's error message when the id is missing or
    // the view has the wrong type.
    target.svLayout = finder.findRequiredViewAsType(source, R.id.sv_layout, "field 'svLayout'", ObservableScrollView.class);
    target.layoutImg = finder.findRequiredViewAsType(source, R.id.layout_img, "field 'layoutImg'", CardView.class);
    target.ivEventImg = finder.findRequiredViewAsType(source, R.id.iv_event_img, "field 'ivEventImg'", ImageView.class);
    target.tvEventName = finder.findRequiredViewAsType(source, R.id.tv_event_name, "field 'tvEventName'", TextView.class);
    target.tvEventAddress = finder.findRequiredViewAsType(source, R.id.tv_event_address, "field 'tvEventAddress'", TextView.class);
    target.tvEventDes = finder.findRequiredViewAsType(source, R.id.tv_event_des, "field 'tvEventDes'", TextView.class);
    target.tvEventStatus = finder.findRequiredViewAsType(source, R.id.tv_event_status, "field 'tvEventStatus'", TextView.class);
    target.tvEventJoinNum = finder.findRequiredViewAsType(source, R.id.tv_event_join_num, "field 'tvEventJoinNum'", TextView.class);
    target.rvAward = finder.findRequiredViewAsType(source, R.id.rv_award, "field 'rvAward'", RecyclerView.class);
    target.tvEventTime = finder.findRequiredViewAsType(source, R.id.tv_event_time, "field 'tvEventTime'", TextView.class);
    target.btnJoin = finder.findRequiredViewAsType(source, R.id.btn_join_vote, "field 'btnJoin'", Button.class);
    target.btnVote = finder.findRequiredViewAsType(source, R.id.btn_vote, "field 'btnVote'", Button.class);
    target.layoutBottom = finder.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.layoutRankRight = finder.findRequiredViewAsType(source, R.id.layout_rank_right, "field 'layoutRankRight'", LinearLayout.class);
    target.rvRank = finder.findRequiredViewAsType(source, R.id.rv_rank, "field 'rvRank'", RecyclerView.class);
    target.ivRankMore = finder.findRequiredViewAsType(source, R.id.iv_rank_more, "field 'ivRankMore'", ImageView.class);
    target.layoutRank = finder.findRequiredViewAsType(source, R.id.layout_rank, "field 'layoutRank'", LinearLayout.class);
    // btnRank is declared as a plain View, so it is found without a type check or cast.
    target.btnRank = finder.findRequiredView(source, R.id.btn_rank, "field 'btnRank'");
    target.ivShareImg = finder.findRequiredViewAsType(source, R.id.iv_share_img, "field 'ivShareImg'", ImageView.class);
    target.tvShareName = finder.findRequiredViewAsType(source, R.id.tv_share_name, "field 'tvShareName'", TextView.class);
    target.tvShareGroup = finder.findRequiredViewAsType(source, R.id.tv_share_group, "field 'tvShareGroup'", TextView.class);
    target.layoutShareHead = finder.findRequiredViewAsType(source, R.id.layout_share_head, "field 'layoutShareHead'", FrameLayout.class);
    target.tvShareEventName = finder.findRequiredViewAsType(source, R.id.tv_share_event_name, "field 'tvShareEventName'", TextView.class);
    target.tvShareHint = finder.findRequiredViewAsType(source, R.id.tv_share_hint, "field 'tvShareHint'", TextView.class);
    target.layoutShare = finder.findRequiredViewAsType(source, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
    target.ivShareImgPk = finder.findRequiredViewAsType(source, R.id.iv_share_img_pk, "field 'ivShareImgPk'", ImageView.class);
    target.tvShareEventNameTopPk = finder.findRequiredViewAsType(source, R.id.tv_share_event_name_top_pk, "field 'tvShareEventNameTopPk'", TextView.class);
    target.tvShareNamePk = finder.findRequiredViewAsType(source, R.id.tv_share_name_pk, "field 'tvShareNamePk'", TextView.class);
    target.tvShareGroupPk = finder.findRequiredViewAsType(source, R.id.tv_share_group_pk, "field 'tvShareGroupPk'", TextView.class);
    target.layoutShareHeadPk = finder.findRequiredViewAsType(source, R.id.layout_share_head_pk, "field 'layoutShareHeadPk'", FrameLayout.class);
    target.tvShareHintPk = finder.findRequiredViewAsType(source, R.id.tv_share_hint_pk, "field 'tvShareHintPk'", TextView.class);
    target.layoutSharePk = finder.findRequiredViewAsType(source, R.id.layout_share_pk, "field 'layoutSharePk'", LinearLayout.class);
  }

  /**
   * Clears every field set in the constructor, in the same order, so the activity holds no view
   * references after unbinding.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.svLayout = null;
    target.layoutImg = null;
    target.ivEventImg = null;
    target.tvEventName = null;
    target.tvEventAddress = null;
    target.tvEventDes = null;
    target.tvEventStatus = null;
    target.tvEventJoinNum = null;
    target.rvAward = null;
    target.tvEventTime = null;
    target.btnJoin = null;
    target.btnVote = null;
    target.layoutBottom = null;
    target.layoutRankRight = null;
    target.rvRank = null;
    target.ivRankMore = null;
    target.layoutRank = null;
    target.btnRank = null;
    target.ivShareImg = null;
    target.tvShareName = null;
    target.tvShareGroup = null;
    target.layoutShareHead = null;
    target.tvShareEventName = null;
    target.tvShareHint = null;
    target.layoutShare = null;
    target.ivShareImgPk = null;
    target.tvShareEventNameTopPk = null;
    target.tvShareNamePk = null;
    target.tvShareGroupPk = null;
    target.layoutShareHeadPk = null;
    target.tvShareHintPk = null;
    target.layoutSharePk = null;

    // Dropping the target marks this binding as used and releases the activity itself.
    this.target = null;
  }
}
