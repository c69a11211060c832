/*
 * Sets the three view fields of a country code row holder from its item view, and clears them
 * again on unbind. Each lookup throws, naming the quoted field, if the id is missing or the view
 * has another type.
 */
package com.welmerel.voice.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;
import com.welmerel.voice.weight.DINFontTextView;

public class CountryCodeAdapter$Holder_ViewBinding<T extends CountryCodeAdapter.Holder> implements Unbinder {
  protected T target;

  public CountryCodeAdapter$Holder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tv_name'", TextView.class);
    // The view with this id must be a DINFontTextView, not a plain TextView, or the lookup throws.
    target.tv_code = finder.findRequiredViewAsType(source, R.id.tv_cell_code, "field 'tv_code'", DINFontTextView.class);
    target.ltContent = finder.findRequiredViewAsType(source, R.id.item_content, "field 'ltContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_name = null;
    target.tv_code = null;
    target.ltContent = null;

    this.target = null;
  }
}
