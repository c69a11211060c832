/*
 * Creates a TestOldPhoneActivity_ViewBinding for the target, which looks up its views at once; the
 * returned Unbinder clears them later.
 */
package com.welmerel.voice.ui.mine.setting.account.testOldPhone;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TestOldPhoneActivity_ViewBinder implements ViewBinder<TestOldPhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, TestOldPhoneActivity target, Object source) {
    return new TestOldPhoneActivity_ViewBinding<>(target, finder, source);
  }
}
