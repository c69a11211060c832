/*
 * ButterKnife entry point for the message settings screen: bind passes the screen, finder and
 * source to a new MessageManagerActivity_ViewBinding and returns it as the Unbinder.
 */
package com.welmerel.voice.ui.mine.setting.MessageManager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageManagerActivity_ViewBinder implements ViewBinder<MessageManagerActivity> {
  @Override public Unbinder bind(Finder finder, MessageManagerActivity target, Object source) {
    return new MessageManagerActivity_ViewBinding<>(target, finder, source);
  }
}
