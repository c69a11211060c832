package com.welmerel.voice.model.event;

/**
 * Asks the home screen to redraw its unread marks.
 */
public class RefreshUnreadEvent {
}
