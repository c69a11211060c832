/*
 * Lets ButterKnife bind a CountryCodeAdapter.Holder by creating the matching binding object, which
 * does the view lookups and later the unbind.
 */
package com.welmerel.voice.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CountryCodeAdapter$Holder_ViewBinder implements ViewBinder<CountryCodeAdapter.Holder> {
  @Override
  public Unbinder bind(Finder finder, CountryCodeAdapter.Holder target, Object source) {
    return new CountryCodeAdapter$Holder_ViewBinding<>(target, finder, source);
  }
}
