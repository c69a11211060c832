/*
 * Callback that answers whether a pending editor-mode switch may go ahead.
 */
package com.welmerel.voice.ui.main.release;

public interface ReleaseSwitchCall {

    void showNext(Boolean permit);
}
