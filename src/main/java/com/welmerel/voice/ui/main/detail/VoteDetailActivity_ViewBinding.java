/*
 * Looks up each annotated view of VoteDetailActivity by resource id and assigns it to the matching
 * activity field. It also undoes those assignments when unbind is called. The constructor binds
 * all fields at once, and unbind clears the same fields, so the two lists must stay in step. The
 * target reference also works as a flag: once it is null, the bindings count as released.
 */
package com.welmerel.voice.ui.main.detail;

import android.support.design.widget.AppBarLayout;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

public class VoteDetailActivity_ViewBinding<T extends VoteDetailActivity> implements Unbinder {
  /**
   * Activity whose fields were bound. It stays non-null until unbind runs, and the guard in unbind
   * relies on that.
   */
  protected T target;

  /**
   * Every lookup uses findRequiredViewAsType. A layout without one of these ids, or with a view of
   * a different class, makes binding fail rather than leave the field null.
   */
  public VoteDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is used only to describe the failure if the view is missing or has the
    // wrong type.
    target.rvComment = finder.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", BtRefreshView.class);
    target.layoutComment = finder.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
    target.etComment = finder.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.btnPublish = finder.findRequiredViewAsType(source, R.id.btn_publish, "field 'btnPublish'", TextView.class);
    target.atButton = finder.findRequiredViewAsType(source, R.id.bt_at_button, "field 'atButton'", ImageView.class);
    target.detailHeader = finder.findRequiredViewAsType(source, R.id.vote_detail_header, "field 'detailHeader'", LinearLayout.class);
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.bottom_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.commentIcon = finder.findRequiredViewAsType(source, R.id.image_card_comment, "field 'commentIcon'", ImageView.class);
    target.commentCountInfo = finder.findRequiredViewAsType(source, R.id.card_comment_count, "field 'commentCountInfo'", TextView.class);
    target.voteCount = finder.findRequiredViewAsType(source, R.id.vote_count, "field 'voteCount'", TextView.class);
    // Views for the single-image mode of the vote card.
    target.singleLayout = finder.findRequiredViewAsType(source, R.id.layout_single, "field 'singleLayout'", RelativeLayout.class);
    target.singleImageView = finder.findRequiredViewAsType(source, R.id.iv_single_mode, "field 'singleImageView'", ImageView.class);
    target.commentCardArea = finder.findRequiredViewAsType(source, R.id.layout_comment_area, "field 'commentCardArea'", LinearLayout.class);
    target.personBar = finder.findRequiredViewAsType(source, R.id.layout_person_bar, "field 'personBar'", AppBarLayout.class);
    target.titleBottonLine = finder.findRequiredViewAsType(source, R.id.title_bottom_line, "field 'titleBottonLine'", LinearLayout.class);
    target.moreImage = finder.findRequiredViewAsType(source, R.id.top_right_more, "field 'moreImage'", ImageView.class);
    target.btnLeftImageView = finder.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeftImageView'", ImageView.class);
    target.commentCountTextView = finder.findRequiredViewAsType(source, R.id.tv_comment_info, "field 'commentCountTextView'", TextView.class);
    target.resultCompareView = finder.findRequiredViewAsType(source, R.id.vote_result_compare, "field 'resultCompareView'", ImageView.class);
    target.compareLayout = finder.findRequiredViewAsType(source, R.id.compare_area, "field 'compareLayout'", LinearLayout.class);
    // Each side of the result comparison has a single-avatar view and a two-avatar area, so either
    // one or two avatars can be shown per side.
    target.leftCompareSingleAvatar = finder.findRequiredViewAsType(source, R.id.left_compare_single_avatar, "field 'leftCompareSingleAvatar'", ImageView.class);
    target.leftCompareDoubleArea = finder.findRequiredViewAsType(source, R.id.left_compare_double_area, "field 'leftCompareDoubleArea'", RelativeLayout.class);
    target.leftCompareDoubleOneAvatar = finder.findRequiredViewAsType(source, R.id.left_compare_double_one_avatar, "field 'leftCompareDoubleOneAvatar'", ImageView.class);
    target.leftCompareDoubleTwoAvatar = finder.findRequiredViewAsType(source, R.id.left_compare_double_two_avatar, "field 'leftCompareDoubleTwoAvatar'", ImageView.class);
    target.rightCompareSingleAvatar = finder.findRequiredViewAsType(source, R.id.right_compare_single_avatar, "field 'rightCompareSingleAvatar'", ImageView.class);
    target.rightCompareDoubleArea = finder.findRequiredViewAsType(source, R.id.right_compare_double_area, "field 'rightCompareDoubleArea'", RelativeLayout.class);
    target.rightCompareDoubleOneAvatar = finder.findRequiredViewAsType(source, R.id.right_compare_double_one_avatar, "field 'rightCompareDoubleOneAvatar'", ImageView.class);
    target.rightCompareDoubleTwoAvatar = finder.findRequiredViewAsType(source, R.id.right_compare_double_two_avatar, "field 'rightCompareDoubleTwoAvatar'", ImageView.class);
  }

  /**
   * Must be called at most once, after the activity no longer needs its views.
   */
  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the inflated views.
    target.rvComment = null;
    target.layoutComment = null;
    target.etComment = null;
    target.btnPublish = null;
    target.atButton = null;
    target.detailHeader = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.commentIcon = null;
    target.commentCountInfo = null;
    target.voteCount = null;
    target.singleLayout = null;
    target.singleImageView = null;
    target.commentCardArea = null;
    target.personBar = null;
    target.titleBottonLine = null;
    target.moreImage = null;
    target.btnLeftImageView = null;
    target.commentCountTextView = null;
    target.resultCompareView = null;
    target.compareLayout = null;
    target.leftCompareSingleAvatar = null;
    target.leftCompareDoubleArea = null;
    target.leftCompareDoubleOneAvatar = null;
    target.leftCompareDoubleTwoAvatar = null;
    target.rightCompareSingleAvatar = null;
    target.rightCompareDoubleArea = null;
    target.rightCompareDoubleOneAvatar = null;
    target.rightCompareDoubleTwoAvatar = null;

    // Marks the binding as released, which arms the guard above.
    this.target = null;
  }
}
