/*
 * Wires VoteCreateActivity to its layout with fourteen fields and nine debouncing click listeners
 * that all call onViewClicked. The fields include six row layouts and six inputs. Submit and add
 * are both fields and click sources, while back and the six delete icons are click sources only
 * and are held here until unbind. unbind nulls the fields, detaches and drops every saved click
 * view, then clears target.
 */
package com.welmerel.voice.ui.publish.vote;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welmerel.voice.R;

/**
 * Binds VoteCreateActivity's six option rows; back, the six delete buttons, add and submit go to
 * onViewClicked.
 */
public class VoteCreateActivity_ViewBinding<T extends VoteCreateActivity> implements Unbinder {
  protected T target;

  /**
   * The nine saved views are the only way unbind can reach the listeners, since seven of them have
   * no field in the activity.
   */
  private View tvSubmitView;

  private View tvAddItemView;

  private View imgBackView;

  private View imgDelete1View;

  private View imgDelete2View;

  private View imgDelete3View;

  private View imgDelete4View;

  private View imgDelete5View;

  private View imgDelete6View;

  public VoteCreateActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // view holds the current click lookup before it is saved into its field below.
    View view;
    // Submit is bound first. The lookups run in this order, so if a later id is missing, the views
    // bound before it stay set on the target when the exception escapes.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The six row layouts are plain fields with no listener here.
    target.layoutItem1 = finder.findRequiredViewAsType(source, R.id.layout_item1, "field 'layoutItem1'", LinearLayout.class);
    target.layoutItem2 = finder.findRequiredViewAsType(source, R.id.layout_item2, "field 'layoutItem2'", LinearLayout.class);
    target.layoutItem3 = finder.findRequiredViewAsType(source, R.id.layout_item3, "field 'layoutItem3'", LinearLayout.class);
    target.layoutItem4 = finder.findRequiredViewAsType(source, R.id.layout_item4, "field 'layoutItem4'", LinearLayout.class);
    target.layoutItem5 = finder.findRequiredViewAsType(source, R.id.layout_item5, "field 'layoutItem5'", LinearLayout.class);
    target.layoutItem6 = finder.findRequiredViewAsType(source, R.id.layout_item6, "field 'layoutItem6'", LinearLayout.class);
    // The six inputs are plain fields, and this binding attaches no text watcher to them.
    target.etItem1 = finder.findRequiredViewAsType(source, R.id.et_item1, "field 'etItem1'", EditText.class);
    target.etItem2 = finder.findRequiredViewAsType(source, R.id.et_item2, "field 'etItem2'", EditText.class);
    target.etItem3 = finder.findRequiredViewAsType(source, R.id.et_item3, "field 'etItem3'", EditText.class);
    target.etItem4 = finder.findRequiredViewAsType(source, R.id.et_item4, "field 'etItem4'", EditText.class);
    target.etItem5 = finder.findRequiredViewAsType(source, R.id.et_item5, "field 'etItem5'", EditText.class);
    target.etItem6 = finder.findRequiredViewAsType(source, R.id.et_item6, "field 'etItem6'", EditText.class);
    // Add-item is both a field and a click source, like submit.
    view = finder.findRequiredView(source, R.id.tv_add_item, "field 'tvAddItem' and method 'onViewClicked'");
    target.tvAddItem = finder.castView(view, R.id.tv_add_item, "field 'tvAddItem'", TextView.class);
    tvAddItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back is listener-only, so only imgBackView keeps it reachable.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each delete icon gets its own listener but the same handler, so onViewClicked has to tell
    // them apart by view id, for example img_delete3 versus img_delete4.
    view = finder.findRequiredView(source, R.id.img_delete1, "method 'onViewClicked'");
    imgDelete1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_delete2, "method 'onViewClicked'");
    imgDelete2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_delete3, "method 'onViewClicked'");
    imgDelete3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_delete4, "method 'onViewClicked'");
    imgDelete4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_delete5, "method 'onViewClicked'");
    imgDelete5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the sixth and last delete lookup; a missing img_delete6 throws after everything
    // above is already bound.
    view = finder.findRequiredView(source, R.id.img_delete6, "method 'onViewClicked'");
    imgDelete6View = view;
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
    // A second call throws here, since target is nulled at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All fourteen activity fields are cleared before the listeners are touched.
    target.tvSubmit = null;
    target.layoutItem1 = null;
    target.layoutItem2 = null;
    target.layoutItem3 = null;
    target.layoutItem4 = null;
    target.layoutItem5 = null;
    target.layoutItem6 = null;
    target.etItem1 = null;
    target.etItem2 = null;
    target.etItem3 = null;
    target.etItem4 = null;
    target.etItem5 = null;
    target.etItem6 = null;
    target.tvAddItem = null;

    // Each of the nine listeners is removed and then its view reference dropped, so none of them
    // keeps the activity reachable.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvAddItemView.setOnClickListener(null);
    tvAddItemView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgDelete1View.setOnClickListener(null);
    imgDelete1View = null;
    imgDelete2View.setOnClickListener(null);
    imgDelete2View = null;
    imgDelete3View.setOnClickListener(null);
    imgDelete3View = null;
    imgDelete4View.setOnClickListener(null);
    imgDelete4View = null;
    imgDelete5View.setOnClickListener(null);
    imgDelete5View = null;
    imgDelete6View.setOnClickListener(null);
    imgDelete6View = null;

    // target is cleared last, and the null check above depends on it.
    this.target = null;
  }
}
