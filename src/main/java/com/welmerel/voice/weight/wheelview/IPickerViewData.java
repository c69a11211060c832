/*
 * Picker data types implement getPickerViewText to supply the string their wheel item shows.
 */
package com.welmerel.voice.weight.wheelview;

/**
 * 实现该接口返回中间选项框上的文本
 */

public interface IPickerViewData {
    String getPickerViewText();
}
