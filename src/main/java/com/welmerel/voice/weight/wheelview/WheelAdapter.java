package com.welmerel.voice.weight.wheelview;

/**
 * 数据适配器
 */

public interface WheelAdapter<T> {

    /**
     * @return the number of items
     */
    int getItemsCount();

    /**
     * @param index the item index
     * @return the item, null if index is incorrect
     */
    T getItem(int index);

    /**
     * @param o the object that should be found
     * @return the index of specified object, -1 if there is no such item in adapter
     */
    int indexOf(T o);
}
