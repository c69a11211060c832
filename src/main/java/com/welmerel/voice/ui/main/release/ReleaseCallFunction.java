/*
 * Callback through which an editor reports whether publishing is currently permitted.
 */
package com.welmerel.voice.ui.main.release;

public interface ReleaseCallFunction {

    void showPublick(Boolean permit);
}
