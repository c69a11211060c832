/*
 * Callback receiving one int, the index of the selected wheel item.
 */
package com.welmerel.voice.weight.wheelview;

/**
 * 监听器，监听滚轮每次回滚后，所停留条目
 */

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
