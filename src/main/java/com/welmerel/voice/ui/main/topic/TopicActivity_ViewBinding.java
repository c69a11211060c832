/*
 * Binds six views of a TopicActivity to its fields when constructed and clears those same fields
 * on unbind. The constructor looks up each view in the source through the Finder by resource id.
 * Unbind can succeed only once, because it drops the stored target and a second call then throws.
 */
package com.welmerel.voice.ui.main.topic;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;
import com.welmerel.voice.weight.BtHomeEmptyLayout;

public class TopicActivity_ViewBinding<T extends TopicActivity> implements Unbinder {
  protected T target;

  public TopicActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted string names the field, so the Finder can say which one failed if a required view
    // is absent.
    target.backImageView = finder.findRequiredViewAsType(source, R.id.topic_back, "field 'backImageView'", ImageView.class);
    target.titleView = finder.findRequiredViewAsType(source, R.id.topic_title, "field 'titleView'", TextView.class);
    target.shareLayout = finder.findRequiredViewAsType(source, R.id.topic_share_layout, "field 'shareLayout'", LinearLayout.class);
    // viewIntercept is bound as a plain View, with no type given.
    target.viewIntercept = finder.findRequiredView(source, R.id.view_intercept, "field 'viewIntercept'");
    target.rvHome = finder.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);
    target.layoutEmpty = finder.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", BtHomeEmptyLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleView = null;
    target.shareLayout = null;
    target.viewIntercept = null;
    target.rvHome = null;
    target.layoutEmpty = null;

    this.target = null;
  }
}
