/*
 * Fills and later clears the four @BindView fields of SearchVoiceActivity. The constructor looks
 * up each view by id in source and casts it to the field's type, and unbind sets the fields back
 * to null.
 */
package com.welmerel.voice.ui.searchvoice;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

public class SearchVoiceActivity_ViewBinding<T extends SearchVoiceActivity> implements Unbinder {
  protected T target;

  public SearchVoiceActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout lacking one of these ids fails at bind time with the
    // field name in the message.
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.ivClear = finder.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tvCancle = finder.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.rvSearch = finder.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", BtRefreshView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;
    target.ivClear = null;
    target.tvCancle = null;
    target.rvSearch = null;

    this.target = null;
  }
}
