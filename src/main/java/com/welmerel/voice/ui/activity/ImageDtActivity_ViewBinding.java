/*
 * Wires ImageDtActivity's views for ButterKnife. The constructor fills three fields and routes
 * both bar buttons to the activity's single onClick, and unbind undoes it all. It must be built
 * once after the layout is set and unbound once.
 */
package com.welmerel.voice.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welmerel.voice.R;

/**
 * Binds ImageDtActivity's pager, root and counter, and sends both bar buttons to onClick.
 */
public class ImageDtActivity_ViewBinding<T extends ImageDtActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener.
   */
  private View imgBigBarBackView;

  private View imgBigBarBcView;

  /**
   * findRequired* throws if a view id is missing from the layout, so a layout change that drops
   * one of these ids fails here at bind time.
   */
  public ImageDtActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.imagePager = finder.findRequiredViewAsType(source, R.id.image_pager, "field 'imagePager'", ViewPager.class);
    target.activityImageDt = finder.findRequiredViewAsType(source, R.id.activity_image_dt, "field 'activityImageDt'", RelativeLayout.class);
    target.showPageCount = finder.findRequiredViewAsType(source, R.id.texView_datu_showCount, "field 'showPageCount'", TextView.class);
    view = finder.findRequiredView(source, R.id.img_big_bar_back, "method 'onClick'");
    imgBigBarBackView = view;
    // The debouncing listener drops a click that arrives while a previous click is still being
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_big_bar_bc, "method 'onClick'");
    imgBigBarBcView = view;
    // Both buttons share target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imagePager = null;
    target.activityImageDt = null;
    target.showPageCount = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    imgBigBarBackView.setOnClickListener(null);
    imgBigBarBackView = null;
    imgBigBarBcView.setOnClickListener(null);
    imgBigBarBcView = null;

    this.target = null;
  }
}
