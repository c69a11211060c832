/*
 * Looks up each of CareFragment's views by id in the given source and stores it in the matching
 * field; the binding keeps the fragment so unbind can clear those fields.
 */
package com.welmerel.voice.ui.main.home.care;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;

/**
 * Fills CareFragment's view fields; unbind sets them back to null.
 */
public class CareFragment_ViewBinding<T extends CareFragment> implements Unbinder {
  protected T target;

  public CareFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name goes into that error.
    target.tvSearchVoice = finder.findRequiredViewAsType(source, R.id.tv_search_voice, "field 'tvSearchVoice'", TextView.class);
    target.tvSearchVote = finder.findRequiredViewAsType(source, R.id.tv_search_vote, "field 'tvSearchVote'", TextView.class);
    target.layoutEvent = finder.findRequiredViewAsType(source, R.id.layout_event, "field 'layoutEvent'", LinearLayout.class);
    target.layoutNewVote = finder.findRequiredViewAsType(source, R.id.layout_new_vote, "field 'layoutNewVote'", LinearLayout.class);
    target.layoutTopics = finder.findRequiredViewAsType(source, R.id.layout_topics, "field 'layoutTopics'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSearchVoice = null;
    target.tvSearchVote = null;
    target.layoutEvent = null;
    target.layoutNewVote = null;
    target.layoutTopics = null;

    // Dropping the reference means this binding no longer holds the fragment after unbinding.
    this.target = null;
  }
}
