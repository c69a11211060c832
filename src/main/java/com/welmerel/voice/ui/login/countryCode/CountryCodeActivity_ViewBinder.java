/*
 * Handles ButterKnife binding for a CountryCodeActivity by creating a
 * CountryCodeActivity_ViewBinding and returning it as the target's Unbinder.
 */
package com.welmerel.voice.ui.login.countryCode;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class CountryCodeActivity_ViewBinder implements ViewBinder<CountryCodeActivity> {
  @Override
  public Unbinder bind(Finder finder, CountryCodeActivity target, Object source) {
    return new CountryCodeActivity_ViewBinding<>(target, finder, source);
  }
}
