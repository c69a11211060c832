/*
 * Binds ChooseTopicActivity's views and click handlers, and releases them again. The constructor
 * looks up each view by id from source and casts it into the matching target field. For the search
 * box, the cancel text and the create-topic layout it also keeps the view and attaches a
 * DebouncingOnClickListener that forwards to target.onViewClicked. unbind nulls the target's
 * fields, detaches the three listeners and drops target, so a second unbind throws.
 */
package com.welmerel.voice.ui.publish.topic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welmerel.voice.R;

public class ChooseTopicActivity_ViewBinding<T extends ChooseTopicActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners from these three views.
   */
  private View etSearchView;

  private View tvCancleView;

  private View llCreateTopicView;

  public ChooseTopicActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description names the field and method, so a missing view fails with a readable message.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that need no click handling are found and cast in a single call.
    target.llOnTopic = finder.findRequiredViewAsType(source, R.id.ll_on_topic, "field 'llOnTopic'", LinearLayout.class);
    target.tvCreateTopic = finder.findRequiredViewAsType(source, R.id.tv_create_topic, "field 'tvCreateTopic'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_create_topic, "field 'llCreateTopic' and method 'onViewClicked'");
    target.llCreateTopic = finder.castView(view, R.id.ll_create_topic, "field 'llCreateTopic'", LinearLayout.class);
    llCreateTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHotTopic = finder.findRequiredViewAsType(source, R.id.tv_hot_topic, "field 'tvHotTopic'", TextView.class);
    target.listTopic = finder.findRequiredViewAsType(source, R.id.list_topic, "field 'listTopic'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.tvCancle = null;
    target.llOnTopic = null;
    target.tvCreateTopic = null;
    target.llCreateTopic = null;
    target.tvHotTopic = null;
    target.listTopic = null;

    etSearchView.setOnClickListener(null);
    etSearchView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    llCreateTopicView.setOnClickListener(null);
    llCreateTopicView = null;

    this.target = null;
  }
}
