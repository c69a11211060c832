/*
 * Binds NewPersonFragment's annotated view fields to views found by id in the given source, and
 * connects the back arrow to the fragment's onClick through a debouncing listener. unbind reverses
 * this by clearing every field and the listener, and may be called only once.
 */
package com.welmerel.voice.ui.mine.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welmerel.voice.R;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

public class NewPersonFragment_ViewBinding<T extends NewPersonFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the back arrow.
   */
  private View view2131230965;

  public NewPersonFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131230965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titlebar = finder.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    target.rvNewperson = finder.findRequiredViewAsType(source, R.id.rv_newperson, "field 'rvNewperson'", BtRefreshView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.emptyLayout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.noNetworkLayout = finder.findRequiredViewAsType(source, R.id.layout_network_no, "field 'noNetworkLayout'", LinearLayout.class);
    target.reLoad = finder.findRequiredViewAsType(source, R.id.tv_network_reload, "field 'reLoad'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.titlebar = null;
    target.rvNewperson = null;
    target.tvTitle = null;
    target.emptyLayout = null;
    target.noNetworkLayout = null;
    target.reLoad = null;

    view2131230965.setOnClickListener(null);
    view2131230965 = null;

    this.target = null;
  }
}
