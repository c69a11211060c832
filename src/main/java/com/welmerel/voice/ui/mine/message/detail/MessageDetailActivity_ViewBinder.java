/*
 * Creates the view binding for MessageDetailActivity. Its constructor looks up and assigns the
 * bound views at once, and the returned Unbinder clears them.
 */
package com.welmerel.voice.ui.mine.message.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class MessageDetailActivity_ViewBinder implements ViewBinder<MessageDetailActivity> {
  @Override
  public Unbinder bind(final Finder finder, final MessageDetailActivity target, Object source) {
    return new MessageDetailActivity_ViewBinding<>(target, finder, source);
  }
}
