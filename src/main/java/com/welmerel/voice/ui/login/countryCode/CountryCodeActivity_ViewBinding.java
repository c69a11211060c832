/*
 * Fills CountryCodeActivity's list and close-button fields for ButterKnife and nulls them again on
 * unbind. No click listeners are set here.
 */
package com.welmerel.voice.ui.login.countryCode;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;

/**
 * Binds the country list and the close button; the index bar is looked up by the activity itself.
 */
public class CountryCodeActivity_ViewBinding<T extends CountryCodeActivity> implements Unbinder {
  protected T target;

  /**
   * A missing id in the layout makes findRequiredViewAsType throw during binding.
   */
  public CountryCodeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_country_list, "field 'mRecyclerView'", RecyclerView.class);
    target.btClose = finder.findRequiredViewAsType(source, R.id.btn_close_x, "field 'btClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.btClose = null;

    this.target = null;
  }
}
