package com.welmerel.voice.weight.recycleview.group;

import java.util.HashMap;
import java.util.Map;

/**
 * One group of rows, starting at an adapter position, with the values its header shows.
 */
public class GroupItem {
    private int startPosition;
    private Map<String, Object> data = new HashMap<>();

    public GroupItem(int startPosition) {
        this.startPosition = startPosition;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setData(String key, Object value) {
        data.put(key, value);
    }

    public Object getData(String key) {
        return data.get(key);
    }
}
