/*
 * Declares an empty public class Test with no members or behavior.
 */
package com.welmerel.voice.ui.mine.message;

public class Test {
}
