package com.welmerel.voice.ui.main.home;

/**
 * The bottom tabs of the home screen. name() is also the tag of each tab's fragment.
 */
public enum MainTabEnum {
    Square, Discover, Publish, Message, Me
}
