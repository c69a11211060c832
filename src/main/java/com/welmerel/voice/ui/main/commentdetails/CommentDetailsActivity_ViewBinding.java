/*
 * Wires CommentDetailsActivity for ButterKnife. It fills six view fields and sends clicks on the
 * input, the overlay and three buttons to the one onViewClicked handler, which must branch on the
 * view id. The views that get listeners are kept in private fields so unbind can detach them.
 * unbind nulls the target's fields, and calling it a second time throws.
 */
package com.welmerel.voice.ui.main.commentdetails;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welmerel.voice.R;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

/**
 * Binds CommentDetailsActivity's views; the input, the overlay and the three buttons all go to
 * onViewClicked.
 */
public class CommentDetailsActivity_ViewBinding<T extends CommentDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear the listener.
   */
  private View etContentView;

  private View mengbanView;

  private View imgBackView;

  private View imgToSelectView;

  private View imgDeleteView;

  /**
   * Any required id missing from the layout makes binding throw before the screen is shown.
   */
  public CommentDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rvComment = finder.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", BtRefreshView.class);
    // Found once, then both stored as the typed field and given a click listener.
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'onViewClicked'");
    // castView checks that the view is an EditText and throws otherwise.
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    etContentView = view;
    // Tapping the input also reaches onViewClicked, so the handler sees this id among the buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name keeps its underscore; renaming it in the activity breaks this assignment.
    target.img_selected = finder.findRequiredViewAsType(source, R.id.img_selected, "field 'img_selected'", ImageView.class);
    target.layoutImg = finder.findRequiredViewAsType(source, R.id.layout_img, "field 'layoutImg'", FrameLayout.class);
    // The overlay is both a field and a click target, bound the same way as the input.
    view = finder.findRequiredView(source, R.id.mengban, "field 'mengban' and method 'onViewClicked'");
    target.mengban = finder.castView(view, R.id.mengban, "field 'mengban'", FrameLayout.class);
    mengbanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyLayout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    // These three buttons have no fields; their views are kept only for unbind.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_to_select, "method 'onViewClicked'");
    imgToSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_delete, "method 'onViewClicked'");
    imgDeleteView = view;
    // All five listeners are debounced, so repeated fast taps give one call.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls only fields assigned in the constructor.
    target.rvComment = null;
    target.etContent = null;
    target.img_selected = null;
    target.layoutImg = null;
    target.mengban = null;
    target.emptyLayout = null;

    // Detaches every listener set in the constructor so the views stop holding the activity.
    etContentView.setOnClickListener(null);
    etContentView = null;
    mengbanView.setOnClickListener(null);
    mengbanView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgToSelectView.setOnClickListener(null);
    imgToSelectView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;

    this.target = null;
  }
}
