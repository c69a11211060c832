/*
 * ButterKnife entry point for the account screen; bind wraps target, finder and source in a new
 * AccountActivity_ViewBinding.
 */
package com.welmerel.voice.ui.mine.setting.account;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountActivity_ViewBinder implements ViewBinder<AccountActivity> {
  @Override public Unbinder bind(Finder finder, AccountActivity target, Object source) {
    return new AccountActivity_ViewBinding<>(target, finder, source);
  }
}
